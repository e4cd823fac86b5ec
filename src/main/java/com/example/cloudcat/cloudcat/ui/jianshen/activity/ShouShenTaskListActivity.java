/*
 * Shows the task list for one item and date, and lets the user expand a task or toggle it as done.
 * initData reads the store and user ids from SPUtils and the item id and date from the intent,
 * sets up the RecyclerView and both popups, then fetches the list. Each successful fetch replaces
 * mDataBeanList, passes the response data to both popups and opens the scale popup when
 * searchIsAllComplete finds the tasks complete. Toggling a task sends an update dated today and,
 * on success, fetches the list again, so the adapter is refreshed from server data rather than
 * edited locally.
 */
package com.example.cloudcat.cloudcat.ui.jianshen.activity;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.interfaces.OnRvItemCallBack;
import com.example.cloudcat.cloudcat.pop.BlurSlideFromBottomPopup;
import com.example.cloudcat.cloudcat.pop.ScalePopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.jianshen.adapter.ShouShenTaskRvAdapter;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchexeDetailsQuestResBean;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 任务列表
 * ShouShenTaskListActivity
 */
public class ShouShenTaskListActivity extends BaseActivity implements OnRvItemCallBack {
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    @BindView(R.id.img_taskListBack)
    ImageView mImgTaskListBack;
    @BindView(R.id.tv_taskListBack)
    TextView mTvTaskListBack;
    @BindView(R.id.tv_taskListTitle)
    TextView mTvTaskListTitle;
    @BindView(R.id.tv_taskListShare)
    TextView mTvTaskListShare;
    @BindView(R.id.rv_taskList)
    RecyclerView mRvTaskList;
    /**
     * Item id from the ITEM_ID extra, reused for every refetch after an update.
     */
    private int mIds;
    private String mMdid;
    private String mUserid;
    private ShouShenTaskRvAdapter mAdapter;
    /**
     * Shared by the fetch callback, both row click handlers and searchIsAllComplete; the adapter
     * is handed this same list instance after each change.
     */
    private List<GetSchexeDetailsQuestResBean.DataBean.QuestListBean> mDataBeanList = new ArrayList<>();
    /**
     * Created once in initData; shown by the share button and given the response data of each
     * successful fetch.
     */
    private BlurSlideFromBottomPopup mBottomPopup;
    private ScalePopup scalePopup;

    @Override
    protected int getLayout() {
        return R.layout.activity_shou_shen_task_list;
    }

    @Override
    protected void initData() {
        // Appending "" turns whatever SPUtils returns into a String, so a missing key becomes the
        // empty default as text.
        mUserid = SPUtils.get(this, "userid", "") + "";
        mMdid = SPUtils.get(this, "mdid", "") + "";
        // A missing extra gives 0; dt stays null when Date_TIME_KEY is absent and is passed to the
        // request as is.
        mIds = getIntent().getIntExtra("ITEM_ID", 0);
        String dt = getIntent().getStringExtra("Date_TIME_KEY");

        // Must run before the request so that mAdapter exists when the response callback calls
        // setDateBeanList.
        configRv();
        // Both popups are built before the first fetch, so the callback's null check passes and
        // they receive the data.
        if (scalePopup == null) {
            scalePopup = new ScalePopup(this);
        }
        if (mBottomPopup == null) {
            mBottomPopup = new BlurSlideFromBottomPopup(this);
        }
        GetSchexeDetailsQuest(mMdid, mUserid, mIds, dt);
    }

    private void configRv() {
        mAdapter = new ShouShenTaskRvAdapter(this, this);
        mRvTaskList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvTaskList.setAdapter(mAdapter);
    }

