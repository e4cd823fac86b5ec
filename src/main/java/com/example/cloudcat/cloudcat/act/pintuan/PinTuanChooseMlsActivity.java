/*
 * Lists the therapists of the current store, taken from the stored "mdid", and lets the user pick
 * one. The list is loaded once in initData into mList, which the adapter shows. A tap posts a
 * NormalEvent with type 0 and the chosen therapist's userid and name, then closes the screen; the
 * listener receiving the event is not here.
 */
package com.example.cloudcat.cloudcat.act.pintuan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.SelectTeacherAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.entity.SelectTeacherBeans;
import com.example.cloudcat.cloudcat.event.NormalEvent;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.widget.MyCustomTitle;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择美疗师（当前门店 "mdid"），选中后发 NormalEvent(type 0, id = 美疗师userid, name = 姓名) 并关闭
 */
public class PinTuanChooseMlsActivity extends BaseActivity {
    /**
     * Final and changed only in place, so the adapter given this list at creation keeps seeing the
     * current rows.
     */
    private final List<SelectTeacherBeans.DataBean> mList = new ArrayList<>();
    private SelectTeacherAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_pin_tuan_choose_mls;
    }

    @Override
    protected void initData() {
        ((MyCustomTitle) findViewById(R.id.actionBar)).setTitleText("选择美疗师");
        ListView listView = (ListView) findViewById(R.id.lv_pinTuanChooseMls);
        mAdapter = new SelectTeacherAdapter(mList, mContext);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NormalEvent event = new NormalEvent();
                event.setType(0);
                // position indexes mList directly, which only matches the row tapped if the
                // adapter shows this same list in the same order.
                event.setId(mList.get(position).getUserid());
                event.setName(mList.get(position).getUname());
                // The event is posted before finish, so subscribers get the choice even as this
                // screen closes.
                EventBus.getDefault().post(event);
                finish();
            }
        });
        OkGo.get(UrlContant.GetMLSList)
                .tag(this)
                .params("mdid", "" + SPUtils.get(this, "mdid", ""))
                .execute(new CustomCallBackNoLoading<SelectTeacherBeans>(this) {
                    @Override
                    public void onSuccess(SelectTeacherBeans bean, Call call, Response response) {
                        // The list is replaced only when the reply succeeds with at least one
                        // entry; otherwise the previous rows stay.
                        if (bean.isSuccess() && bean.getData() != null && !bean.getData().isEmpty()) {
                            mList.clear();
                            mList.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A successful but empty reply shows "no therapists"; a failed reply
                            // shows the server message.
                            showToast(bean.isSuccess() ? "暂无美疗师" : "" + bean.getMsg());
                        }
                    }
                });
    }
}
