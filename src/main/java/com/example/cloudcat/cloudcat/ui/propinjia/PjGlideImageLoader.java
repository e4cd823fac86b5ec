/*
 * Loads each path with Glide, center-cropped into the given view and tied to the given context,
 * without using the width and height arguments; clearMemoryCache() is empty, leaving caching to
 * Glide.
 */
package com.example.cloudcat.cloudcat.ui.propinjia;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

/**
 * 选图页（GalleryPick）的图片加载器
 */
public class PjGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
