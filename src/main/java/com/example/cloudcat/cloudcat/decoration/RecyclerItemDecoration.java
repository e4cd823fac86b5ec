/*
 * Sets the gap around each RecyclerView item as a fraction of the screen width or height, read
 * through Constant on every layout pass, with the pattern chosen by the itemNum passed at
 * construction.
 */
package com.example.cloudcat.cloudcat.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.cloudcat.cloudcat.constant.Constant;

/**
 * 自定义RecyclerView的装饰（修饰）
 * 自定义要继承 RecyclerView.ItemDecoration;父类
 */

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration{
    //声明一个布局的范畴（上下左右）
    private int itemSpace;
    //声明需要多分的item子布局数量
    private int itemNum;
    public RecyclerItemDecoration(int itemSpace,int itemNum){
        this.itemSpace = itemSpace;
        this.itemNum=itemNum;
    }
    /**
     * Same as the two-argument constructor with itemSpace set to 0.
     */
    public RecyclerItemDecoration(int itemNum){
        this.itemSpace = 0;
        this.itemNum=itemNum;
    }

    /**
     * 重写父类的getItemOffsets方法，可以自定义是哪个item，哪个表格，哪个范畴处理
     * @param outRect   表格的所在的矩阵
     * @param view         item子布局
     * @param parent     RecyclerView
     * @param state      状态信息
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // For 3, every item gets a left gap of 4% of screen width, e.g. 1080 px gives (int)43.2 =
        // 43; only layout positions 0 to 2 also get a bottom gap of 0.9% of screen height.
        if (itemNum==3){
            outRect.left = (int)(Constant.getScreenWidth(parent.getContext())*0.04);
            if(parent.getChildLayoutPosition(view) < itemNum){
                outRect.bottom =(int)(Constant.getScreenHeight(parent.getContext())*0.009);
            }
        }else if (itemNum==2){
            // For 2, both branches set left and right to 0.4% of width, so even and odd positions
            // end up alike; 1080 px gives 4 px on each side.
            if(parent.getChildLayoutPosition(view) % itemNum==0){
                outRect.left=(int)(Constant.getScreenWidth(parent.getContext())*0.004);
                outRect.right=(int)(Constant.getScreenWidth(parent.getContext())*0.004);
            }else{
                outRect.right=(int)(Constant.getScreenWidth(parent.getContext())*0.004);
                outRect.left=(int)(Constant.getScreenWidth(parent.getContext())*0.004);
            }
        }else if (itemNum==4){
            // For 4, only positions 0 to 3 get a bottom gap of 1.6% of height; any other itemNum
            // adds nothing beyond the superclass offsets.
            if(parent.getChildLayoutPosition(view) < itemNum){
                outRect.bottom =(int)(Constant.getScreenHeight(parent.getContext())*0.016);
            }
        }
    }
}
