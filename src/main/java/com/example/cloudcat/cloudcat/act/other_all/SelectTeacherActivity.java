/*
 * Shows a list of beauticians (美容师) for the store whose id comes in the "chooseid" extra, and
 * hands the tapped one back to the caller as an activity result. initData reads the extras, binds
 * the views, starts the asynchronous list request and sets the click listener, then builds the
 * adapter over mList. The request callback later refills that same mList in place and notifies the
 * adapter. A tap returns the row's name, phone and user id with result code 12 and closes the
 * screen.
 */
package com.example.cloudcat.cloudcat.act.other_all;

import android.app.Dialog;
import android.content.Intent;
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
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*选择美容师*/
public class SelectTeacherActivity extends BaseActivity {

    ListView SelectTeacher_ListView;
    LinearLayout Center_NoData;
    MyCustomTitle actionBar;

    /**
     * Backing list owned by this activity and shared with selectTeacherAdapter; it is only changed
     * in place (clear and addAll), so the adapter keeps pointing at the live data.
     */
    List<SelectTeacherBeans.DataBean> mList = new ArrayList<>();
    SelectTeacherAdapter selectTeacherAdapter;

    /**
     * chooseid is sent to the server as the "mdid" parameter; flag only picks the title text.
     */
    String chooseid,flag;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_teacher;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        chooseid = intent.getStringExtra("chooseid");
        flag = intent.getStringExtra("flag");

        // initViews must run first because the later steps use the views it finds; intData only
        // starts the request, and selectTeacherAdapter, which the success callback notifies, is
        // created further down in this method.
        initViews();
        intData();
        initListeners();


        //判断是否展示下面的无数据页面
        SelectTeacher_ListView.setEmptyView(Center_NoData);

        // The null check covers a missing extra; any value other than "1" keeps the title from the
        // layout.
        if(flag != null && flag.equals("1")){
            actionBar.setTitleText("选择美容师");
        }



        selectTeacherAdapter = new SelectTeacherAdapter(mList, SelectTeacherActivity.this);
        SelectTeacher_ListView.setAdapter(selectTeacherAdapter);

    }

    private void initViews() {
        actionBar = (MyCustomTitle) findViewById(R.id.actionBar);
        SelectTeacher_ListView = (ListView) findViewById(R.id.SelectTeacher_ListView);
    }

    private void intData() {
        //订阅之选择美容师
        OkGo.<SelectTeacherBeans>get(UrlContant.GetMLSList)
                .tag(this)
                .params("mdid", chooseid)
                .execute(new CustomCallBackNoLoading<SelectTeacherBeans>(this) {
                    // 请求成功
                    @Override
                    public void onSuccess(SelectTeacherBeans selectTeacherBeans, Call call, Response response) {

                        // Three outcomes: success with rows replaces the list, success with no
                        // rows shows a "暂无数据" tip, and a failed response shows the server's
                        // message.
                        if (selectTeacherBeans.isSuccess()) {
                            //数据处理
                            if (selectTeacherBeans.getData() != null && selectTeacherBeans.getData().size() > 0) {
                                // Clearing before addAll makes a repeated load replace the rows
                                // instead of appending a second copy.
                                SelectTeacherActivity.this.mList.clear();
                                SelectTeacherActivity.this.mList.addAll(selectTeacherBeans.getData());
                                SelectTeacherActivity.this.selectTeacherAdapter.notifyDataSetChanged();
                            } else {
                                // The tip dialog cannot be cancelled by the user; the Handler
                                // created here dismisses it after 1000 ms.
                                final Dialog dialog = new MyTipDialog(SelectTeacherActivity.this, R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                new MyTipDialog(SelectTeacherActivity.this, "暂无数据", "fail");
                                /*一秒钟后消失*/
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        },
                                        1000);
                            }
                        } else {
                            // Same one-second tip as the empty case, but its text comes from the
                            // response's getMsg().
                            final Dialog dialog = new MyTipDialog(SelectTeacherActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new MyTipDialog(SelectTeacherActivity.this, selectTeacherBeans.getMsg(), "fail");
                            /*一秒钟后消失*/
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    },
                                    1000);

                        }
                    }

                });
    }

    private void initListeners() {
        SelectTeacher_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mList directly, which holds because the adapter was built
                // over this same list; the caller must check for result code 12, not RESULT_OK, to
                // read "name", "phone" and "teachid".
                Intent intent = new Intent(SelectTeacherActivity.this, SubscribeShopActivity.class);
                intent.putExtra("name",mList.get(i).getUname());
                intent.putExtra("phone",mList.get(i).getTelphone());
                intent.putExtra("teachid",mList.get(i).getUserid());
                setResult(12, intent);
                finish();
            }
        });
    }

}
