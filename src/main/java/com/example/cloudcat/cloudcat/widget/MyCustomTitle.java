/*
 * Title bar view that inflates custom_title into itself and exposes a back area, a title text and
 * an optional right-hand image. Views are looked up first, then the XML title attribute is read
 * and applied. The back area then defaults to finishing the hosting Activity. Public setters
 * return this so calls can be chained. A listener passed to setBackOnClickListener replaces the
 * default finish action.
 */
package com.example.cloudcat.cloudcat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cloudcat.cloudcat.R;

public class MyCustomTitle extends RelativeLayout {
    private View mCustomTitleView;
    private RelativeLayout mRlCustomTitle;
    private TextView mTvCustomTitle;
    private ImageView mImgRightCustom;
    private RelativeLayout back;
    private String mTitleText = "";

    public MyCustomTitle(Context context) {
        this(context,null);
    }

    public MyCustomTitle(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * All constructors end here; inflating with attachToRoot true adds the layout as children of
     * this view, so later lookups search those children.
     */
    public MyCustomTitle(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCustomTitleView = LayoutInflater.from(context).inflate(R.layout.custom_title, this, true);
        initView();
        getAttrs(context, attrs);
        // Needs both mTvCustomTitle, set by initView, and mTitleText, set by getAttrs, so it must
        // come after both.
        setTitleText(mTitleText);
        // The default back action casts the context to Activity, so a click throws
        // ClassCastException if the view was built with any other kind of context.
        setBackOnClickListener(context);
    }

    //获取属性值
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.myCustomTitleView);
        // Index 0 is the first attribute of the myCustomTitleView styleable; getString returns
        // null when the attribute is absent, and TextView shows null as empty text.
        mTitleText = ta.getString(0);
        // recycle returns the TypedArray to a shared pool, so it must not be read after this line.
        ta.recycle();
    }

    //初始化
    private void initView() {
        back = (RelativeLayout) mCustomTitleView.findViewById( R.id.rl_customTitleBack );
        mTvCustomTitle = (TextView) mCustomTitleView.findViewById(R.id.tv_customTitle);
        mImgRightCustom= (ImageView) mCustomTitleView.findViewById(R.id.img_rightCustom);
        mRlCustomTitle = (RelativeLayout) mCustomTitleView.findViewById(R.id.rl_customTitle);
    }

    //设置标题的背景颜色
    public void setTitleBackgroundColor(int color) {
        mRlCustomTitle.setBackgroundColor(color);
    }

    //设置标题的名称，为String型
    public MyCustomTitle setTitleText(String titleText) {
        mTvCustomTitle.setText(titleText);
        return this;
    }

    //获取标题的名称
    public String getTitleText() {
        // Reads what the TextView currently shows, so it reflects later setTitleText calls and not
        // only the XML attribute.
        return mTvCustomTitle.getText().toString();
    }

    //右标题的图片是否显示，是否可以点击，以及设置图片的id
    public MyCustomTitle setRightImage(int visity, boolean isclick, @DrawableRes int resId) {
        // visity is a View visibility constant: VISIBLE, INVISIBLE or GONE.
        mImgRightCustom.setVisibility(visity);
        mImgRightCustom.setClickable(isclick);
        mImgRightCustom.setImageResource(resId);
        return this;
    }

    //设置后退按钮的监听事件
    public MyCustomTitle setBackOnClickListener(OnClickListener listener) {
        // Replaces the default listener that finishes the Activity.
        back.setOnClickListener(listener);
        return this;
    }

    //设置后退按钮的默认点击事件（关闭当前页面）
    private void setBackOnClickListener( final Context context) {
        back.setOnClickListener( new OnClickListener( ) {
            @Override
            public void onClick(View view) {
                ((Activity)context).finish();
            }
        } );
    }

    /**
     * Takes a View visibility constant and applies it to the whole back area.
     */
    public MyCustomTitle setBackVisitGone(int visity){
        back.setVisibility(visity);
        return this;
    }

    //设置标题栏右图标的监听事件，设置之前先确认图标是显示的
    public MyCustomTitle setImageRightOnClickListener(OnClickListener listener) {
        // If the image is INVISIBLE or GONE at this moment, the call does nothing, and making it
        // visible later does not attach the listener.
        if (mImgRightCustom.getVisibility() == VISIBLE) {
            mImgRightCustom.setOnClickListener(listener);
        }
         return this;
    }

}
