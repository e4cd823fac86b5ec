/*
 * Fetches one list of entries from GetYmmxList with the fixed "/6/1/100" suffix, shows them in a
 * list, and shows the first entry's image in a header ImageView. In onViewCreated the views are
 * bound, and listeners and an adapter over mList are set up before the request is sent. The
 * success callback replaces mList, loads the header image and notifies the adapter. Row taps and
 * header taps open CloudCatBeautifulDetailsActivity with an entry's "mxid" when the stored
 * "islogin" flag is true; otherwise they show a dialog leading to LoginActivity. A failed request
 * shows a network error toast.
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

public class BranchPowerFragment extends Fragment {

    private MyListView BeautifulFragment_ListView;
    private ImageView mBranchpoe_Image;
    private BeautifulFragmentAdapter mBeautifulFragmentAdapter;
    /**
     * The adapter, the callback and both listeners all use this list; it stays empty until a
     * successful response with at least one item.
     */
    private List<BeautifulFragmentBeans.DataBean> mList = new ArrayList<>();
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false the layout is returned unattached, and the fragment framework
        // adds it to the container.
        View view = inflater.inflate(R.layout.branchpowerfragment, container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup uses the view passed in here, which is the one returned from onCreateView.
        initViews(view);
        initListeners();
        mBeautifulFragmentAdapter = new BeautifulFragmentAdapter(mList, getActivity());
        // The adapter is set before initNetWork, so it already exists when the success callback
        // notifies it.
        BeautifulFragment_ListView.setAdapter(mBeautifulFragmentAdapter);
        initNetWork(mPage);
        initData();
    }

    private void initNetWork(int page) {
        OkGo.<BeautifulFragmentBeans>get(UrlContant.GetYmmxList + "/6/1/100")
                .tag(getActivity())
                .execute(new CustomCallBackNoLoading<BeautifulFragmentBeans>(getActivity()) {
                    @Override
                    public void onSuccess(BeautifulFragmentBeans beautifulFragmentBeans, Call call, Response response) {
                        if (beautifulFragmentBeans.isSuccess() ) {
                            // A null or empty list leaves mList and the header unchanged and shows
                            // the tip dialogs instead.
                            if (beautifulFragmentBeans.getData() != null && beautifulFragmentBeans.getData().size() >0) {
                                mList.clear();
                                mList.addAll(beautifulFragmentBeans.getData());
                                // Loads item 0's image into the header, which matches the item the
                                // header click opens.
                                Glide.with(getActivity()).load(""+beautifulFragmentBeans.getData().get(0).getMimages()).into(mBranchpoe_Image);
                                mBeautifulFragmentAdapter.notifyDataSetChanged();
                            }else {
                                // One Handler task dismisses both dialogs created here after 1000
                                // ms. The first one is non-cancelable, so it stays on screen until
                                // then.
                                final Dialog dialog = new MyTipDialog(getActivity(),R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                final MyTipDialog Dialog_views = new MyTipDialog(getActivity(), "暂无数据", "fail");
                                Handler mHanlder = new Handler();
                                mHanlder.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        Dialog_views.dismiss();
                                    }
                                }, 1000);
                            }
                        }else{
                            // A response marked unsuccessful shows the server's getMsg() text as a
                            // short toast.
                            Toast.makeText(getActivity(), beautifulFragmentBeans.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The superclass handler runs first. Then a toast reports that network
                        // access failed and asks the user to check the network settings.
                        super.onError(call, response, e);
                        Toast.makeText(getContext(),"网络访问失败，请检查网络设置",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initViews(View view) {
        mBranchpoe_Image = (ImageView) view.findViewById(R.id.Branchpoe_Image);
        BeautifulFragment_ListView = (MyListView) view.findViewById (R.id.BeautifulFragment_ListView);
    }

    private void initData() {

    }

    private void initListeners() {
        BeautifulFragment_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is checked on every tap, so a login done elsewhere applies at once.
                boolean islogin = SpUtil.getBooleanValue(getActivity(), "islogin");
                if (islogin) {
                    Intent it = new Intent(getActivity(), CloudCatBeautifulDetailsActivity.class);
                    // position indexes mList, the adapter's list, so it selects the tapped row's
                    // id.
                    it.putExtra("mxid", mList.get(position).getMid());
                    startActivity(it);
                } else {
                    loginActivityYes();
                }
            }
        });

       mBranchpoe_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guards get(0): a tap before any data has loaded does nothing.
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
     * Confirm dialog with a "please log in first" message. Cancel closes it; confirm closes it and
     * then opens LoginActivity.
     */
    private void loginActivityYes() {
        final AlertDialog alert;
        alert = new AlertDialog.Builder(getActivity()).create();
        // show() must come before getWindow().setContentView because the dialog installs its own
        // content on first show and would overwrite a layout set earlier.
        alert.show();
        alert.getWindow().setContentView(R.layout.delete_dialog);
        // The transparent window background means only the custom layout is drawn.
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
                alert.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }
}
