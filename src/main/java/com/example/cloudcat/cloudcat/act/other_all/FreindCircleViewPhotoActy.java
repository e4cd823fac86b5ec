/*
 * Shows a full-screen, swipeable gallery of image URLs passed in by the caller, starting at a
 * chosen index. onCreate runs a fixed order: views are looked up and faded in, the intent extras
 * fill dataList and the start position, one ImageView per URL is built and handed to the pager
 * adapter, and then listeners are attached. The page counter text follows the pager through
 * onPageSelected, which also sets a tap-to-close listener on each page as it becomes current.
 * Closing goes through onBackPressed, which also starts a fade-out on the root view.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.FreindCircleVPAdapter;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈查看大图页面
 */
public class FreindCircleViewPhotoActy extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private Context mContext;
    private TextView tv_now, tv_all;
    private ViewPager vp;
    private List<ImageView> imgList = new ArrayList<>();
    /**
     * Image URLs from the intent; its size sets the total shown in tv_all and the number of
     * ImageViews built in setData.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Zero-based index of the first image to show; it stays 0 when no picCount extra was sent.
     */
    private int viewPosition = 0;
    private int picCount;
    private FreindCircleVPAdapter adapter;
    private int switchPosition;
    private View root;
    private LinearLayout top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_freindcircleviewphoto);
        new MySystemBarTintManage_Utils().setSystemBarTintManage(this, R.color.titleColor);
        mContext = this;
        // initView must run first because getData writes into tv_now, tv_all and vp, and setData
        // needs the dataList that getData fills.
        initView();
        getData();
        setData();
        addListener();
    }

    /**
     * 初始化view
     */
    private void initView() {
        root = findViewById(R.id.acty_freindviewphoto_root);
        tv_now = (TextView) findViewById(R.id.acty_freindcircleviewphoto_tv_now);
        tv_all = (TextView) findViewById(R.id.acty_freindcircleviewphoto_tv_all);
        vp = (ViewPager) findViewById(R.id.acty_freindcircleviewphoto_vp);
        top = (LinearLayout) findViewById(R.id.acty_freindcircleviewphoto_ll_top);
        openAnim();
    }

    /**
     * 获取上一个Activity传过来的数据
     */
    private void getData() {
        // -1 marks a missing extra; the bundle is then not read, dataList stays empty and the
        // pager gets no pages.
        picCount = getIntent().getIntExtra("picCount", -1);
        // Keeps every other page alive, e.g. 5 pictures gives a limit of 4, so each ImageView
        // stays attached while swiping.
        vp.setOffscreenPageLimit(picCount - 1);

        if (picCount != -1) {
            dataList.addAll(getIntent().getBundleExtra("picData").getStringArrayList("picData"));
            viewPosition = getIntent().getBundleExtra("picData").getInt("picPosition");
            switchPosition = viewPosition;
            // The counter is one-based: position 2 shows "3".
            tv_now.setText("" + (viewPosition + 1));
            tv_all.setText("" + dataList.size());
        }
    }

    /**
     * 设置data
     */
    private void setData() {
        for (int i = 0; i < dataList.size(); i++) {
            ImageView img = new ImageView(mContext);
            // Each image loads into its own view before the adapter exists; the adapter only
            // receives the finished list.
            GlideUtils.loadPic(mContext, dataList.get(i), img);
            imgList.add(img);
        }
        adapter = new FreindCircleVPAdapter(imgList);
        vp.setAdapter(adapter);
        // The page change listener is not attached yet, so this jump does not reach
        // onPageSelected; addListener therefore arms the close click for the start page itself.
        vp.setCurrentItem(viewPosition);
    }

    /**
     * 添加监听
     */
    private void addListener() {
        vp.addOnPageChangeListener(this);
        // 点击退出界面
        singleClickClose(switchPosition);
    }

    /**
     * 点击图片 退出界面
     *
     * @param position 显示图片的position
     */
    private void singleClickClose(int position) {
        // Skips a position with no ImageView, such as the start index when dataList is empty.
        if (position >= imgList.size()) {
            return;
        }
        // Selecting the same page again replaces that view's listener, so each page keeps a single
        // close handler.
        imgList.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 点击推出的动画
     */
    private void closeAnim() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(root, "alpha", 1.0f, 0.0f);
        oa.setDuration(300);
        oa.start();
    }

    /**
     * 界面弹出的动画
     */
    private void openAnim() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(root, "alpha", 0.0f, 1.0f);
        oa.setDuration(300);
        oa.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 后退事件
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade-out starts after the back handling, and finish() then ends the activity.
        closeAnim();
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 设置当期选中的图片位置position
        tv_now.setText("" + (position + 1));
        // Pages reached by swiping get their tap-to-close listener here, since addListener only
        // armed the start page.
        singleClickClose(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
