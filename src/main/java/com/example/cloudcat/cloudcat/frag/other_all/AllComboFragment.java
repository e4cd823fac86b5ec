/*
 * Loads a list of package entries for the id passed in the "chooseid" argument, shows them in a
 * grid, and opens a details screen for a tapped entry. onCreateView finds the views, sends one GET
 * request with that id, page 1 and limit 20, wires the click listener, and attaches an adapter
 * over mList. The request callback and the click listener share mList: the callback replaces its
 * contents and notifies the adapter, and the listener reads the tapped position's "yid" from it.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.SalesPromotionDetailsActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.AllComboAdapter;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.AllComboBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.widget.MyGridView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AllComboFragment extends Fragment{

    View view;
    LinearLayout Center_NoData;
    MyGridView AllCombo_MyGridView;
    List<AllComboBeans.DataBean> mList = new ArrayList<>();
    AllComboAdapter allComboAdapter;
    private String chooseid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.allcombo_fragment, null);
        // The fragment must be created with an arguments Bundle holding "chooseid"; with no
        // Bundle, getArguments() returns null and this line throws.
        chooseid = getArguments().getString("chooseid");
        initViews();
        // The success callback calls allComboAdapter.notifyDataSetChanged(), so the adapter
        // created below must exist before any response is handled.
        initData();
        initListeners();
        AllCombo_MyGridView.setEmptyView(Center_NoData);
        // mList itself is passed to the adapter, and the callback refreshes the grid by changing
        // mList and calling notifyDataSetChanged rather than by setting a new adapter.
        allComboAdapter = new AllComboAdapter(mList,getActivity());

        AllCombo_MyGridView.setAdapter(allComboAdapter);

        return view;
    }

    private void initViews() {

        Center_NoData = (LinearLayout) view.findViewById(R.id.Center_NoData);
        AllCombo_MyGridView = (MyGridView) view.findViewById(R.id.AllCombo_MyGridView);

    }

    private void initData() {
        OkGo.<AllComboBeans>get(UrlContant.GetPackageListByMdid)
                .tag(getActivity())
                .params("mdid",chooseid)
                .params("page",1)
                .params("limit",20)
                .execute(new CustomCallBackNoLoading<AllComboBeans>(getActivity()){
                    @Override
                    public void onSuccess(AllComboBeans allComboBeans, Call call, Response response) {
                        // When isSuccess() is false nothing is shown and the grid keeps its
                        // current contents.
                        if(allComboBeans.isSuccess()){
                            if (allComboBeans.getData() != null && allComboBeans.getData().size()>=0){
                                // Clearing before addAll makes each response replace the list
                                // instead of appending to it.
                                mList.clear();
                                mList.addAll(allComboBeans.getData());
                                allComboAdapter.notifyDataSetChanged();
                            }else{
                                // When the response has no data list, a non-cancelable tip dialog
                                // is shown and a Handler dismisses it after 2000 ms.
                                final Dialog dialog = new MyTipDialog(getActivity(),R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                MyTipDialog Dialog_views = new MyTipDialog(getActivity(), "暂无数据", "fail");
                                Handler mHanlder = new Handler();
                                mHanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 2000);
                            }
                        }

                    }

                });

    }

    private void initListeners() {

        AllCombo_MyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SalesPromotionDetailsActivity.class);
                // position is an index into mList, the list behind the grid, so it picks the
                // tapped entry's "yid" for the details screen.
                intent.putExtra("yid",mList.get(position).getYid());
                startActivity(intent);
            }
        });

    }

}
