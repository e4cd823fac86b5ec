/*
 * Lists the user's packages and lets them pick how many uses of each to book, then returns the
 * choice to the calling activity. Row counts are stored in each DataBean's shuliang field. The
 * adapter changes them through the ComboCountInterface callbacks doIncrease and doDecrease. When
 * the button is pressed, statistics sums count times nursing time into sizeAll. Rows with a
 * nonzero count then become CombTaocaoBeans, which are put on the result with code 13 before the
 * host activity finishes. The fragment must be created with an arguments bundle.
 */
package com.example.cloudcat.cloudcat.frag.other_all;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.act.other_all.SubscribeShopActivity;
import com.example.cloudcat.cloudcat.adapter.other_all.MineComboAdapter;
import com.example.cloudcat.cloudcat.constant.UrlContant;
import com.example.cloudcat.cloudcat.dialog.MyTipDialog;
import com.example.cloudcat.cloudcat.entity.CombTaocaoBeans;
import com.example.cloudcat.cloudcat.entity.MineComboFragmentBeans;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MineComboFragment extends Fragment implements MineComboAdapter.ComboCountInterface {
    MineComboAdapter mineComboAdapter;
    ListView MineComboFragment_ListView;
    /**
     * Each bean carries its own selected count, so this list is the only record of the user's
     * choices.
     */
    List<MineComboFragmentBeans.DataBean> mList =new ArrayList<>();
    private Button mMineComboFragmentButton;
    /**
     * sizeAll is written only by statistics and read by the button handler right after that call.
     */
    private int sizeAll ;
    View view;
    private String chooseid;
    private int totalCount = 0;
    private List<CombTaocaoBeans> taoCanList;
    private int timeNum;
    int page =1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.minecombo_fragment,null);
        // getArguments() returns null when no bundle was set, so creating the fragment without
        // arguments makes this line throw a NullPointerException.
        chooseid= getArguments().getString("chooseid");;
        initViews();
        setRefresh();
        // The request is started before the adapter is created below. This works because the
        // callback is delivered on the main thread, which is still busy in onCreateView, so the
        // adapter exists by the time onSuccess runs.
        intData(1);
        initListeners();
        mineComboAdapter = new MineComboAdapter(mList, getActivity());
        mineComboAdapter.setComboInterface(this);
        MineComboFragment_ListView.setAdapter(mineComboAdapter);
        return view;
    }

    private void setRefresh() {
    }

    private void initViews() {
        MineComboFragment_ListView= (ListView) view.findViewById(R.id.MineComboFragment_ListView);
        mMineComboFragmentButton= (Button) view.findViewById(R.id.MineComboFragment_Button);
    }
    private void intData(int page) {
        // The "" prefix turns whatever SPUtils returns into a string. Page 1 with a limit of 1000
        // asks for up to 1000 packages in a single page.
        OkGo.<MineComboFragmentBeans>get(UrlContant.GetPackageDataByuserid_new).tag(getActivity())
                .params("khid", "" + SPUtils.get(getContext(),"userid", ""))
                .params("page",page)
                .params("limit", 1000)
                .execute(new CustomCallBackNoLoading<MineComboFragmentBeans>(getActivity()) {

                    @Override
                    public void onSuccess(MineComboFragmentBeans mineComboFragmentBeans, Call call, Response response) {
                        if (mineComboFragmentBeans.isSuccess()) {
                            // Non-null data replaces the whole list, which also resets any counts
                            // the user had chosen. A null data list shows a non-cancelable tip
                            // dialog for 1000 ms instead.
                            if (mineComboFragmentBeans.getData() !=null &&mineComboFragmentBeans.getData().size()>=0){

                                mList.clear();
                                mList.addAll(mineComboFragmentBeans.getData());
                                mineComboAdapter.notifyDataSetChanged();
                            }else {
                                final Dialog dialog = new MyTipDialog(getActivity(), R.style.MyDialog);
                                dialog.setCancelable(false);
                                dialog.show();
                                final MyTipDialog dialog_nates = new MyTipDialog(getActivity(), "暂无数据", "fail");
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        dialog.dismiss();

                                    }
                                }, 1000);
                            }
                        }
                    }
                    // Errors are left entirely to CustomCallBackNoLoading's handling, and the list
                    // is not changed.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initListeners() {
        mMineComboFragmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Totals are recomputed from the current counts on every press, so changes made
                // since the last press are included.
                statistics();
                // If every count is zero, or only rows with an empty nursing time were chosen,
                // sizeAll is 0 and nothing is returned.
                if (sizeAll ==0){
                    Toast.makeText(getActivity(),"选择时间不能为0",Toast.LENGTH_SHORT).show();
                }else {
                    // A new list is built on each press, holding only rows with a nonzero count.
                    // For example, counts 2, 0, 1 give two entries, whose booking counts are 2 and
                    // 1.
                    taoCanList = new ArrayList<CombTaocaoBeans>();
                    for (int i = 0; i < mList.size(); i++) {
                        MineComboFragmentBeans.DataBean mMineComboFragmentBeans = mList.get(i);
                        int size = mMineComboFragmentBeans.getShuliang();
                        if (size != 0) {
                            CombTaocaoBeans mCombTaocaoBeans = new CombTaocaoBeans();
                            mCombTaocaoBeans.setYid(mList.get(i).getTcid());
                            mCombTaocaoBeans.setYycs( mList.get(i).getShuliang());//预约的次数就是选择的首数
                            mCombTaocaoBeans.setTcname(mList.get(i).getTcmc());
                            taoCanList.add(mCombTaocaoBeans);

                        }
                    }

                    Intent intent =new Intent(getActivity(), SubscribeShopActivity.class);
                    intent.putExtra("time",sizeAll);
                    // ArrayList is Serializable, but the extra can only be written if each
                    // CombTaocaoBeans element is serializable too.
                    intent.putExtra("list", (Serializable) taoCanList);
                    // The result with code 13 and the "time" and "list" extras is set before
                    // finish(), so it is delivered to the activity that started the host for a
                    // result.
                    getActivity().setResult(13,intent);
                    getActivity().finish();

                }

            }
        });


    }

    /**
     * This callback is required by ComboCountInterface and does nothing here.
     */
    @Override
    public void childDelete(int position) {

    }

    /**
     * sizeAll is the sum of count times nursing time, e.g. counts 2 and 1 with times "30" and "45"
     * give 2*30+1*45 = 105. A row with an empty nursing time adds nothing.
     */
    private void statistics() {
        // Both totals are reset first so that repeated presses do not add onto the previous sums.
        totalCount = 0;
        sizeAll = 0;
        for (int i = 0; i < mList.size(); i++) {
            MineComboFragmentBeans.DataBean mMineComboFragmentBeans = mList.get(i);
            int size = mMineComboFragmentBeans.getShuliang();
            if (TextUtils.isEmpty(mMineComboFragmentBeans.getNursingtime())) continue;
            // A non-numeric nursing time makes Integer.parseInt throw NumberFormatException.
            int nursingtime =Integer.parseInt(mMineComboFragmentBeans.getNursingtime());
            sizeAll +=size*nursingtime;
        }
    }

    /**
     * Despite its name, this lowers the row's count by one and stops at zero. For example, a count
     * of 1 becomes 0, while a count of 0 returns early without touching the view or the adapter.
     */
    @Override
    public void doIncrease(int position, View showCountView, View add,int time) {
        timeNum = Integer.parseInt(mList.get(position).getNursingtime());
        MineComboFragmentBeans.DataBean mMineComboFragmentBeans = mList.get(position);
        int currentCount = mMineComboFragmentBeans.getShuliang();
        if (currentCount == 0) {
            return;//已经最小了，不要再减了
        } else {
            currentCount -= 1;
                mMineComboFragmentBeans.setShuliang(currentCount);
        }
        ((TextView) showCountView).setText("" + currentCount);

        mineComboAdapter.notifyDataSetChanged();
    }

    /**
     * Despite its name, this raises the row's count by one, capped at shengyushuliang. For
     * example, with 3 remaining a count of 2 becomes 3, and a count of 3 returns unchanged.
     */
    @Override
    public void doDecrease(int position, View showCountView, View decrease,int time) {
        timeNum = Integer.parseInt(mList.get(position).getNursingtime());
        MineComboFragmentBeans.DataBean mMineComboFragmentBeans = mList.get(position);
        int currentCount = mMineComboFragmentBeans.getShuliang();
        if (currentCount==mMineComboFragmentBeans.getShengyushuliang()){
            return;//已经最大了，不要再加了
        }else {
            currentCount += 1;
            mMineComboFragmentBeans.setShuliang(currentCount);
        }
        ((TextView) showCountView).setText("" + currentCount);
        mineComboAdapter.notifyDataSetChanged();
    }
}
