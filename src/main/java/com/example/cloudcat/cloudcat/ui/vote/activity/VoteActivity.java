/*
 * Shows a paged ranking list fetched through getVoteRanking with a search word, 20 items per page.
 * Swipe refresh and the search button reset to page 1 with the text now in the input. Load-more
 * increments mPage before requesting. The response handler clears the list for page 1 and appends
 * otherwise. When a later page comes back empty, unsuccessful or failed, it decrements mPage, so
 * mPage always names the last page actually loaded.
 */
package com.example.cloudcat.cloudcat.ui.vote.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.ui.vote.adapter.VoteRvAdapter;
import com.example.cloudcat.cloudcat.ui.vote.adapter.VoteRvNewAdapter;
import com.example.cloudcat.cloudcat.ui.vote.bean.VoteMlsShowResBean;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VoteActivity extends BaseActivity {
	@BindView(R.id.img_voteTopPic)
	ImageView mImgVoteTopPic;
	@BindView(R.id.et_voteInput)
	EditText mEtVoteInput;
	@BindView(R.id.btn_voteSearch)
	Button mBtnVoteSearch;
	@BindView(R.id.rv_voteMlsShow)
	XRecyclerView mRvVoteMlsShow;


	@BindView(R.id.srl_vote)
	SwipeRefreshLayout mSrlVote;
	/**
	 * One list instance is shared with the adapter and mutated in place by the response handler.
	 */
	private List<VoteMlsShowResBean.DataBean> mDataBeanList = new ArrayList<>();
	private VoteRvNewAdapter mAdapter;
	/**
	 * Page number of the last request that succeeded, counting from 1.
	 */
	private int mPage = 1;
	private final int mLimit = 20;
	private VoteRvAdapter mAdapter1;
	/**
	 * Search word of the current result set. Load-more reuses it, so text typed without pressing
	 * search does not change later pages.
	 */
	private String mSword = "";

	@Override
	protected int getLayout() {
		return R.layout.activity_vote;
	}

	@Override
	protected void initData() {
		// 顶部图片按宽高比750/350铺满屏幕宽度
		Constant.configImageView(this, 750, 350, Constant.getScreenWidth(this), mImgVoteTopPic);
		mImgVoteTopPic.setFocusable(true);
		initSwipRefresh();
		initRvAdapter();
		// Setting the indicator from code does not fire its refresh listener, so the first request
		// is sent explicitly on the next line.
		mSrlVote.setRefreshing(true);
		sendGetVoteRankingReq(mSword, mPage, mLimit);
	}

	private void initSwipRefresh() {
		mSrlVote.setColorSchemeResources(R.color.colorDeepMainTheme, R.color.colorMainTheme2, R.color.colorMainTheme3);
		mSrlVote.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull also re-reads the input, so it applies new search text even without the
				// button.
				mPage = 1;
				mSword = mEtVoteInput.getText().toString();
				sendGetVoteRankingReq(mSword, mPage, mLimit);
			}
		});
	}

	private void initRvAdapter() {
		// The list's own pull-to-refresh is disabled and its onRefresh is empty. Refresh comes
		// only from mSrlVote's listener.
		mRvVoteMlsShow.setPullRefreshEnabled(false);
		mRvVoteMlsShow.setLoadingMoreEnabled(true);
		mRvVoteMlsShow.setLoadingMoreProgressStyle(12);
		mAdapter1 = new VoteRvAdapter(this, mDataBeanList);
		mRvVoteMlsShow.setHasFixedSize(true);
		mRvVoteMlsShow.setLayoutManager(new LinearLayoutManager(this));
		mRvVoteMlsShow.setAdapter(mAdapter1);
		mRvVoteMlsShow.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				++mPage;
				sendGetVoteRankingReq(mSword, mPage, mLimit);
			}
		});
	}

	/**
	 * page is captured per request, so the handlers compare the page this request asked for, not
	 * whatever mPage holds when the response arrives.
	 */
	private void sendGetVoteRankingReq(String sword, final int page, int limit) {
		ApiService apiService = RetrofitAPIManager.provideClientApi();
		Observable<VoteMlsShowResBean> observable = apiService.getVoteRanking(sword, page, limit);
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VoteMlsShowResBean>() {
			@Override
			public void call(VoteMlsShowResBean voteMlsShowResBean) {
				// Both indicators stop before the result is checked, whichever branch follows.
				mSrlVote.setRefreshing(false);
				mRvVoteMlsShow.loadMoreComplete();
				if (voteMlsShowResBean.isSuccess()) {
					if (voteMlsShowResBean.getData() != null && voteMlsShowResBean.getData().size() != 0) {
						// Example: with two pages loaded, a load-more asks for page 3. If it
						// returns data, the data is appended. If it is empty, mPage goes from 3
						// back to 2, and the next load-more asks for page 3 again.
						if (page == 1) {
							mDataBeanList.clear();
						}
						mDataBeanList.addAll(voteMlsShowResBean.getData());
					} else {
						if (page == 1) {
							mDataBeanList.clear();
						} else {
							--mPage;
						}
					}
				} else {
					if (page == 1) {
						mDataBeanList.clear();
					} else {
						--mPage;
					}
				}
				// The adapter is handed the whole shared list after every response, including the
				// cleared empty list.
				mAdapter1.setNewData(mDataBeanList);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// The error path stops the indicators and rolls back the page number of a later
				// page, so the next load-more asks for the same page again.
				if (page != 1) {
					--mPage;
				}
				try {
					mRvVoteMlsShow.loadMoreComplete();
					mSrlVote.setRefreshing(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@OnClick(R.id.btn_voteSearch)
	public void onViewClicked() {
		Constant.hideSoftInput(this);
		mSrlVote.setRefreshing(true);
		String sword = mEtVoteInput.getText().toString();
		mSword = sword;
		mPage = 1;
		sendGetVoteRankingReq(mSword, mPage, mLimit);
	}
}