    /**
     * The back image and back text both close the screen; share shows the bottom popup with the
     * data from the last successful fetch.
     */
    @OnClick({R.id.img_taskListBack, R.id.tv_taskListBack, R.id.tv_taskListShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_taskListBack:
            case R.id.tv_taskListBack:
                finish();
                break;
            case R.id.tv_taskListShare:
                mBottomPopup.showPopupWindow();
                break;
        }
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread, where the
     * views and the list are touched.
     */
    private void GetSchexeDetailsQuest(String storeid, String userid, int ids, String dt) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<GetSchexeDetailsQuestResBean> observable = apiService.getSchexeDetailsQuest(storeid, userid,
                ids, dt);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSchexeDetailsQuestResBean>() {
                    @Override
                    public void call(GetSchexeDetailsQuestResBean bean) {
                        // Only a success replaces the list; otherwise the old contents stay and
                        // the server message is shown.
                        if (bean.isSuccess()) {
                            mDataBeanList.clear();
                            mDataBeanList.addAll(bean.getData().getQuestList());
                            if (mBottomPopup != null && scalePopup != null) {
                                mBottomPopup.setDataBean(bean.getData());
                                scalePopup.setDataBean(bean.getData());
                            }
                            searchIsAllComplete();
                        } else {
                            Snackbar.make(mLlParent, bean.getMsg(), Snackbar.LENGTH_SHORT).show();
                        }
                        // Called in both branches, so after a failure the adapter is just given
                        // the unchanged list again.
                        mAdapter.setDateBeanList(mDataBeanList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors leave the list and the adapter untouched.
                        Snackbar.make(mLlParent, "网络访问失败，请检查网络设置", Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 统计是否所有任务都已完成
     */
    private void searchIsAllComplete() {
        // The result is true only if no task has selected 0 and at least one has 1; other values
        // leave the flag as it was. For example, [1, 1] gives true, [1, 0, 1] stops at the 0 with
        // false, and an empty list gives false.
        boolean isComplete = false;
        if (mDataBeanList != null && !mDataBeanList.isEmpty()) {
            for (int i = 0; i < mDataBeanList.size(); i++) {
                int selected = mDataBeanList.get(i).getSelected();
                if (selected == 0) {
                    isComplete = false;
                    break;
                } else if (selected == 1) {
                    isComplete = true;
                }
            }
        }
        // When true, the scale popup opens after each successful fetch, including refetches after
        // a toggle.
        if (isComplete && scalePopup != null) {
            scalePopup.showPopupWindow();
        }
    }

    /**
     * Installs listeners on the row's two buttons and captures position, so each click reads that
     * row of mDataBeanList.
     */
    @Override
    public void onRvItemClick(View itemView, View[] views, final int position) {

        //查看按钮
        views[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataBeanList != null && !mDataBeanList.isEmpty()) {
                    // Only flips the local isShow flag and rebinds the adapter; no request is
                    // sent.
                    boolean show = mDataBeanList.get(position).isShow();
                    mDataBeanList.get(position).setShow(!show);
                    mAdapter.setDateBeanList(mDataBeanList);
                }
            }
        });
        //完成按钮
        views[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDataBeanList != null && !mDataBeanList.isEmpty()) {
                    // The target state is the opposite of selected: 0 sends 1, 1 sends 0, and any
                    // other value sends the default 0.
                    int enable = 0;
                    //任务id
                    int ids = mDataBeanList.get(position).getIds();
                    //选择（0：取消，1：完成）
                    int selected = mDataBeanList.get(position).getSelected();
                    if (selected == 0) {
                        enable = 1;
                    } else if (selected == 1) {
                        enable = 0;
                    }
                    // The update is dated with today's date from getSysDate, not with the date
                    // this screen was opened with.
                    sendUpdateSchexeQuest(mMdid, mUserid, ids, getSysDate(), enable);
                }
            }
        });
    }

    /**
     * 修改任务状态
     */
    private void sendUpdateSchexeQuest(final String storeid, final String userid, int ids, final String dt, int selected) {
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        Observable<NormalResponseBean> observable = apiService.updateSchexeQuest(storeid, userid, ids, dt, selected);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NormalResponseBean>() {
                    @Override
                    public void call(NormalResponseBean bean) {
                        // The refetch passes the dt used for the update (today) together with
                        // mIds, so after a toggle the list shown is the one for today.
                        if (bean.isSuccess()) {
                            //重新刷新当前页面的数据
                            GetSchexeDetailsQuest(storeid, userid, mIds, dt);
                        } else {
                            Snackbar.make(mLlParent, bean.getMsg(), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Snackbar.make(mLlParent, "网络访问失败，请检查网络设置", Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取当前系统时间
     */
    private String getSysDate() {
        long time = System.currentTimeMillis();
        // The pattern yields a zero-padded year-month-day string from the device clock in the
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(time);
        String dt = formatter.format(date);
        return dt;
    }

}
