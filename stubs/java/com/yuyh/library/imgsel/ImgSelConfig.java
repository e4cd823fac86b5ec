// Stand-in for ImgSel's picker configuration and its Builder.
package com.yuyh.library.imgsel;

import android.content.Context;

public class ImgSelConfig {

    public boolean multiSelect;
    public int maxNum = 9;
    public int titleBgColor;

    public static class Builder {

        private final ImgSelConfig config = new ImgSelConfig();

        /**
         * The context and loader are ignored here, as are the remember and status-bar settings
         * further down, while ImgSel's Builder keeps them all.
         */
        public Builder(Context context, ImageLoader loader) {
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            return this;
        }

        public ImgSelConfig build() {
            return config;
        }
    }
}
