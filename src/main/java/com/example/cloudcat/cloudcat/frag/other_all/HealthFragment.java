/*
 * Shows a server-fetched article list under a header image taken from the first item. onCreateView
 * binds the views, sets the listeners and attaches the adapter to mList, then starts the request.
 * The response callback refills mList in place and notifies the adapter, and both click listeners
 * read that same list when tapped. Opening an item's details needs the "islogin" preference to be
 * true; otherwise a dialog offers to go to LoginActivity.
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
import android.view.Window;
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

public class HealthFragment extends Fragment {
    BeautifulFragmentAdapter mBeautifulFragmentAdapter;
    ImageView mHealth_Image;
    MyListView BeautifulFragment_ListView;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes in the layout file are not
        // applied.
        view=inflater.inflate(R.layout.healthfragment,null);
        initViews();
        initListeners();
        // The adapter must exist before initNetWork runs, because the success callback calls
        // notifyDataSetChanged on it. The listeners set earlier only read mList when clicked, so
        // they do not need the adapter yet.
        mBeautifulFragmentAdapter = new BeautifulFragmentAdapter(mList, getActivity());
        BeautifulFragment_ListView.setAdapter(mBeautifulFragmentAdapter);
            initNetWork();
        initData();
        return view;
    }

    /**
     * mList is only ever cleared and refilled, never reassigned, so it stays the same object the
     * adapter was given and the listeners index into.
     */
    List<BeautifulFragmentBeans.DataBean> mList =new ArrayList<>();
    private void initNetWork() {
        // Tagging the request with the host activity lets OkGo cancel it by that tag.
        OkGo.<BeautifulFragmentBeans>get(UrlContant.GetYmmxList+"/5/1/100")
                .tag(getActivity())
                .execute(new CustomCallBackNoLoading<BeautifulFragmentBeans>(getActivity()) {
                    @Override
                    public void onSuccess(BeautifulFragmentBeans beautifulFragmentBeans, Call call, Response response) {
                        if (beautifulFragmentBeans.isSuccess()) {
                            {
                                // A null or empty data list leaves mList untouched and shows a
                                // non-cancelable tip dialog. A Handler on the current thread
                                // dismisses it after 2000 ms.
                                if (beautifulFragmentBeans.getData() != null && beautifulFragmentBeans.getData().size() > 0) {
                                    mList.clear();
                                    mList.addAll(beautifulFragmentBeans.getData());
                                    // The header shows the image of item 0, and the header click
                                    // handler opens that same item 0.
                                    Glide.with(getActivity()).load(beautifulFragmentBeans.getData().get(0).getMimages()).into(mHealth_Image);
                                    mBeautifulFragmentAdapter.notifyDataSetChanged();
                                } else {
                                    final Dialog dialog = new MyTipDialog(getActivity(), R.style.MyDialog);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    new MyTipDialog(getActivity(), "暂无数据", "fail");
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            dialog.dismiss();
                                        }
                                    }, 2000);
                                }
                            }
                        } else {
                            // When the server reports failure, its message is shown as a toast and
                            // the list keeps its previous contents.
                            Toast.makeText(getActivity(), beautifulFragmentBeans.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initViews() {
        mHealth_Image = (ImageView) view.findViewById(R.id.Health_Image);
        BeautifulFragment_ListView= (MyListView) view.findViewById(R.id.BeautifulFragment_ListView);
    }

    private void initData() {

    }
    private void initListeners() {
        BeautifulFragment_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is read on every click rather than cached, so a login completed after
                // this fragment appeared is honored on the next tap. The clicked position indexes
                // mList directly.
                boolean login = SpUtil.getBooleanValue(getActivity(), "islogin");
                if (login) {
                    Intent intent = new Intent(getActivity(), CloudCatBeautifulDetailsActivity.class);
                    intent.putExtra("mxid", mList.get(position).getMid());
                    startActivity(intent);
                } else {
                    loginActivityYes();
                }

            }
        });

        mHealth_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful response the list is empty, so a header tap does
                // nothing instead of indexing item 0.
                if (mList == null || mList.isEmpty()) {
                } else {
                    boolean islogin = SpUtil.getBooleanValue(getActivity(), "islogin");
                    if (islogin) {
                        Intent intent = new Intent(getActivity(), CloudCatBeautifulDetailsActivity.class);
                        intent.putExtra("mxid", mList.get(0).getMid());
                        startActivity(intent);
                    } else {
                        loginActivityYes();
                    }
                }

            }
        });
    }
    /**
     * Asks the user to log in using a custom layout placed in an AlertDialog's window.
     */
    private void loginActivityYes() {

        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        // show() is called before setContentView because the dialog installs its own content when
        // first shown, which would replace a layout set earlier.
        alert.show();

        Window window = alert.getWindow();
        window.setContentView(R.layout.delete_dialog);
        // A transparent window background leaves only the custom layout's own drawing visible.
        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.findViewById(R.id.cart_delete_cancle).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alert.dismiss();//关闭dialog
                    }
                });
        TextView tv_content = (TextView) alert.getWindow().findViewById(R.id.cart_delete_content);
        tv_content.setText("请先进行登录！");
        window.findViewById(R.id.cart_delete_confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login screen is started first, and only then is the prompt
                        // dismissed.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        alert.dismiss();
                    }
                });
    }
}
