/*
 * Builds the account screen: a pull-to-refresh header, a profile and VIP card, wallet, coin and
 * package counters, two icon grids and a list of settings rows. Each resume and each pull calls
 * sendGetUserInfo. When the user is logged in, a successful reply fills the card and counters,
 * saves the portrait and VIP rate to preferences, and then makes a second request that totals the
 * remaining package uses. When the "islogin" flag is false, the same method resets every field to
 * its logged-out defaults and makes no request. Grid and row taps check the network first and then
 * the login flag, and open either login or the matching screen. mViprate is the state that the
 * profile reply, the card styling and the card's click branch share.
 */
package com.example.cloudcat.cloudcat.frag.modifymine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.about.AboutUsActivity;
import com.example.cloudcat.cloudcat.act.addressmanager.AddressManagerNewActivity;
import com.example.cloudcat.cloudcat.act.beaucircle.BeautifulCircleRecommendActivity;
import com.example.cloudcat.cloudcat.act.duihuan.DuiHuanCodeActivity;
import com.example.cloudcat.cloudcat.act.other_all.LoginActivity;
import com.example.cloudcat.cloudcat.act.other_all.MineAccountActivity;
import com.example.cloudcat.cloudcat.act.other_all.ModificationPassWordActivity;
import com.example.cloudcat.cloudcat.act.other_all.MyCollectActivity;
import com.example.cloudcat.cloudcat.act.other_all.PersonalInformationActivity;
import com.example.cloudcat.cloudcat.act.other_all.QRCodeActivity;
import com.example.cloudcat.cloudcat.act.other_all.SuggestionFeedbackActivity;
import com.example.cloudcat.cloudcat.act.pintuan.MyPinTuanActivity;
import com.example.cloudcat.cloudcat.adapter.mine.MineRvAdapter;
import com.example.cloudcat.cloudcat.base.BaseFragment;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.decoration.RecyclerItemDecoration;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.MineAccountComoBeans;
import com.example.cloudcat.cloudcat.entity.PersonalInformationBeans;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.interfaces.OnMineFragItemClickListener;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.miaosha.act.SecMillOrderListActivity;
import com.example.cloudcat.cloudcat.ui.myorder.MineOrderNewActivity;
import com.example.cloudcat.cloudcat.ui.myyhq.GetSkinAddressActivity;
import com.example.cloudcat.cloudcat.ui.qianbaoyu_e.QianBaoDetailActivity;
import com.example.cloudcat.cloudcat.ui.vip.vipcenter.VipCenterActivity;
import com.example.cloudcat.cloudcat.utils.DynamicTimeFormat;
import com.example.cloudcat.cloudcat.utils.FileUtils;
import com.example.cloudcat.cloudcat.utils.NetWorkUtil;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.utils.UtilsKt;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Both grid adapters receive this fragment as their listener, together with a type of 1 or 2;
 * those are the type values that onClick switches on.
 */
