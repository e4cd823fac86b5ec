/*
 * Shows a swipeable list of membership cards and, below it, a purchase panel and benefit images
 * that follow the selected card. configView creates the empty page list and the page listener,
 * then asks VipHomePresenterImpl for the card list. getMemCardSuccess stores the response in
 * mBean, fills the panel for entry 0 and turns each data entry into one pager page. The page
 * listener keeps mPosition in step with the pager, and changeDot, changeOther and the bottom
 * button all read mBean's entry at mPosition, so the pages and mBean.getData() must stay in the
 * same order. Each card's own button and the bottom button apply the same rules to choose between
 * a purchase screen, an upgrade screen and a dialog.
 */
package com.example.cloudcat.cloudcat.ui.vip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.ui.vip.adapter.VipCardVpAdapter;
import com.example.cloudcat.cloudcat.ui.vip.bean.GetMemCardResBean;
import com.example.cloudcat.cloudcat.ui.vip.buyvip.BuyVipActivity;
import com.example.cloudcat.cloudcat.ui.vip.buyvip.UpgradeVipActivity;
import com.example.cloudcat.cloudcat.ui.vip.mvp.VCContract;
import com.example.cloudcat.cloudcat.ui.vip.mvp.VipHomePresenterImpl;
import com.example.cloudcat.cloudcat.utils.GlideUtils;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : VIP首页
 * 1.VIP首页
 * 2.首页权益指引
 */
public class VipHomeFrag extends BaseFragment implements VCContract.VipHomeView {

    /**
     * Scrolled back to the top by changeOther after each page switch.
     */
    @BindView(R.id.slVipHome)
    MyScrollView mSlVipHome;
    @BindView(R.id.vpCard)
    ViewPager mVpCard;
    /**
     * Indicator for page 0; mDotBlue marks every other page.
     */
    @BindView(R.id.dotGold)
    ImageView mDotGold;
    @BindView(R.id.dotBlue)
    ImageView mDotBlue;
    @BindView(R.id.cardPrivilegeDesc)
    TextView mCardPrivilegeDesc;
    @BindView(R.id.cardPrice)
    TextView mCardPrice;
    @BindView(R.id.cardOldPrice)
    TextView mCardOldPrice;
    @BindView(R.id.buyNowText)
    TextView mBuyNowText;
    @BindView(R.id.buyNow)
    LinearLayout mBuyNow;
    //放VP里View的集合
    private List<View> mVpItemViewList;
    //VP适配器
    private VipCardVpAdapter mAdapter;
    //当前选中页的位置
    private int mPosition;
    @BindView(R.id.iv_tequan)
    ImageView mImgTequan;
    @BindView(R.id.iv_tequan1)
    ImageView mImgTeQuan1;
    @BindView(R.id.iv_tequan2)
    ImageView mImgTeQuan2;
    @BindView(R.id.iv_tequan3)
    ImageView mImgTeQuan3;

    /**
     * Null until getMemCardSuccess; the page listener and the bottom button check it before
     * indexing into its data list.
     */
    private GetMemCardResBean mBean;


    /**
     * The arguments bundle is empty and nothing in this class reads from it.
     */
    public static VipHomeFrag newInstance() {

        Bundle args = new Bundle();
        VipHomeFrag fragment = new VipHomeFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_vip_home;
    }

    @Override
    protected void configView() {
        // initVpAdapter has to run before the request, because getMemCardSuccess appends pages to
        // the list it creates.
        initView();
        initVpAdapter();
        VipHomePresenterImpl presenter = new VipHomePresenterImpl(this);
        presenter.getMemCardList(UtilsKt.getUserIdReturnString(mContext));

    }

