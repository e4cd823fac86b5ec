/*
 * Shows a row of up to three image slots for a list of picture URLs, inflated from
 * custom_picker_pic_view. setUrlList copies the URLs into the view's own list and calls
 * changeShow. changeShow hides the whole row when the list is empty. Otherwise it loads each URL
 * into a slot with Glide and puts an add-image icon in the next slot when fewer than three are
 * shown. Click listeners set on this view go to the inner row, not to the outer layout.
 */
package com.example.cloudcat.cloudcat.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;

import java.util.ArrayList;
import java.util.List;

public class Show3PicView extends LinearLayout {
    private Context mContext;

    private RelativeLayout mRlPickerPic1;
    private ImageView mImgPickerPic1;
    private ImageView mImgPicDelete1;
    private RelativeLayout mRlPickerPic2;
    private ImageView mImgPickerPic2;
    private ImageView mImgPicDelete2;
    private RelativeLayout mRlPickerPic3;
    private ImageView mImgPickerPic3;
    private ImageView mImgPicDelete3;
    private LinearLayout mLlParentPickerPic;

    /**
     * Owned by this view; callers that change it through getUrlList must call setUrlList
     * afterwards, or the slots keep showing the old images.
     */
    private List<String> mUrlList = new ArrayList<>();

    public Show3PicView(Context context) {
        this(context, null);
    }

    public Show3PicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Show3PicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the inflated layout children of this view, so the returned view
        // is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_picker_pic_view, this, true);

        mContext = context;
        initView(view);

    }

    private void initView(View view) {
        mRlPickerPic1 = (RelativeLayout) view.findViewById(R.id.rl_pickPic1);
        mImgPickerPic1 = (ImageView) view.findViewById(R.id.img_pickPic1);
        mImgPicDelete1 = (ImageView) view.findViewById(R.id.img_pickPicDelete1);

        mRlPickerPic2 = (RelativeLayout) view.findViewById(R.id.rl_pickPic2);
        mImgPickerPic2 = (ImageView) view.findViewById(R.id.img_pickPic2);
        mImgPicDelete2 = (ImageView) view.findViewById(R.id.img_pickPicDelete2);

        mRlPickerPic3 = (RelativeLayout) view.findViewById(R.id.rl_pickPic3);
        mImgPickerPic3 = (ImageView) view.findViewById(R.id.img_pickPic3);
        mImgPicDelete3 = (ImageView) view.findViewById(R.id.img_pickPicDelete3);

        mLlParentPickerPic= (LinearLayout) view.findViewById(R.id.ll_parentPickerPic);
    }

    public List<String> getUrlList() {
        // Returns the live internal list, not a copy.
        return mUrlList;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mLlParentPickerPic.setOnClickListener(listener);
    }

    public void setUrlList(List<String> urlList){
        if(mUrlList==null){
            mUrlList=new ArrayList<String>();
        }
        // Content is copied, not the caller's list kept; passing getUrlList() itself is allowed
        // because its content is copied before the list is cleared.
        List<String> copy = new ArrayList<String>(urlList);
        mUrlList.clear();
        mUrlList.addAll(copy);
        changeShow();
    }

    private void changeShow(){
        List<String> urlList=getUrlList();
        // The list drives every branch below: 0 hides the row, and 1, 2 or 3 pick how many slots
        // show images.
        int size = getUrlList().size();
        // With no images the whole row is hidden; otherwise it is made visible again.
        mLlParentPickerPic.setVisibility(VISIBLE);
        if(size<=0){
           mLlParentPickerPic.setVisibility(GONE);
        }else if(size==1){
            // One image: slot 1 shows it and slot 2 shows the add icon. Slot 3 is INVISIBLE rather
            // than GONE, so it keeps its space and the row does not shift.
            mRlPickerPic1.setVisibility(VISIBLE);
            mRlPickerPic2.setVisibility(VISIBLE);
            mRlPickerPic3.setVisibility(INVISIBLE);
            // banner_defult is shown in place of the image if Glide fails to load the URL.
            Glide.with(mContext).load(urlList.get(0)).error(R.mipmap.banner_defult).into(mImgPickerPic1);
            mImgPickerPic2.setImageResource(R.mipmap.addimg_icon);
        }else if(size==2){
            // Two images: both show, and slot 3 becomes visible again to hold the add icon.
            mRlPickerPic1.setVisibility(VISIBLE);
            mRlPickerPic2.setVisibility(VISIBLE);
            mRlPickerPic3.setVisibility(VISIBLE);
            Glide.with(mContext).load(urlList.get(0)).error(R.mipmap.banner_defult).into(mImgPickerPic1);
            Glide.with(mContext).load(urlList.get(1)).error(R.mipmap.banner_defult).into(mImgPickerPic2);
            mImgPickerPic3.setImageResource(R.mipmap.addimg_icon);
        }else if(size==3){
            // Three images fill every slot, with no add icon. A list of four or more matches no
            // branch, so the row is made visible but the slots keep what they showed before.
            mRlPickerPic1.setVisibility(VISIBLE);
            mRlPickerPic2.setVisibility(VISIBLE);
            mRlPickerPic3.setVisibility(VISIBLE);
            Glide.with(mContext).load(urlList.get(0)).error(R.mipmap.banner_defult).into(mImgPickerPic1);
            Glide.with(mContext).load(urlList.get(1)).error(R.mipmap.banner_defult).into(mImgPickerPic2);
            Glide.with(mContext).load(urlList.get(2)).error(R.mipmap.banner_defult).into(mImgPickerPic3);
        }
    }

}