public class My2019OneFragment extends BaseFragment implements OnMineFragItemClickListener<Integer> {
    @BindView(R.id.MineFragment_Head)
    CircleImageView mMineFragmentHead;
    @BindView(R.id.MineFragment_Login)
    TextView mMineFragmentLogin;
    @BindView(R.id.MineFragment_Name)
    TextView mMineFragmentName;
    @BindView(R.id.MineFragment_Phone)
    TextView mMineFragmentPhone;
    @BindView(R.id.tv_qianbaoYuE)
    TextView mTvQianBaoYuE;
    @BindView(R.id.tv_jinBiShengYuCount)
    TextView mTvJinBiShengYuCount;
    @BindView(R.id.tv_taoCanShengYuTimes)
    TextView mTvTaoCanShengYuTimes;
    @BindView(R.id.rv_mine1)
    RecyclerView mRvMine1;
    @BindView(R.id.rv_mine2)
    RecyclerView mRvMine2;
    @BindView(R.id.rl_mineModifyPwd)
    RelativeLayout mRlMineModifyPwd;
    @BindView(R.id.rl_mineMdTouSu)
    RelativeLayout mRlMineMdTouSu;
    @BindView(R.id.rl_mineClean)
    RelativeLayout mRlMineClean;
    @BindView(R.id.rl_mineAboutUs)
    RelativeLayout mRlMineAboutUs;
    @BindView(R.id.rl_zhaoShang)
    RelativeLayout mRlZhaoShang;
    @BindView(R.id.top)
    View top;
    /**
     * Holds the refresh header's progress icon, reduced in getdaoTime to its first layer when it
     * is a LayerDrawable. It stays null until getdaoTime runs, and setThemeColor needs it to be
     * set.
     */
    private Drawable mDrawableProgress;
    @BindView(R.id.qyDesc)
    TextView mQyDesc;
    @BindView(R.id.toVipCenter)
    TextView mToVipCenter;
    @BindView(R.id.identityVip)
    ImageView mIdentityVip;
    @BindView(R.id.vipIdentityBg)
    RelativeLayout mRlVipIdentityBg;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * VIP level from the last successful profile reply. Levels 0, 1 and 2 pick the card styles in
     * sendGetUserInfo, while -1 means logged out or not yet loaded; at -1, tapping the card opens
     * nothing.
     */
    private int mViprate = -1;
    /**
     * Bundle key for the hidden flag that onSaveInstanceState writes and onCreate reads back.
     */
    private static final String ARG_IS_HIDDEN = "ARG_IS_HIDDEN";

