// Stand-in for GalleryPick's entry point: opens GalleryPickActivity and reports through the config's IHandlerCallBack.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.yancy.gallerypick.activity.GalleryPickActivity;

import java.util.List;

public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig mConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        mConfig = config;
        return this;
    }

    public void open(Activity activity) {
        if (mConfig.callBack != null) mConfig.callBack.onStart();
        activity.startActivity(new Intent(activity, GalleryPickActivity.class)
                .putExtra(GalleryPickActivity.EXTRA_MULTI, mConfig.multiSelect)
                .putExtra(GalleryPickActivity.EXTRA_MAX, mConfig.multiSelect ? mConfig.maxSize : 1));
    }

    public void deliver(boolean cancelled, List<String> photoList) {
        if (mConfig == null || mConfig.callBack == null) return;
        if (cancelled) mConfig.callBack.onCancel();
        else if (photoList.isEmpty()) mConfig.callBack.onError();
        else mConfig.callBack.onSuccess(photoList);
        mConfig.callBack.onFinish();
    }
}
