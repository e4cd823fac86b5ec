/*
 * A static Glide wrapper. One mipmap drawable serves as both the placeholder and the error image,
 * so a failed load leaves that drawable showing in iv.
 */
package com.example.cloudcat.cloudcat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;

public class GlideUtils {
    /**
     * 按地址加载图片，加载中和失败时显示默认图
     */
    public static void loadPic(Context context, String pic_Url, ImageView iv) {

        Glide.with(context)
                .load(pic_Url)
                .placeholder(R.mipmap.banner_defult)
                .error(R.mipmap.banner_defult)
                .into(iv);


    }

}
