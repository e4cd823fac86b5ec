/*
 * Fetches one list of articles from GetYmmxList with a fixed "/4/1/100" path suffix, shows them in
 * a list, and shows the first entry's image in a header ImageView. onCreateView binds the views,
 * sets the click listeners, and attaches an adapter over mList. Only after that does it send the
 * request, whose success callback fills mList and loads the header image. List rows and the header
 * both open CloudCatBeautifulDetailsActivity with the entry's "mxid", but only when the stored
 * "islogin" flag is true; otherwise loginActivityYes offers a route to LoginActivity.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulDetailsActivity;
import com.example.cloudcat.cloudcat.act.other_all.LoginActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.BeautifulFragmentAdapter;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.BeautifulFragmentBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SpUtil;
import com.example.cloudcat.cloudcat.widget.MyListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 美文
 */
public class BeautifulFragment extends Fragment {
    ImageView mHome_BeaultImage;
    MyListView BeautifulFragment_ListView;
    View view;
    BeautifulFragmentAdapter mBeautifulFragmentAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.beautifulfragment,null);
        initViews();
        initListeners();
        mBeautifulFragmentAdapter = new BeautifulFragmentAdapter(mList, getActivity());
        // The adapter is set before initNetWork runs, so it already exists when the success
        // callback notifies it.
        BeautifulFragment_ListView.setAdapter(mBeautifulFragmentAdapter);
        initNetWork();
        initData();
        return view;
    }

    /**
     * The adapter, the request callback and both click listeners all use this list; it stays empty
     * until a successful response with data arrives.
     */
    List<BeautifulFragmentBeans.DataBean> mList = new ArrayList<>();
    private void initNetWork() {
        OkGo.<BeautifulFragmentBeans>get(UrlContant.GetYmmxList+"/4/1/100")
                .tag(getActivity())
                .execute(new CustomCallBackNoLoading<BeautifulFragmentBeans>(getActivity()) {
                    @Override
                    public void onSuccess(BeautifulFragmentBeans beautifulFragmentBeans, Call call, Response response) {
                        if (beautifulFragmentBeans.isSuccess()){
                            // A non-null, non-empty list is required here. A null or empty list
                            // goes to the tip dialog below and leaves mList and the header
                            // unchanged.
                            if (beautifulFragmentBeans.getData() != null && beautifulFragmentBeans.getData().size()>0){
                                mList.clear();
                                mList.addAll(beautifulFragmentBeans.getData());
                                // The header shows the image of item 0, which is the same item the
                                // header click opens.
                                Glide.with(getActivity()).load(beautifulFragmentBeans.getData().get(0).getMimages()).into(mHome_BeaultImage);
                                mBeautifulFragmentAdapter.notifyDataSetChanged();
                            }else {
                                // The user cannot cancel this tip dialog; the Handler dismisses it
                                // after 2000 ms.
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
                        }else {
                            // On a response marked unsuccessful, the server's getMsg() text is
                            // shown as a short toast.
                            Toast.makeText(getActivity(), beautifulFragmentBeans.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void initViews() {
        mHome_BeaultImage = (ImageView) view.findViewById(R.id.Home_BeaultImage);
        BeautifulFragment_ListView = (MyListView) view.findViewById (R.id.BeautifulFragment_ListView);
    }

    private void initData() {

    }

    private void initListeners() {
        BeautifulFragment_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The login flag is read on every tap, so a login done elsewhere takes effect
                // without recreating this fragment.
                boolean islogin = SpUtil.getBooleanValue(getActivity(), "islogin");
                if (islogin) {
                    Intent it = new Intent(getActivity(), CloudCatBeautifulDetailsActivity.class);
                    it.putExtra("mxid", mList.get(position).getMid());
                    startActivity(it);
                } else {
                    loginActivityYes();
                }
            }
        });

        mHome_BeaultImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guards the get(0) below: before data loads, or after an empty response, a
                // header tap does nothing.
                if (mList != null && !mList.isEmpty()) {
                    boolean islogin = SpUtil.getBooleanValue(getActivity(), "islogin");
                    if (islogin) {
                        Intent it = new Intent(getActivity(), CloudCatBeautifulDetailsActivity.class);
                        it.putExtra("mxid", mList.get(0).getMid());
                        startActivity(it);
                    } else {
                        loginActivityYes();
                    }
                }
            }
        });
    }

    /**
     * Shows a confirm dialog with a "please log in first" message. Cancel only closes it; confirm
     * opens LoginActivity and then closes it.
     */
    private void loginActivityYes() {
        final AlertDialog alert;
        alert = new AlertDialog.Builder(getActivity()).create();
        // show() comes before getWindow().setContentView because the dialog sets up its own
        // content when first shown and would replace a layout set earlier.
        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        // The transparent window background leaves only the custom layout's own drawing visible.
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        ((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("请先进行登录！");
        alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                alert.dismiss();
            }
        });
    }

}
