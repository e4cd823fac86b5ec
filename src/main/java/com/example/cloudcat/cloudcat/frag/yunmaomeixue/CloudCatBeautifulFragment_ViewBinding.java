/*
 * Finds the fragment's XRecyclerView by id in the inflated view and assigns it to the field, then
 * sets it back to null on unbind.
 */
package com.example.cloudcat.cloudcat.frag.yunmaomeixue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cloudcat.cloudcat.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CloudCatBeautifulFragment_ViewBinding implements Unbinder {
    private CloudCatBeautifulFragment target;

    @UiThread
    public CloudCatBeautifulFragment_ViewBinding(CloudCatBeautifulFragment target, View source) {
        this.target = target;

        target.mRvMeiWenList = Utils.findRequiredViewAsType(source, R.id.rv_meiWenList, "field 'mRvMeiWenList'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudCatBeautifulFragment target = this.target;
        // A second call to unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMeiWenList = null;
    }
}