    /**
     * Creates the fragment with an empty arguments bundle, so no options are passed in.
     */
    public static My2019OneFragment newInstance() {
        Bundle args = new Bundle();
        My2019OneFragment fragment = new My2019OneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //保存隐藏状态，重建时恢复
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records whether the fragment is hidden before the base class saves its state, so
        // onCreate can apply the same visibility after the activity is recreated.
        outState.putBoolean(ARG_IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. A newly created one skips this block and
        // keeps whatever visibility its host transaction gives it.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(ARG_IS_HIDDEN);

            // A separate transaction re-applies the saved flag: true calls hide(this) and false
            // calls show(this). The activity is available here because onCreate runs after the
            // fragment is attached.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is reloaded every time the screen resumes, so returning from login or any
        // other screen re-reads it. The login button is shown only while the islogin flag is
        // false.
        sendGetUserInfo();
        if (SpUtil.getBooleanValue(mContext, "islogin")) {
            mMineFragmentLogin.setVisibility(View.GONE);
        } else {
            mMineFragmentLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_2019_one;
    }

    @Override
    protected void configView() {
        // initView sizes the top view and themes the refresh header, initListener wires the
        // avatar, login and pull callbacks, and setRvShow builds both grids. The label and icon
        // arrays used by setRvShow are already filled by field initialisation when the fragment is
        // constructed.
        initView();
        initListener();
        setRvShow();
    }

    private void setRvShow() {
        // Five columns for the five entries of mStrArr give one row. Four columns for the eight
        // entries of mStrArr2 give two rows of four.
        mRvMine1.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
        mRvMine2.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        // The 1 and 2 passed to each adapter match the type values that onClick branches on, so
        // each grid's indexes land in their own switch.
        mRvMine1.setAdapter(new MineRvAdapter(mContext, 1, mStrArr, mDrawableArr, this));
        mRvMine2.setAdapter(new MineRvAdapter(mContext, 2, mStrArr2, mDrawableArr2, this));
        mRvMine2.addItemDecoration(new RecyclerItemDecoration(4));
    }

    private void initListener() {

        mMineFragmentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens login only while logged out. Once logged in, this
                // listener does nothing.
                if (!SpUtil.getBooleanValue(mContext, "islogin")) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        mMineFragmentLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull runs the same load as onResume. That method ends the refresh animation on
                // its success, error and logged-out paths.
                sendGetUserInfo();
            }
        });
    }

    private void initView() {
        // Passes the screen width and a status-bar measure to UtilsKt.configViewHW for the top
        // view, then sets up the refresh header.
        UtilsKt.configViewHW(Constant.getScreenWidth(mContext), Constant.getStateBar1(getContext()), top);
        //刷新头部刷新图片时间
        getdaoTime();
    }

    private void getdaoTime() {
        //上次更新时间取一周内的随机偏移
        int deta = new Random().nextInt(7 * 24 * 60 * 60 * 1000);
        ClassicsHeader classicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // The progress icon is read here, before any theming, so that setThemeColor has a drawable
        // to tint.
        mDrawableProgress = classicsHeader.getProgressView().getDrawable();
        classicsHeader.setSpinnerStyle(SpinnerStyle.Translate);//设置 Header 为 拖动 样式
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - deta));
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        classicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        // A LayerDrawable is reduced to layer 0, so the tint in setThemeColor goes to that layer's
        // drawable rather than to the wrapper.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        // Must run after mDrawableProgress is assigned above; otherwise setTint would be called on
        // null on API 21 and later.
        setThemeColor();
    }

    private void setThemeColor() {
        //列表顶部主题色背景，白色进度图标
        mRefreshLayout.setPrimaryColorsId(R.color.colorMainTheme, android.R.color.white);
        // Drawable.setTint exists from API 21. On older devices only a VectorDrawableCompat can be
        // tinted, and any other drawable keeps its own colour.
        if (Build.VERSION.SDK_INT >= 21) {
            mDrawableProgress.setTint(0xffffffff);
        } else if (mDrawableProgress instanceof VectorDrawableCompat) {
            ((VectorDrawableCompat) mDrawableProgress).setTint(0xffffffff);
        }

        //改为透明背景、灰色文字和图标，子布局背景设为透明
        mRefreshLayout.getLayout().setBackgroundResource(android.R.color.transparent);
        // This pass runs after the first, so its transparent background and 0xff666666 colour are
        // what the header keeps, replacing the theme and white values set above.
        mRefreshLayout.setPrimaryColors(0x00000000, 0xff666666);
        if (Build.VERSION.SDK_INT >= 21) {
            mDrawableProgress.setTint(0xff666666);
        } else if (mDrawableProgress instanceof VectorDrawableCompat) {
            ((VectorDrawableCompat) mDrawableProgress).setTint(0xff666666);
        }
    }

    private void sendGetUserInfo() {
        // The islogin flag chooses between a network load and a local reset of every field. The
        // userid preference is sent as a string and is empty when it is missing.
        if (SpUtil.getBooleanValue(mContext, "islogin")) {
            // Tagging the request with this fragment groups it under that tag, so OkGo can cancel
            // it by tag.
            OkGo.<PersonalInformationBeans>get(UrlContant.GetMy)
                    .tag(this)
                    .params("userid", String.valueOf(SPUtils.get(mContext, "userid", "")))
                    .execute(new CustomCallBackNoLoading<PersonalInformationBeans>(mContext) {

                        @Override
                        public void onSuccess(PersonalInformationBeans personalInformationBeans, Call call, Response response) {
                            // mRefreshLayout is checked for null before the refresh is ended. The
                            // refresh ends as successful here even when the reply's isSuccess
                            // turns out false.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh(true);
                            }
                            if (personalInformationBeans.isSuccess()) {
                                // Only the first element of data is read, and every field below
                                // comes from that same element.
                                String name = personalInformationBeans.getData().get(0).getUname();
                                String phone = personalInformationBeans.getData().get(0).getTelphone();
                                String image = personalInformationBeans.getData().get(0).getUimage();
                                //保存头像地址
                                SPUtils.put(My2019OneFragment.this.getContext(), "portrait", image);
                                // Glide is only asked to load while the fragment is still added.
                                // Name and phone keep their previous text when the reply has them
                                // empty.
                                if (!TextUtils.isEmpty(image) && My2019OneFragment.this.isAdded()) {
                                    Glide.with(mContext).load(image).into(mMineFragmentHead);
                                }
                                if (!TextUtils.isEmpty(name)) {
                                    mMineFragmentName.setText(name);
                                }
                                if (!TextUtils.isEmpty(phone)) {
                                    mMineFragmentPhone.setText(phone);
                                }
                                int jbtotal = personalInformationBeans.getData().get(0).getJbtotal();
                                mTvJinBiShengYuCount.setText(jbtotal + "");
                                // The wallet value passes through Constant.toBigDecimal with 2 as
                                // its first argument, and its toString is placed after the yen
                                // sign U+00A5.
                                BigDecimal mywallet = Constant.toBigDecimal(2, personalInformationBeans.getData().get(0).getMywallet());
                                String myWalletStr = ("\u00A5" + mywallet.toString());
                                SpannableString spannableString = new SpannableString(myWalletStr);
                                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.75f);// 小数部分缩小为0.75倍
                                // For "¥12.50" the dot is at index 3, so the span covers indexes 4
                                // to 6, the "50". Without a dot, indexOf gives -1, the span starts
                                // at 0 and the whole text is shrunk.
                                int start = myWalletStr.indexOf(".");
                                spannableString.setSpan(relativeSizeSpan, start + 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mTvQianBaoYuE.setText(spannableString);
                                String qydesc = personalInformationBeans.getData().get(0).getQydesc();
                                mQyDesc.setText(TextUtils.isEmpty(qydesc) ? "" : qydesc);
                                // mViprate is overwritten on every successful load and is saved
                                // under SpKey_VIP_RATE.
                                mViprate = personalInformationBeans.getData().get(0).getViprate();
                                // The link text is set to the member-centre label first, and only
                                // rate 0 replaces it with the join label. A rate other than 0, 1
                                // or 2 keeps the colours and images left by the previous load or
                                // reset.
                                mToVipCenter.setText("进入会员中心>>");
                                SPUtils.put(mContext, "SpKey_VIP_RATE", mViprate);
                                // Rate 0 uses the gold card and clears the badge by setting
                                // resource 0. Rate 1 uses the blue card and badge, and rate 2 the
                                // gold card with its gold badge.
                                if (mViprate == 0) {
                                    mQyDesc.setTextColor(Color.parseColor("#826121"));
                                    mToVipCenter.setTextColor(Color.parseColor("#FFF5D9"));
                                    mToVipCenter.setBackgroundResource(R.mipmap.into_gold_vip_center_bg);
                                    mIdentityVip.setImageResource(0);
                                    mRlVipIdentityBg.setBackgroundResource(R.mipmap.my_jinka_bg);
                                    mToVipCenter.setText("立即成为会员>>");
                                } else if (mViprate == 1) {
                                    mQyDesc.setTextColor(Color.parseColor("#A7FDFF"));
                                    mToVipCenter.setBackgroundResource(R.mipmap.into_blue_vip_center_bg);
                                    mToVipCenter.setTextColor(Color.parseColor("#C8F8FF"));
                                    mIdentityVip.setImageResource(R.mipmap.lanka_icon);
                                    mRlVipIdentityBg.setBackgroundResource(R.mipmap.my_lanka_bg);
                                } else if (mViprate == 2) {
                                    mQyDesc.setTextColor(Color.parseColor("#826121"));
                                    mToVipCenter.setBackgroundResource(R.mipmap.into_gold_vip_center_bg);
                                    mToVipCenter.setTextColor(Color.parseColor("#FFF5D9"));
                                    mIdentityVip.setImageResource(R.mipmap.jinka_icon);
                                    mRlVipIdentityBg.setBackgroundResource(R.mipmap.my_jinka_bg);
                                }
                                // The package total is requested only after a successful profile
                                // reply, so a failed reply leaves the previous count on screen.
                                sendGetMyTcTongji();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            try {
                                // Ending the refresh goes through mHandler, which checks isAdded
                                // first. Any exception while sending is printed and swallowed.
                                mHandler.sendEmptyMessage(0);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        } else {
            // When logged out, no request is made. The refresh ends as failed, the card returns to
            // the same gold styling rate 0 uses, mViprate goes back to -1, and both counters show
            // 0.
            mIdentityVip.setImageResource(0);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(false);
            }
            mMineFragmentHead.setImageDrawable(getResources().getDrawable(R.mipmap.header_defult_new));
            mMineFragmentName.setText("");
            mMineFragmentPhone.setText("");
            mTvQianBaoYuE.setText("");
            mQyDesc.setText("");
            mViprate = -1;
            mQyDesc.setTextColor(Color.parseColor("#826121"));
            mToVipCenter.setTextColor(Color.parseColor("#FFF5D9"));
            mToVipCenter.setBackgroundResource(R.mipmap.into_gold_vip_center_bg);
            mRlVipIdentityBg.setBackgroundResource(R.mipmap.my_jinka_bg);
            mToVipCenter.setText("立即成为会员>>");
            mTvJinBiShengYuCount.setText("0");
            mTvTaoCanShengYuTimes.setText("0次");
        }

    }

    private void sendGetMyTcTongji() {
        // Uses the same userid preference as the profile request, sent under the khid parameter.
        OkGo.<MineAccountComoBeans>get(UrlContant.GetMytctongji)
                .tag(this)
                .params("khid", SPUtils.get(getContext(), "userid", "") + "")
                .execute(new CustomCallBackNoLoading<MineAccountComoBeans>(getContext()) {

                    @Override
                    public void onSuccess(MineAccountComoBeans mineAccountComoBeans, Call call, Response response) {
                        if (mineAccountComoBeans.isSuccess()) {
                            // Sums shengyushuliang over every item; for example, items with 3 and
                            // 2 show "5次". An empty list, or a reply whose isSuccess is false,
                            // shows "0次".
                            int shengyuTotalCount = 0;
                            for (int i = 0; i < mineAccountComoBeans.getData().size(); i++) {
                                shengyuTotalCount += mineAccountComoBeans.getData().get(i).getShengyushuliang();
                            }
                            mTvTaoCanShengYuTimes.setText(shengyuTotalCount + "次");
                        } else {
                            mTvTaoCanShengYuTimes.setText("0次");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error the package count text is left as it was.
                        super.onError(call, response, e);
                    }
                });
    }

    /*清除缓存*/
    private void cleanCatch() {
        // The dialog gets its custom layout on its window only after show(). The cancel, content
        // and confirm views are then looked up on that window.
        final android.support.v7.app.AlertDialog alert = new android.support.v7.app.AlertDialog.Builder(mContext).create();
        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        TextView textView = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
        textView.setText("确定要清除缓存吗？");
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the question dialog and shows a progress tip that cannot be
                // cancelled. The cache clear runs 1000 ms later through a Handler on the thread
                // handling the click, then the success text appears, and the tip closes another
                // 1000 ms after that, about two seconds in all.
                alert.dismiss();
                final MyTipDialog dialog = new MyTipDialog(mContext, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.show();
                dialog.setTextAndState("正在清除缓存...", "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.clearAllCache(mContext);
                        dialog.setTextAndState("清除缓存成功", "success");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                dialog.dismiss();
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Labels and icons are paired by index, and the same index is the case number in onClick for
     * type 1. Adding an entry means updating the labels, the icons and that switch together.
     */
    private String[] mStrArr = {"品项", "省钱", "服务", "拼团", "秒杀"};
    private int[] mDrawableArr = {
            R.mipmap.my_2019_one_pinxiang_icon,
            R.mipmap.my_2019_one_shenqian_icon,
            R.mipmap.my_2019_one_fuwu_icon,
            R.mipmap.my_2019_one_pintuan_icon,
            R.mipmap.my_2019_one_miaosha_icon
    };
    /**
     * Eight labels, paired by index with mDrawableArr2 and with cases 0 to 7 of the type 2 switch
     * in onClick.
     */
    private String[] mStrArr2 = {"收藏夹", "红包", "优惠券", "会员中心", "地址管理", "美圈", "邀请好友", "兑换码"};
    private int[] mDrawableArr2 = {
            R.mipmap.mine_collect_new_icon,
            R.mipmap.mine_hongbao_new_icon,
            R.mipmap.mine_youhuiquan_new_icon,
            R.mipmap.mine_vip_new_icon,
            R.mipmap.mine_address_new_icon,
            R.mipmap.mine_meiquan_new_icon,
            R.mipmap.mine_qrcode_new_icon,
            R.mipmap.mine_exchange_new_icon
    };

    /**
     * Does not navigate by itself. With a network available, it installs a click listener on the
     * given view, and navigation happens on that view's next click using the index and type
     * captured now. The network check therefore happens when this method is called, not at the
     * later click; without a network only a toast is shown and no listener is set.
     */
    @Override
    public void onClick(View view, Integer integer, int type) {
        if (NetWorkUtil.isNetworkAvalible(mContext)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type 1 is the five-entry grid. Indexes 0, 1 and 2 open the orders screen
                    // with TYPE_KEY 0, 2 and 1, so the key differs from the index for the second
                    // and third entries.
                    if (type == 1) {
                        switch (integer) {
                            case 0:
                                // Each entry reads islogin at click time and sends a logged-out
                                // user to Constant.loginActivityYes instead of the target screen.
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, MineOrderNewActivity.class);
                                    intent.putExtra("TYPE_KEY", 0);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 1:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, MineOrderNewActivity.class);
                                    intent.putExtra("TYPE_KEY", 2);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 2:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, MineOrderNewActivity.class);
                                    intent.putExtra("TYPE_KEY", 1);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 3:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, MyPinTuanActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 4:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, SecMillOrderListActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            default:
                                break;
                        }
                    } else if (type == 2) {
                        // type 2 is the eight-entry grid. Indexes 1 and 2 open the same screen
                        // with INT_KEY 2 and 1 respectively.
                        switch (integer) {
                            case 0:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, MyCollectActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 1:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                        Intent intent = new Intent(mContext, GetSkinAddressActivity.class);
                                        intent.putExtra("INT_KEY", 2);
                                        startActivity(intent);
                                    } else {
                                        Constant.loginActivityYes(mContext);
                                    }
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 2:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, GetSkinAddressActivity.class);
                                    intent.putExtra("INT_KEY", 1);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 3:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, VipCenterActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 4:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, AddressManagerNewActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 5:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, BeautifulCircleRecommendActivity.class);
                                    intent.putExtra("IS_MEIQUAN_MY", true);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 6:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, QRCodeActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            case 7:
                                if (SpUtil.getBooleanValue(mContext, "islogin")) {
                                    Intent intent = new Intent(mContext, DuiHuanCodeActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constant.loginActivityYes(mContext);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        } else {
            showToastCenter("未检测到网络，请检查网络设置");
        }
    }

    @OnClick({R.id.img_setting, R.id.tv_setting, R.id.vipIdentityBg, R.id.toVipTeQuan, R.id.rl_mineModifyPwd,
            R.id.rl_mineMdTouSu, R.id.rl_mineClean, R.id.rl_mineAboutUs, R.id.rl_zhaoShang,
            R.id.rl_qianBaoYuE, R.id.rl_taoCan, R.id.rl_jinBi})
    public void onViewClicked(View view) {
        // ButterKnife routes all twelve listed view ids here. Without a network, none of them does
        // anything except show a toast.
        if (NetWorkUtil.isNetworkAvalible(mContext)) {
            switch (view.getId()) {
                // The settings text and icon share one branch: profile editing when logged in, the
                // login screen otherwise.
                case R.id.tv_setting:
                case R.id.img_setting:
                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                        Intent intent = new Intent(mContext, PersonalInformationActivity.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;
                case R.id.vipIdentityBg:
                    // Levels 0, 1 and 2 all open the VIP centre the same way. While mViprate is
                    // still -1, a logged-in tap does nothing.
                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                        if (mViprate == 0) {
                            startActivity(new Intent(mContext, VipCenterActivity.class));
                        } else if (mViprate == 1) {
                            startActivity(new Intent(mContext, VipCenterActivity.class));
                        } else if (mViprate == 2) {
                            startActivity(new Intent(mContext, VipCenterActivity.class));
                        }
                    } else {
                        Constant.loginActivityYes(mContext);
                    }
                    break;
                case R.id.toVipTeQuan:
                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                        Intent intent = new Intent(mContext, VipCenterActivity.class);
                        // Opens the same VIP centre as the card, but with INT_KEY 2.
                        intent.putExtra("INT_KEY", 2);
                        startActivity(intent);
                    } else {
                        Constant.loginActivityYes(mContext);
                    }
                    break;
                case R.id.rl_mineModifyPwd:
                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                        startActivity(new Intent(mContext, ModificationPassWordActivity.class));
                    } else {
                        Constant.loginActivityYes(mContext);
                    }
                    break;
                case R.id.rl_mineMdTouSu:
                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                        startActivity(new Intent(mContext, SuggestionFeedbackActivity.class));
                    } else {
                        Constant.loginActivityYes(mContext);
                    }
                    break;
                case R.id.rl_mineClean:
                    // Cache clearing and About are the rows that work without logging in.
                    cleanCatch();
                    break;
                case R.id.rl_mineAboutUs:
                    startActivity(new Intent(mContext, AboutUsActivity.class));
                    break;
                case R.id.rl_zhaoShang:
                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                        if (SpUtil.getBooleanValue(mContext, "islogin")) {
                            Intent intent = new Intent(mContext, GetSkinAddressActivity.class);
                            intent.putExtra("INT_KEY", 3);
                            startActivity(intent);
                        } else {
                            Constant.loginActivityYes(mContext);
                        }
                    } else {
                        Constant.loginActivityYes(mContext);
                    }
                    break;
                case R.id.rl_qianBaoYuE:
                    // The wallet row has no login check here. It asks the server for the address
                    // list first, and sendGetSkinAddress decides whether to open the wallet.
                    sendGetSkinAddress();
                    break;
                case R.id.rl_taoCan:
                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                        // Packages and coins open the same account screen, told apart by TYPE_KEY
                        // 0 and 1.
                        Intent intent = new Intent(mContext, MineAccountActivity.class);
                        intent.putExtra("TYPE_KEY", 0);
                        startActivity(intent);
                    } else {
                        Constant.loginActivityYes(mContext);
                    }
                    break;
                case R.id.rl_jinBi:
                    if (SpUtil.getBooleanValue(mContext, "islogin")) {
                        Intent intent = new Intent(mContext, MineAccountActivity.class);
                        intent.putExtra("TYPE_KEY", 1);
                        startActivity(intent);
                    } else {
                        Constant.loginActivityYes(mContext);
                    }
                    break;
            }
        } else {
            showToastCenter("未检测到网络，请检查网络设置");
        }
    }
    /**
     * Handles only message 0, which ends the refresh as failed, and only while the fragment is
     * still added. Returning true marks every message as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isAdded() && mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(false);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    private void sendGetSkinAddress() {
        // The list is fetched on an io thread and the reply is handled on the main thread. When
        // the first entry's getAble is 0, the feature is treated as closed and a maintenance toast
        // is shown.
        final ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSkinAddressResBean> observable = apiService.getWAddress();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSkinAddressResBean>() {
                    @Override
                    public void call(GetSkinAddressResBean bean) {
                        if (bean.isSuccess()) {
                            if (bean.getData().get(0).getAble() == 0) {
                                showToastCenter("维护中，敬请期待");
                            } else {
                                // Every entry named mybalance starts the wallet screen. Its val is
                                // a MessageFormat pattern whose {0} is replaced with the user id;
                                // for example, "wallet?uid={0}" with id 42 becomes
                                // "wallet?uid=42".
                                List<GetSkinAddressResBean.DataBean> list = bean.getData();
                                for (int i = 0; i < list.size(); i++) {
                                    if ("mybalance".equals(list.get(i).getName())) {
                                        Intent intent = new Intent(getContext(), QianBaoDetailActivity.class);
                                        String url = MessageFormat.format(list.get(i).getVal(), UtilsKt.getUserIdReturnString(getContext()));
                                        intent.putExtra("STRING_KEY", url);
                                        intent.putExtra("BOOLEAN_KEY", true);
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            showToastCenter("维护中，敬请期待");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Any error the observable delivers shows only a toast, and no screen is
                        // opened.
                        showToast("网络访问失败，请检查网络设置");
                    }
                });
    }
}
