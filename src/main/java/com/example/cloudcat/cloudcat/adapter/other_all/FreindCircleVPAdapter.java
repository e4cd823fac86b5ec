package com.example.cloudcat.cloudcat.adapter.other_all;

import android.widget.ImageView;

import com.example.cloudcat.cloudcat.ui.vip.adapter.VipCardVpAdapter;

import java.util.List;

/**
 * Photo viewer pages: one prepared ImageView per page.
 */
public class FreindCircleVPAdapter extends VipCardVpAdapter {

    /**
     * The ImageView list goes to VipCardVpAdapter as is; all paging comes from there.
     */
    public FreindCircleVPAdapter(List<ImageView> imgList) {
        super(imgList);
    }
}
