/*
 * Loads the signed-in user's notification list from the server and shows it in a pull-to-refresh
 * list. Three things reload it: the first pass in initData, a pull-to-refresh, and a
 * "notification_about" broadcast. All three call initNetWork, which replaces the contents of
 * mList. The adapter and the item-click handler both read that same list. A tap routes to a detail
 * screen chosen by the row's ntype.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.redpacket.HongBaoYuLanActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.NotifyListAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.entity.NotifyListBeans;
import com.example.cloudcat.cloudcat.utils.MySystemBarTintManage_Utils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.T;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NotifyListActivity extends BaseActivity {
    private MyListView NotifyList_ListView;
    private NotifyListAdapter notifyListAdapter;
    private SwipeRefreshLayout mSrlNotify;

    /**
     * This is the one list the adapter is handed and the one item clicks index into. Each reload
     * clears and refills it in place, so a row position from the ListView matches the index used
     * here.
     */
    private List<NotifyListBeans.DataBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_notify_list;
    }

    //监听红点的发送广播
    private BroadcastReceiver receiverAboutNotification = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with the action registered in initData triggers a full reload from the
            // server, not a local change to the list.
            updateRedDotInfo();
        }
    };

    //更新红点
    private void updateRedDotInfo() {
        initNetWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to Umeng analytics. It is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void initData() {
        new MySystemBarTintManage_Utils().setSystemBarTintManage(this, R.color.titleColor);
        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        registerReceiver(receiverAboutNotification, new IntentFilter("notification_about"));

        // Views must be looked up before listeners are attached and before the adapter is set,
        // since both use the fields assigned in initViews.
        initViews();
        initListeners();

        notifyListAdapter = new NotifyListAdapter(this);
        NotifyList_ListView.setAdapter(notifyListAdapter);

        // The first load runs only after the adapter exists, because the success callback passes
        // the data to notifyListAdapter.
        initNetWork();

    }

    private void initNetWork() {
        // Concatenating with "" turns whatever SPUtils returns into a String. The default is used
        // when no userid is stored.
        String userid = "" + SPUtils.get(this, "userid", "");
        Observable<NotifyListBeans> observable = RetrofitAPIManager.provideClientApi()
                .getShouyetongzhi(userid, 0);
        // The request runs on the IO scheduler, and both callbacks run on the main thread, where
        // views may be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotifyListBeans>() {
                    @Override
                    public void call(NotifyListBeans notifyListBeans) {
                        // The refresh spinner is stopped on every reply, whether or not the server
                        // reports success.
                        mSrlNotify.setRefreshing(false);
                        // Clearing before adding makes each reload replace the rows rather than
                        // append to them. On a reply with success false, the list ends up empty
                        // and only the message is toasted.
                        mList.clear();
                        if (notifyListBeans.isSuccess()) {
                            mList.addAll(notifyListBeans.getData());
                        } else {
                            T.showToast(NotifyListActivity.this, notifyListBeans.getMsg());
                        }
                        notifyListAdapter.setList(mList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        try {
                            // Stops the spinner and shows a network-failure toast. Any exception
                            // thrown while doing so is only printed.
                            mSrlNotify.setRefreshing(false);
                            T.showToast(NotifyListActivity.this, "网络访问失败，请检查网络设置");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initViews() {
        NotifyList_ListView = (MyListView) findViewById(R.id.NotifyList_ListView);
        mSrlNotify = (SwipeRefreshLayout) findViewById(R.id.srl_notify);
    }

    private void initListeners() {

        mSrlNotify.setColorSchemeResources(
                R.color.colorDeepMainTheme,
                R.color.colorMainTheme2,
                R.color.colorMainTheme3
        );
        // Pull-to-refresh reuses the same loader as the first load and the broadcast.
        mSrlNotify.setOnRefreshListener(() -> initNetWork());
        NotifyList_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Routing depends on the tapped row's ntype. For 1, 3, 21 and 23,
                // NotificationsActivity opens with that same value as its "ntype" extra. For 13,
                // HongBaoYuLanActivity opens with the row's nimages value as TXT_URL. For example,
                // a row with ntype 21 starts NotificationsActivity carrying ntype=21.
                if (mList.get(i).getNtype() == 1) {
                    Intent intent = new Intent(NotifyListActivity.this, NotificationsActivity.class);
                    intent.putExtra("ntype", 1);
                    startActivity(intent);
                } else if (mList.get(i).getNtype() == 3) {
                    Intent intent = new Intent(NotifyListActivity.this, NotificationsActivity.class);
                    intent.putExtra("ntype", 3);
                    startActivity(intent);
                } else if (mList.get(i).getNtype() == 21) {
                    Intent intent = new Intent(NotifyListActivity.this, NotificationsActivity.class);
                    intent.putExtra("ntype", 21);
                    startActivity(intent);
                } else if (mList.get(i).getNtype() == 22) {
                } else if (mList.get(i).getNtype() == 23) {
                    Intent intent = new Intent(NotifyListActivity.this, NotificationsActivity.class);
                    intent.putExtra("ntype", 23);
                    startActivity(intent);
                } else if (mList.get(i).getNtype() == 13) {
                    Intent intent = new Intent(NotifyListActivity.this, HongBaoYuLanActivity.class);
                    intent.putExtra("ntype", 13);
                    intent.putExtra("PT_SUBTITLE_KEY", "领红包");
                    intent.putExtra("TXT_URL", mList.get(i).getNimages());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(receiverAboutNotification);
    }

}