    private void initView() {
        // Draws the original price crossed out; setFlags replaces the paint's flags with this
        // single one.
        mCardOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void initVpAdapter() {
        mVpItemViewList = new ArrayList<>();
        mVpCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is recorded even before data arrives, but the UI updates run only
                // once mBean is set, since they read its entries.
                mPosition = position;
                if (mBean != null) {
                    changeDot();
                    changeOther();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds one pager page from a card entry, with its background, price, texts, picture and a
     * button whose image and click target depend on getIds and getStr. An ids of 1 picks the blue
     * background and any other value picks the gold one, but colours and button images are set
     * only for ids 1 and 2, so other values keep the layout defaults.
     */
    private View createVpItemView(GetMemCardResBean.DataBean dataBean) {
        // Inflated without a parent; VipCardVpAdapter receives it through mVpItemViewList.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_vip_center_vp, null);
        RelativeLayout itemRoot = v.findViewById(R.id.itemRoot);
        TextView vipdt = v.findViewById(R.id.vipdt);
        TextView cardPrice = v.findViewById(R.id.cardPrice);
        TextView cardDesc = v.findViewById(R.id.cardDesc);
        TextView dsc1 = v.findViewById(R.id.dsc1);
        // An empty or null expiry date leaves the label blank instead of showing the prefix alone.
        vipdt.setText(TextUtils.isEmpty(dataBean.getVipdt()) ? "" : "有效期至" + dataBean.getVipdt());
        //蓝卡或金卡背景
        int bgId = dataBean.getIds() == 1 ? R.mipmap.blue_card_bg : R.mipmap.gold_card_bg;
        itemRoot.setBackground(getResources().getDrawable(bgId));
        cardPrice.setText("¥" + dataBean.getZjz());
        cardDesc.setText(dataBean.getDsc());
        dsc1.setText(dataBean.getDsc1());
        ImageView cardimg = v.findViewById(R.id.cardimg);
        ImageView btnCard = v.findViewById(R.id.btnCard);
        GlideUtils.loadPic(mContext, dataBean.getCardimg(), cardimg);
        //按会员类型和状态设置文字颜色与按钮图片
        if (dataBean.getIds() == 1) {
            cardPrice.setTextColor(Color.parseColor("#FFDD84"));
            cardDesc.setTextColor(Color.parseColor("#A7FDFF"));
            // For blue cards, str 0, -1 and 1 all show the buy-now image and 2 shows the rebuy
            // one; any other str leaves the image unset.
            if (dataBean.getStr() == 0 || dataBean.getStr() == -1 || dataBean.getStr() == 1) {
                btnCard.setImageResource(R.mipmap.blue_vip_buy_now);
            } else if (dataBean.getStr() == 2) {
                btnCard.setImageResource(R.mipmap.blue_vip_rebuy);
            }
        } else if (dataBean.getIds() == 2) {
            cardPrice.setTextColor(Color.parseColor("#A88425"));
            cardDesc.setTextColor(Color.parseColor("#4D380E"));
            // For gold cards, str 0, 1 and 2 map to the buy-now, upgrade and rebuy images; -1 sets
            // none.
            if (dataBean.getStr() == 0) {
                btnCard.setImageResource(R.mipmap.gold_vip_buy_now);
            } else if (dataBean.getStr() == 1) {
                btnCard.setImageResource(R.mipmap.gold_vip_upgrade);
            } else if (dataBean.getStr() == 2) {
                btnCard.setImageResource(R.mipmap.gold_vip_rebuy);
            }
        }

        // Same rules as onViewClicked. For blue cards, str -1 shows a dialog, str 2 opens
        // BuyVipActivity with INT_KEY 2 and SpKey_STATE_KEY 5, and any other str opens it without
        // the state key. For gold cards, -1 does nothing, 1 opens UpgradeVipActivity, and other
        // values open BuyVipActivity with INT_KEY 1, adding state 7 when str is 2.
        btnCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getIds() == 1) {//蓝卡
                    if (dataBean.getStr() != -1) {
                        Intent intent = new Intent(mContext, BuyVipActivity.class);
                        intent.putExtra("INT_KEY", 2);
                        if (dataBean.getStr() == 2) {//蓝卡续费
                            intent.putExtra("SpKey_STATE_KEY", 5);
                        }
                        startActivity(intent);
                    } else {
                        Constant.showTextButtonDialog(mContext, "您已是金卡会员", "金卡会员可享受更多权益");
                    }
                } else if (dataBean.getIds() == 2) {//金卡

                    if (dataBean.getStr() != -1) {
                        if (dataBean.getStr() != 1) {//金卡续费或立即购买
                            Intent intent = new Intent(mContext, BuyVipActivity.class);
                            intent.putExtra("INT_KEY", 1);
                            if (dataBean.getStr() == 2) {//金卡续费
                                intent.putExtra("SpKey_STATE_KEY", 7);
                            }
                            startActivity(intent);
                        } else {//升级金卡
                            Intent intent = new Intent(mContext, UpgradeVipActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        return v;
    }

    /**
     * 改变指示点
     */
    private void changeDot() {
        // Both dots are reset first so exactly one ends up selected: position 0 selects mDotGold
        // and every other position selects mDotBlue.
        mDotGold.setImageResource(R.drawable.dot_unselect_shape);
        mDotBlue.setImageResource(R.drawable.dot_unselect_shape);
        if (mPosition == 0) {
            mDotGold.setImageResource(R.drawable.dot_select_shape);
        } else {
            mDotBlue.setImageResource(R.drawable.dot_select_shape);
        }
    }

    /**
     * 改变其他UI
     */
    private void changeOther() {
        // Reads the entry at mPosition, so mBean must hold at least mPosition + 1 entries; on
        // first load this is entry 0.
        GetMemCardResBean.DataBean dataBean = mBean.getData().get(mPosition);
        //会员类型
        int type = dataBean.getIds();
        // An empty upgradebtn text clears this price line.
        mCardPrice.setText(TextUtils.isEmpty(dataBean.getUpgradebtn()) ? "" : dataBean.getUpgradebtn());
        // For example, an hdjg of 299 shows as ¥299/年.
        mCardOldPrice.setText("¥" + dataBean.getHdjg() + "/年");

        String tequan = dataBean.getBgimg();
        GlideUtils.loadPic(mContext, tequan, mImgTequan);
        String tequan1 = dataBean.getTequan1();
        String tequan2 = dataBean.getTequan2();
        String tequan3 = dataBean.getTequan3();

        // Each benefit image loads only when its URL is non-empty, so an empty one leaves whatever
        // image the view held for the previously selected card.
        if (!TextUtils.isEmpty(tequan1)) {
            GlideUtils.loadPic(mContext, tequan1, mImgTeQuan1);
        }

        if (!TextUtils.isEmpty(tequan2)) {
            GlideUtils.loadPic(mContext, tequan2, mImgTeQuan2);
        }

        if (!TextUtils.isEmpty(tequan3)) {
            GlideUtils.loadPic(mContext, tequan3, mImgTeQuan3);
        }


        // For the bottom label, str 2 on either card reads as renew, str 1 on a gold card as
        // upgrade, and anything else as buy. Types other than 1 and 2 leave the panel's text and
        // background as they were.
        if (type == 1) {
            mCardPrivilegeDesc.setText("蓝卡专属特权");
            //改变最下面购买按钮
            mBuyNow.setBackground(getResources().getDrawable(R.mipmap.blue_buy_btn_bg));

            //1.如果蓝卡过期，需要续费
            if (dataBean.getStr() == 2) {
                mBuyNowText.setText("立即续费会员");
            } else {
                mBuyNowText.setText("立即购买会员");
            }
        } else if (type == 2) {
            mCardPrivilegeDesc.setText("金卡专属特权");

            mBuyNow.setBackground(getResources().getDrawable(R.mipmap.gold_buy_btn_bg));
            //1.如果金卡过期，需要续费
            if (dataBean.getStr() == 2) {
                mBuyNowText.setText("立即续费会员");
            } else if (dataBean.getStr() == 1) {//1金卡升级
                mBuyNowText.setText("升级金卡享更多");
            } else {
                mBuyNowText.setText("立即购买会员");
            }
        }

        //保证切换后不停留底下
        mSlVipHome.smoothScrollTo(0, 0);

    }

    /**
     * Acts on the selected page's entry, using the same rules as each card's own button. Before
     * any data has loaded it shows a network-failure toast instead.
     */
    @OnClick(R.id.buyNow)
    public void onViewClicked() {
        if (mBean != null) {
            GetMemCardResBean.DataBean dataBean = mBean.getData().get(mPosition);
            int type = dataBean.getIds();
            int str = dataBean.getStr();
            //蓝卡
            if (type == 1) {
                if (str != -1) {
                    Intent intent = new Intent(mContext, BuyVipActivity.class);
                    intent.putExtra("INT_KEY", 2);
                    if (dataBean.getStr() == 2) {//蓝卡续费
                        intent.putExtra("SpKey_STATE_KEY", 5);
                    }
                    startActivity(intent);
                } else {
                    Constant.showTextButtonDialog(mContext, "您已是金卡会员", "金卡会员可享受更多权益");
                }
            } else if (type == 2) {//金卡
                if (str != -1) {
                    if (dataBean.getStr() != 1) {//金卡续费或立即购买
                        Intent intent = new Intent(mContext, BuyVipActivity.class);
                        intent.putExtra("INT_KEY", 1);
                        if (dataBean.getStr() == 2) {//金卡续费
                            intent.putExtra("SpKey_STATE_KEY", 7);
                        }
                        startActivity(intent);
                    } else {//升级金卡
                        Intent intent = new Intent(mContext, UpgradeVipActivity.class);
                        startActivity(intent);
                    }
                }
            }
        } else {
            showCustomToast("获取数据失败，请检查网络设置", 2);
        }
    }

    /**
     * Stores the response and fills the lower panel for entry 0, since mPosition starts at 0, then
     * builds one page per entry in data order. The dot indicators are redrawn only by
     * onPageSelected, not here.
     */
    @Override
    public void getMemCardSuccess(GetMemCardResBean bean) {
        mBean = bean;
        changeOther();
        for (int i = 0; i < bean.getData().size(); i++) {
            GetMemCardResBean.DataBean dataBean = mBean.getData().get(i);
            mVpItemViewList.add(createVpItemView(dataBean));
        }
        // The adapter is created only after every page is in the list.
        mAdapter = new VipCardVpAdapter(mVpItemViewList);
        mVpCard.setAdapter(mAdapter);

    }

    @Override
    public void getMemCardFail(String msg) {
        // Shows the presenter's message as given; mBean stays null, so the bottom button keeps
        // showing the failure toast.
        showCustomToast(msg, 2);
    }
}
