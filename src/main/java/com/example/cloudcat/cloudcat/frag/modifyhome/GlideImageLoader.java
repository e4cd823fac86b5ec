/*
 * Plugs Glide into the banner library's ImageLoader: createImageView gives each slide a plain
 * ImageView, and displayImage loads the slide's path into it, showing banner_defult while loading
 * and when loading fails.
 */
package com.example.cloudcat.cloudcat.frag.modifyhome;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片轮播的加载器
 */

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null context or view skips the load; exceptions from starting the request are printed
        // and swallowed.
        if (imageView != null && context != null) {
            try {
                Glide.with(context).load(path).error(R.mipmap.banner_defult).placeholder(R.mipmap.banner_defult).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        return imageView;
    }

}
