/*
 * Loads a list from GetMLSList for the store id saved in preferences under "mdid" and shows it in
 * a ListView. Tapping a row posts a KxSelectMlsEvent with that row's user id, name and phone on
 * the default EventBus, then closes the screen. initData runs the setup in order: views, request,
 * listeners, then the adapter. The request callback runs only after initData has returned, by
 * which point the adapter that shares mList is already attached. When the reply fails or has no
 * rows, a non-cancelable tip dialog is shown and dismissed after one second.
 */
package com.example.cloudcat.cloudcat.ui.kaxiang.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.SelectTeacherAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.SelectTeacherBeans;
import com.example.cloudcat.cloudcat.event.KxSelectMlsEvent;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class KxSelectMlsActivity extends BaseActivity {

    private MyCustomTitle actionBar;
    private ListView SelectTeacher_ListView;
    private LinearLayout Center_NoData;
    private SelectTeacherAdapter selectTeacherAdapter;
    private String chooseid;     //选择门店ID

    /**
     * The adapter is given this same list instance, so clear plus addAll followed by
     * notifyDataSetChanged refreshes the rows, and item clicks index into it.
     */
    private List<SelectTeacherBeans.DataBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_select_teacher;
    }

    @Override
    protected void initData() {
        // Concatenating with "" turns whatever is stored into a String; when nothing is stored,
        // the "" default is used.
        chooseid = "" + SPUtils.get(this, "mdid", "");
        initViews();
        intData();
        initListeners();
        SelectTeacher_ListView.setEmptyView(Center_NoData);  //无数据
        actionBar.setTitleText("选择美疗师");
        selectTeacherAdapter = new SelectTeacherAdapter(mList, mContext);
        SelectTeacher_ListView.setAdapter(selectTeacherAdapter);
    }

    private void initViews() {
        actionBar = (MyCustomTitle) findViewById(R.id.actionBar);
        SelectTeacher_ListView = (ListView) findViewById(R.id.SelectTeacher_ListView);
    }

    private void intData() {
        // Tagging the request with this activity lets it be cancelled by that tag.
        OkGo.<SelectTeacherBeans>get(UrlContant.GetMLSList)
                .tag(this)
                .params("mdid", chooseid)
                .execute(new CustomCallBackNoLoading<SelectTeacherBeans>(this) {
                    @Override
                    public void onSuccess(SelectTeacherBeans selectTeacherBeans, Call call, Response response) {
                        // There are three outcomes: success with rows replaces the list, success
                        // with no rows shows the no-data tip, and failure shows the server's
                        // message.
                        if (selectTeacherBeans.isSuccess()) {
                            if (selectTeacherBeans.getData() != null && selectTeacherBeans.getData().size() > 0) {
                                mList.clear();
                                mList.addAll(selectTeacherBeans.getData());
                                selectTeacherAdapter.notifyDataSetChanged();
                            } else {
                                final Dialog dialog = new MyTipDialog(mContext, R.style.MyDialog);
                                // Non-cancelable, so back cannot close it early; only the delayed
                                // dismiss removes it.
                                dialog.setCancelable(false);
                                dialog.show();
                                new MyTipDialog(mContext, "暂无数据", "fail");
                                Handler handler = new Handler();
                                // Dismisses the dialog 1000 ms after it is shown.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);
                            }
                        } else {
                            final Dialog dialog = new MyTipDialog(mContext, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new MyTipDialog(mContext, selectTeacherBeans.getMsg(), "fail");
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }
                    }
                });

    }

    private void initListeners() {
        SelectTeacher_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KxSelectMlsEvent kxSelectMlsEvent = new KxSelectMlsEvent();
                // The position indexes mList directly; no header views are added, so positions
                // match list indexes.
                kxSelectMlsEvent.setMlsId(mList.get(position).getUserid());
                kxSelectMlsEvent.setMlsName(mList.get(position).getUname());
                kxSelectMlsEvent.setMlsPhone(mList.get(position).getTelphone());
                // The event is posted before finish, so a subscriber receives the choice as this
                // screen closes.
                EventBus.getDefault().post(kxSelectMlsEvent);
                finish();
            }
        });
    }

    /**
     * Public with a View parameter so it can serve as a layout onClick handler; it closes the
     * screen without posting any selection.
     */
    public void SelectTeacher_Bank(View view) {
        finish();
    }

}
