/*
 * Adapts Glide to the banner library's ImageLoader: the banner gets plain ImageViews from
 * createImageView and then calls displayImage to fill each one from a path, with a welcome
 * drawable shown while loading and on error.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Glide加载图片
 */
class GlideImageLoaderThis extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A missing view or context skips the load without reaching Glide.
        if (imageView == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Any exception thrown while starting the load is printed and swallowed, so the banner
        // keeps running.
        try {
            // The path is turned into a string by concatenation, so any object type can be passed
            // in.
            Glide.with(context)
                    .load(path + "")
                    .error(R.drawable.welcome_layer_list)
                    .placeholder(R.drawable.welcome_layer_list)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        return imageView;
    }
}
