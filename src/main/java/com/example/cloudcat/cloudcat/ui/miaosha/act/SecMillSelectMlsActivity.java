/*
 * Fetches a list of entries for the id stored under "mdid", shows it in a ListView, and reports
 * the tapped entry to the rest of the app. initData runs the steps in order: it reads the id,
 * finds the views, starts the request, attaches the click listener, and then creates the adapter
 * over mList. The request callback and the click listener share mList with the adapter. The
 * callback refills mList, and the click handler reads it by position, posts a KxSelectMlsEvent
 * with that entry's id, name and phone, and then finishes the activity.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.act;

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

public class SecMillSelectMlsActivity extends BaseActivity{
    /**
     * This one list object is handed to the adapter and never replaced, so filling it in place is
     * how new rows reach the screen.
     */
    private List<SelectTeacherBeans.DataBean> mList = new ArrayList<>();

    private MyCustomTitle actionBar;
    private ListView SelectTeacher_ListView;
    private SelectTeacherAdapter selectTeacherAdapter;
    private LinearLayout Center_NoData;
    private String chooseid;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_teacher;
    }

    @Override
    protected void initData() {
        // SPUtils.get falls back to the given default when nothing is stored, and the appended ""
        // turns whatever comes back into a String for the request parameter.
        chooseid = SPUtils.get(this, "mdid","")+"";
        initViews();
        // The request starts before the adapter is created below, so onSuccess relies on
        // selectTeacherAdapter being assigned by the time the response is delivered.
        intData();
        initListeners();
        SelectTeacher_ListView.setEmptyView(Center_NoData);
        actionBar.setTitleText("选择美疗师");
        // The adapter wraps mList itself rather than a copy, so clear, addAll and then
        // notifyDataSetChanged in the callback are enough to redraw.
        selectTeacherAdapter = new SelectTeacherAdapter(mList, mContext);
        SelectTeacher_ListView.setAdapter(selectTeacherAdapter);
    }
    private void initViews() {
        actionBar = (MyCustomTitle) findViewById(R.id.actionBar);
        SelectTeacher_ListView = (ListView) findViewById(R.id.SelectTeacher_ListView);

    }

    private void intData() {
        // The request is tagged with this activity and sends chooseid as the mdid parameter.
        OkGo.get(UrlContant.GetMLSList)
                .tag(this)
                .params("mdid",chooseid)
                .execute(new CustomCallBackNoLoading<SelectTeacherBeans>(this) {
                    @Override
                    public void onSuccess(SelectTeacherBeans selectTeacherBeans, Call call, Response response) {
                        // There are three outcomes: a success with a non-empty list replaces the
                        // rows, a success with a null or empty list shows a "暂无数据" tip, and a
                        // failure shows the server's message.
                        if(selectTeacherBeans.isSuccess()){
                            if(selectTeacherBeans.getData()!=null && selectTeacherBeans.getData().size()>0){
                                // Clearing before adding replaces the rows, so a repeated request
                                // does not duplicate entries.
                                mList.clear();
                                mList.addAll(selectTeacherBeans.getData());
                                selectTeacherAdapter.notifyDataSetChanged();
                            }else {
                                // The dialog cannot be cancelled by the user, so it closes only
                                // through the delayed dismiss 1000 ms later.
                                final Dialog dialog = new MyTipDialog(mContext,R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new MyTipDialog(mContext,"暂无数据","fail");
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);

                            }

                        }else {
                            // This uses the same one-second non-cancelable tip as the empty case,
                            // here carrying the message from the response.
                            final Dialog dialog = new MyTipDialog(mContext,R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new MyTipDialog(mContext,selectTeacherBeans.getMsg(),"fail");
                            new Handler().postDelayed(new Runnable(){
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
                KxSelectMlsEvent event = new KxSelectMlsEvent();
                // position indexes mList directly, which matches the row order because the adapter
                // displays that same list.
                event.setMlsId(mList.get(position).getUserid());
                event.setMlsName(mList.get(position).getUname());
                event.setMlsPhone(mList.get(position).getTelphone());
                // The event is posted before finish, so subscribers receive the choice while this
                // screen is closing.
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    /**
     *  返回
     * @param view
     */
    public void SelectTeacher_Bank(View view) {
        finish();
    }
}
