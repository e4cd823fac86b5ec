/*
 * Shows a paged feed of posts in one of three modes: the general feed, the user's own feed (chosen
 * by the boolean extra IS_MEIQUAN_MY), or a keyword search of the general feed. initData picks the
 * mode and fetches the first page, and the shared fields list, page, mIsMyMeiQuan, mIsSearch and
 * mLikeStr decide every later fetch. Swipe refresh, search, retry and the post-publish result all
 * reset page to 1 and replace list, while load-more raises page and appends; each response handler
 * steps page back when a later page fails. Row callbacks from BeautifulCircleAdapter lead to like,
 * unlike, delete, comment, reply and report actions, which call the server and then edit the same
 * list entries in place before calling notifyDataSetChanged. Comment and reply share one bottom
 * popup whose send button is rebound each time it opens.
 */
package com.example.cloudcat.cloudcat.act.beaucircle;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cloudcat.cloudcat.R;
import com.example.cloudcat.cloudcat.adapter.other_all.BeautifulCircleAdapter;
import com.example.cloudcat.cloudcat.adapter.other_all.FreindCircleContentAdapter;
import com.example.cloudcat.cloudcat.base.BaseActivity;
import com.example.cloudcat.cloudcat.constant.Constant;
import com.example.cloudcat.cloudcat.entity.BeautifulCircleEntity;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.SimpleResponseBean;
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack;
import com.example.cloudcat.cloudcat.interfaces.PopouWindowCloseListener;
import com.example.cloudcat.cloudcat.okgo.CustomCallBack;
import com.example.cloudcat.cloudcat.okgo.CustomCallBackWithLoading;
import com.example.cloudcat.cloudcat.pop.JuBaoBottomPopup;
import com.example.cloudcat.cloudcat.service.ApiService;
import com.example.cloudcat.cloudcat.utils.PopouwindowUtils;
import com.example.cloudcat.cloudcat.utils.SPUtils;
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager;
import com.example.cloudcat.cloudcat.widget.LoadingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//美圈推荐

public class BeautifulCircleRecommendActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private XRecyclerView recyclerView;
    private BeautifulCircleAdapter adapter;
    private LoadingView mLoading;
    /**
     * The same list instance is handed to the adapter in initViews, so every fetch and delete
     * mutates it in place and then notifies the adapter; reassigning the field would detach it
     * from what is displayed.
     */
    private List<BeautifulCircleEntity.DataBean> list = new ArrayList<>();
    private TextView textTitle, textPost;
    /**
     * One-based page number sent with each fetch. Refresh, search, retry and the post-publish
     * result set it to 1; load-more raises it before fetching, and failed later pages lower it
     * again.
     */
    private int page = 1;
    /**
     * Wraps the inflated input layout as a popup anchored to the activity root; comment and reply
     * open it with ShowInBottom and close it with dismiss after a successful send.
     */
    private PopouwindowUtils utils;
    /**
     * input and send belong to the popup layout, not to the activity layout, so they are looked up
     * on popView.
     */
    private EditText input;
    private View send;
    /**
     * Created on the first report tap and reused for later ones.
     */
    private JuBaoBottomPopup mBottomPopup;
    private boolean mIsMyMeiQuan;//false 代表是美圈推荐  true代表是我的美圈
    private EditText mEtMeiQuanSearch;
    private LinearLayout mLlMeiQuanSearch;
    private TextView mTvMeiquanSearch;
    /**
     * Set only by the search button. Swipe refresh, load-more and the post-publish result read it
     * to choose between request and requestSearchMeiquan.
     */
    private boolean mIsSearch = false;//是否搜索美圈 false代表不是
    /**
     * Keyword of the last non-empty search, kept so later pages and refreshes repeat the same
     * search.
     */
    private String mLikeStr;

    @Override
    protected int getLayout() {
        return R.layout.activity_beautiful_circlerecommend;
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent, giving the general feed.
        mIsMyMeiQuan = getIntent().getBooleanExtra("IS_MEIQUAN_MY", false);
        // initViews must run first because bindListeners attaches to views, and to the adapter,
        // that initViews creates.
        initViews();
        bindListeners();
        if (mIsMyMeiQuan) {//false 代表是美圈推荐  true代表是我的美圈
            //如果是true,那就是从我的美圈进来的
            textTitle.setText("我的美圈");
            // In own-feed mode the post button and search bar are hidden, so mIsSearch can never
            // become true and every fetch goes to requestMyMeiquan.
            textPost.setVisibility(View.GONE);
            mLlMeiQuanSearch.setVisibility(View.GONE);
            requestMyMeiquan();
        } else {//从美圈推荐进来的
            textTitle.setText("美圈推荐");
            // The first page is fetched with page still at its initial value of 1.
            request();
        }
    }

    private void initViews() {
        mEtMeiQuanSearch = (EditText) findViewById(R.id.et_meiquanSearch);
        mLlMeiQuanSearch = (LinearLayout) findViewById(R.id.rl_meiquanSearch);
        mTvMeiquanSearch = (TextView) findViewById(R.id.tv_meiquanSearch);
        textTitle = (TextView) findViewById(R.id.title);
        textPost = (TextView) findViewById(R.id.post);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        // Sets the colours the swipe refresh spinner cycles through.
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.custom_progress_blue_header),
                getResources().getColor(R.color.custom_progress_blue_progress),
                getResources().getColor(R.color.custom_progress_blue_progress_half));

        recyclerView = (XRecyclerView) findViewById(R.id.list);
        mLoading = (LoadingView) findViewById(R.id.loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list's own pull refresh is turned off, so refreshing comes only from the
        // SwipeRefreshLayout; this is why the XRecyclerView onRefresh callback is left empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The adapter is built over the shared list field, so later changes to list appear after
        // notifyDataSetChanged.
        adapter = new BeautifulCircleAdapter(this, list);
        recyclerView.setAdapter(adapter);
        configLoading();
        // The input layout is inflated with no parent because it is shown inside the popup rather
        // than attached to the activity tree.
        View popView = LayoutInflater.from(this).inflate(R.layout.freindcircle_input, null);
        utils = new PopouwindowUtils(this, this, findViewById(R.id.activity_beautiful_circlerecommend), popView);
        // The close callback does nothing, so closing the popup keeps any typed text and the
        // current send listener.
        utils.addCloseListener(new PopouWindowCloseListener() {
            @Override
            public void closeIt() {
            }
        });
        // These two views are reused by both comment and reply; only the hint text and the send
        // listener change between uses.
        input = (EditText) popView.findViewById(R.id.freindcircle_input_edt);
        send = popView.findViewById(R.id.freindcircle_input_send);
    }

    private void configLoading() {
        // Configures the text, icon and button label for each LoadingView state (empty, error, no
        // network, loading) and the retry handler, then builds the view.
        mLoading.withLoadedEmptyText(getResources().getString(R.string.withLoadedEmptyText))
                .withEmptyIco(R.mipmap.loadingview_empty_data_icon)
                .withBtnEmptyText(getResources().getString(R.string.withBtnEmptyText))
                .withLoadedErrorText(getResources().getString(R.string.withLoadedErrorText))
                .withErrorIco(R.mipmap.loadingview_error_icon)
                .withBtnErrorText(getResources().getString(R.string.withBtnErrorText))
                .withLoadedNoNetText(getResources().getString(R.string.withLoadedNoNetText))
                .withNoNetIco(R.mipmap.loadingview_no_net_icon)
                .withBtnNoNetText(getResources().getString(R.string.withBtnNoNetText))
                .withLoadingText(getResources().getString(R.string.withLoadingText))
                .withLoadingIco(R.drawable.loading_animation)
                .withOnRetryListener(new LoadingView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry always restarts from page 1. It checks only mIsMyMeiQuan, so in
                        // the general mode it reloads the unfiltered feed even after a search.
                        page = 1;
                        if (mIsMyMeiQuan) {
                            //如果是true,那就是从我的美圈进来的
                            requestMyMeiquan();
                        } else {
                            request();
                        }
                    }
                }).build();
        // The screen starts in the loading state before the first response arrives.
        mLoading.setState(LoadingView.LoadingState.STATE_LOADING);
    }

    private void bindListeners() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the title scrolls the feed back to the first item.
        textTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        textPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.hideSoftInput(BeautifulCircleRecommendActivity.this);
                // Request code 213 is the value onActivityResult checks before reloading the feed.
                startActivityForResult(new Intent(BeautifulCircleRecommendActivity.this, BeautifulCirclePostActivity.class), 213);
            }
        });
        //搜索
        mTvMeiquanSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.hideSoftInput(BeautifulCircleRecommendActivity.this);
                // The keyword is trimmed, so text made only of spaces counts as empty and returns
                // to the general feed.
                mLikeStr = mEtMeiQuanSearch.getText().toString().trim();
                // A new search, or clearing it, always starts again from page 1.
                page = 1;
                if (!TextUtils.isEmpty(mLikeStr)) {
                    //如果搜索内容不为空
                    mIsSearch = true;
                    requestSearchMeiquan(mLikeStr);
                } else {
                    mIsSearch = false;
                    request();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The fetch starts 1000 ms after the swipe, using a Handler created on the main
                // thread, so the callbacks run there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh replaces the list: the page-1 branch of each response handler
                        // clears list before adding.
                        page = 1;
                        if (mIsMyMeiQuan) {
                            requestMyMeiquan();
                        } else {
                            // In the general mode, refresh repeats the current search when one is
                            // active, otherwise it reloads the plain feed.
                            if (!mIsSearch) {
                                request();
                            } else {
                                requestSearchMeiquan(mLikeStr);
                            }
                        }

                    }
                }, 1000);
            }
        });
        // Only onLoadMore matters here, because pull refresh on this list is disabled.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the fetch. If that page fails, the handler lowers
                        // it again, so for example a failed page 3 leaves page at 2 and the next
                        // load-more asks for 3 again.
                        page++;
                        if (mIsMyMeiQuan) {
                            requestMyMeiquan();
                        } else {
                            if (!mIsSearch) {
                                request();
                            } else {
                                requestSearchMeiquan(mLikeStr);
                            }
                        }
                    }
                }, 1000);
            }
        });
        adapter.setThumbUpListener(new BeautifulCircleAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(View view, BeautifulCircleEntity.DataBean item) {
                // Only the exact string "0" takes the thumbUp path; any other value, including
                // null, takes cancelThumbUp.
                if (!"0".equals(item.getMyisdz())) {
                    cancelThumbUp(item, (ImageView) view);
                } else {
                    thumbUp(item, (ImageView) view);
                }
            }
        });
        adapter.setCommentListener(new BeautifulCircleAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(View view, BeautifulCircleEntity.DataBean item) {
                comment(item);
            }
        });
        adapter.setDeleteListener(new BeautifulCircleAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(View view, final BeautifulCircleEntity.DataBean item) {
                // Deletion runs only after the user confirms in the custom alert; the request is
                // tagged with this activity.
                Constant.customAlert(mContext, "删除这条美圈", null, new OnObjectCallBack<View>() {
                    @Override
                    public void onCallBack(View view) {
                        OkGo.get("http://www.meiquan-api.example/ymmyapi/user/Deletemq").tag(BeautifulCircleRecommendActivity.this)
                                .params("mqid", item.getMqid())
                                .execute(new CustomCallBackWithLoading<NormalResponseBean>(BeautifulCircleRecommendActivity.this) {
                                    @Override
                                    public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {
                                        if (normalResponseBean.isSuccess()) {
                                            // The deleted post is removed from the shared list, so
                                            // no reload is needed.
                                            list.remove(item);
                                            adapter.notifyDataSetChanged();
                                            // When the last post is removed, the list is hidden
                                            // and the empty state is shown in its place.
                                            if (list != null && list.size() == 0) {
                                                recyclerView.setVisibility(View.GONE);
                                                mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                                            } else {
                                                recyclerView.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // On an unsuccessful response the post stays in the
                                            // list and a custom toast is shown.
                                            showCustomToast("删除美圈失败", 2);
                                        }
                                    }
                                });
                    }
                });
            }
        });
        // The from and to listeners both open reply with the same comment and post; they differ
        // only in the position argument, 0 here and 1 below, which reply uses to pick the target
        // user.
        adapter.setFromListener(new FreindCircleContentAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(View view, BeautifulCircleEntity.DataBean.GetPlBean item, BeautifulCircleEntity.DataBean bean) {
                reply(item, 0, bean);
            }
        });
        adapter.setToListener(new FreindCircleContentAdapter.OnChildViewClickListener() {
        @Override
        public void onClick(View view, BeautifulCircleEntity.DataBean.GetPlBean item, BeautifulCircleEntity.DataBean bean) {
            reply(item, 1, bean);
        }
         });
        //举报(Jubao)
        adapter.setJubaoListener(new BeautifulCircleAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(View view, BeautifulCircleEntity.DataBean item) {
                // Exceptions from hiding the keyboard or showing the popup are caught and printed,
                // so a report tap cannot crash the screen.
                try {
                    Constant.hideSoftInput(mActivity);
                    // The report popup is created lazily on the first tap and kept for reuse.
                    if (mBottomPopup == null) {
                        mBottomPopup = new JuBaoBottomPopup(mContext);
                    }
                    mBottomPopup.showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setCommnetDeleteListener(new FreindCircleContentAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(View view, final BeautifulCircleEntity.DataBean.GetPlBean item, final BeautifulCircleEntity.DataBean bean) {
                Constant.customAlert(mContext, "删除这条评论", null, new OnObjectCallBack<View>() {
                    @Override
                    public void onCallBack(View view) {
                        OkGo.get("http://www.meiquan-api.example/ymmyapi/user/Deletepl").tag(BeautifulCircleRecommendActivity.this)
                                .params("plid", item.getPlid())
                                .execute(new CustomCallBackWithLoading<NormalResponseBean>(BeautifulCircleRecommendActivity.this) {
                                    @Override
                                    public void onSuccess(NormalResponseBean normalResponseBean, Call call, Response response) {
                                        if (normalResponseBean.isSuccess()) {
                                            //删除自己的评论
                                            bean.getGetPl().remove(item);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            Toast.makeText(BeautifulCircleRecommendActivity.this, "删除评论失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });
            }
        });

        adapter.setItemClickListener(new BeautifulCircleAdapter.OnChildViewClickListener() {
            @Override
            public void onClick(View view, BeautifulCircleEntity.DataBean item) {
                // Tapping a row only hides the soft keyboard.
                Constant.hideSoftInput(BeautifulCircleRecommendActivity.this);
            }
        });
    }

    /**
     * Loads one page of the general feed, 20 items per page, for the stored user id. SPUtils falls
     * back to "" when no id is stored, and the "" prefix turns the stored value into a String.
     */
    private void request() {
        OkGo.get("http://www.meiquan-api.example/ymmyapi/user/GetMqList")
                .tag(this)
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .params("page", page)
                .params("limit", "20")
                .execute(new CustomCallBack<BeautifulCircleEntity>(this) {
                    @Override
                    public void onSuccess(BeautifulCircleEntity entity, Call call, Response response) {
                        // The load-more and refresh indicators are stopped first, whatever the
                        // outcome.
                        recyclerView.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        if (entity.isSuccess()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list, while later pages are appended after the
                            // existing items.
                            if (page == 1)
                                list.clear();
                            // Newlines, tabs and carriage returns in each post's text become
                            // spaces before display, so "a\nb" is shown as "a b"; null or empty
                            // text is left as it is.
                            for (BeautifulCircleEntity.DataBean item : entity.getData()) {
                                String content = item.getNeirong();
                                if (!TextUtils.isEmpty(content)) {
                                    item.setNeirong(content.replaceAll("[\n\t\r]", " "));
                                }
                            }
                            list.addAll(entity.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An unsuccessful first page empties the list and shows the empty
                            // state; an unsuccessful later page keeps what is already shown.
                            if (page == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                            }
                            // Example: a failed load of page 3 sets page back to 2, so the next
                            // load-more asks for page 3 again.
                            if (page > 1)//请求失败，页码数必须撤回
                                page--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback runs its own error handling before this handler resets
                        // the UI.
                        super.onError(call, response, e);
                        recyclerView.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        // On a network error only a first-page failure clears the list and shows
                        // the no-network state, and the retry button then reloads page 1.
                        if (page == 1) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
                        }

                        if (page > 1)//请求失败，页码数必须撤回
                            page--;

                    }
                });
    }

    /**
     * Loads one page of the current user's own posts. It follows the same flow as request, and it
     * also hides the list whenever a first-page load fails, so the empty or no-network view shows
     * in its place.
     */
    private void requestMyMeiquan() {
        OkGo.get("http://www.meiquan-api.example/ymmyapi/user/GetMqList_My")
                .tag(this)
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .params("page", page)
                .params("limit", "20")
                .execute(new CustomCallBack<BeautifulCircleEntity>(this) {
                    @Override
                    public void onSuccess(BeautifulCircleEntity entity, Call call, Response response) {
                        recyclerView.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        // Same page-1-replaces, later-pages-append rule as request.
                        if (entity.isSuccess()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (page == 1)
                                list.clear();
                            for (BeautifulCircleEntity.DataBean item : entity.getData()) {
                                String content = item.getNeirong();
                                if (!TextUtils.isEmpty(content)) {
                                    item.setNeirong(content.replaceAll("[\n\t\r]", " "));
                                }
                            }
                            list.addAll(entity.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (page == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.GONE);
                                mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                            }
                            if (page > 1)//请求失败，页码数必须撤回
                                page--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        recyclerView.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        if (page == 1) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.GONE);
                            mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
                        }

                        if (page > 1)//请求失败，页码数必须撤回
                            page--;

                    }
                });
    }

    /**
     * 搜索美圈
     *
     * @param likeStr 搜索关键字
     */
    private void requestSearchMeiquan(final String likeStr) {

        // The same user id lookup as the OkGo requests, turned into a String.
        String userId = "" + SPUtils.get(this, "userid", "");

        //使用Retrofit+Rxjava
        ApiService apiService = RetrofitAPIManager.provideClientApi();
        // Builds the search call through Retrofit with the current page, a page size of "20" and
        // the keyword.
        Observable<BeautifulCircleEntity> observable = apiService.searchMeiquan(userId, page, "20", likeStr);
        // The call runs on the IO scheduler and the results arrive on the main thread, so both
        // callbacks below can touch views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BeautifulCircleEntity>() {
                    @Override
                    public void call(BeautifulCircleEntity entity) {
                        recyclerView.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        // Same handling as the other two fetches: page 1 replaces the list, later
                        // pages append, and post text has its newlines flattened.
                        if (entity.isSuccess()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            if (page == 1)
                                list.clear();
                            for (BeautifulCircleEntity.DataBean item : entity.getData()) {
                                String content = item.getNeirong();
                                if (!TextUtils.isEmpty(content)) {
                                    item.setNeirong(content.replaceAll("[\n\t\r]", " "));
                                }
                            }
                            list.addAll(entity.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An unsuccessful first search page hides the list and shows the empty
                            // state, for example when nothing matches the keyword.
                            if (page == 1) {
                                list.clear();
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.GONE);
                                mLoading.setState(LoadingView.LoadingState.STATE_EMPTY);
                            }
                            if (page > 1)//请求失败，页码数必须撤回
                                page--;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        recyclerView.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                        if (page == 1) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                            recyclerView.setVisibility(View.GONE);
                            mLoading.setState(LoadingView.LoadingState.STATE_NO_NET);
                        }

                        if (page > 1)//请求失败，页码数必须撤回
                            page--;

                    }
                });
    }

    /**
     * Changes the item flag and icon before the request so the tap shows at once; an unsuccessful
     * response or an error sets them back to "0" and the gray icon.
     */
    private void thumbUp(final BeautifulCircleEntity.DataBean item, final ImageView view) {
        item.setMyisdz("1");
        view.setImageResource(R.mipmap.ic_dz_orange);
        // The user id is captured once so the request and the list entry built on success use the
        // same value.
        final String userid = "" + SPUtils.get(this, "userid", "");
        OkGo.post("http://www.meiquan-api.example/ymmyapi/user/Putdianzan").tag(BeautifulCircleRecommendActivity.this)
                .params("dianzanuserid", userid)
                .params("meiquanid", item.getMqid())
                .execute(new CustomCallBack<NormalResponseBean>(BeautifulCircleRecommendActivity.this) {
                    @Override
                    public void onSuccess(NormalResponseBean bean, Call call, Response response) {

                        if (!bean.isSuccess()) {
                            Toast.makeText(BeautifulCircleRecommendActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                            item.setMyisdz("0");
                            view.setImageResource(R.mipmap.ic_dz_gray);
                        } else {
                            String userName = "" + SPUtils.get(BeautifulCircleRecommendActivity.this, "name", "");

                            // On success an entry for the current user is added to the post's dz
                            // list. Whether a duplicate is skipped depends on how GetdzlistBean
                            // defines equals, since contains uses it.
                            BeautifulCircleEntity.DataBean.GetdzlistBean dzBean = new BeautifulCircleEntity.DataBean.GetdzlistBean();
                            dzBean.setUname(userName);
                            dzBean.setUserid(userid);
                            if (!item.getGetdzlist().contains(dzBean))
                                item.getGetdzlist().add(dzBean);

                            // The adapter is refreshed only on success; a failure has already
                            // fixed the icon directly on the view.
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        item.setMyisdz("0");
                        view.setImageResource(R.mipmap.ic_dz_gray);
                    }
                });
    }

    /**
     * The reverse of thumbUp: it sets the flag to "0" and the gray icon first, and an unsuccessful
     * response or an error restores "1" and the orange icon.
     */
    private void cancelThumbUp(final BeautifulCircleEntity.DataBean item, final ImageView view) {
        item.setMyisdz("0");
        view.setImageResource(R.mipmap.ic_dz_gray);
        final String userid = "" + SPUtils.get(this, "userid", "");
        OkGo.post("http://www.meiquan-api.example/ymmyapi/user/Canceldianzan").tag(BeautifulCircleRecommendActivity.this)
                .params("dianzanuserid", userid)
                .params("meiquanid", item.getMqid())
                .execute(new CustomCallBack<NormalResponseBean>(BeautifulCircleRecommendActivity.this) {
                    @Override
                    public void onSuccess(NormalResponseBean bean, Call call, Response response) {
                        if (!bean.isSuccess()) {
                            Toast.makeText(BeautifulCircleRecommendActivity.this, "取消点赞失败", Toast.LENGTH_SHORT).show();
                            item.setMyisdz("1");
                            view.setImageResource(R.mipmap.ic_dz_orange);
                        } else {
                            String userName = "" + SPUtils.get(BeautifulCircleRecommendActivity.this, "name", "");

                            // A matching entry is built only to find and remove the current user's
                            // entry, so removal also depends on GetdzlistBean equality.
                            BeautifulCircleEntity.DataBean.GetdzlistBean dzBean = new BeautifulCircleEntity.DataBean.GetdzlistBean();
                            dzBean.setUname(userName);
                            dzBean.setUserid(userid);
                            if (item.getGetdzlist().contains(dzBean))
                                item.getGetdzlist().remove(dzBean);

                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        item.setMyisdz("1");
                        view.setImageResource(R.mipmap.ic_dz_orange);
                    }
                });
    }

    /**
     * Opens the shared input popup for a new comment on this post. The send listener is replaced
     * each time, so a send posts to the post most recently opened.
     */
    private void comment(final BeautifulCircleEntity.DataBean data) {
        utils.ShowInBottom();
        input.setHint("请输入评论内容");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is checked for emptiness and sent as it is; only the local
                // entry built below stores it trimmed.
                final String content = input.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(BeautifulCircleRecommendActivity.this, "请输入回复内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                //进行网络请求
                OkGo.post("http://www.meiquan-api.example/ymmyapi/user/Putpl")
                        .tag(BeautifulCircleRecommendActivity.this)
                        .params("meiquanid", data.getMqid())
                        .params("plzuserid", "" + SPUtils.get(BeautifulCircleRecommendActivity.this, "userid", ""))
                        .params("neirong", content)
                        .execute(new CustomCallBackWithLoading<SimpleResponseBean>(BeautifulCircleRecommendActivity.this) {
                            @Override
                            public void onSuccess(SimpleResponseBean bean, Call call, Response response) {
                                if (bean.isSuccess()) {
                                    //评论成功
                                    BeautifulCircleEntity.DataBean.GetPlBean item = new BeautifulCircleEntity.DataBean.GetPlBean();
                                    // On a new comment hfzid is set to 0 and hfz to null, while
                                    // reply fills both fields.
                                    item.setHfzid(0);
                                    item.setHfz(null);
                                    item.setPlz("" + SPUtils.get(BeautifulCircleRecommendActivity.this, "name", ""));
                                    try {
                                        // If the stored user id is not numeric, the exception is
                                        // printed and plzid keeps the bean's default value.
                                        item.setPlzid(Integer.parseInt("" + SPUtils.get(BeautifulCircleRecommendActivity.this, "userid", "")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    item.setPlnr(content.trim());
                                    item.setIsdelete(1);
                                    try {
                                        // The new comment id is parsed from the response data
                                        // string; if that fails, plid keeps its default value.
                                        item.setPlid(Integer.parseInt(bean.getData()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A fixed display string stands for the time until the feed is
                                    // reloaded from the server.
                                    item.setPltime("刚刚");
                                    data.getGetPl().add(item);
                                    // The text is cleared and the popup closed only on success, so
                                    // after a failure the typed text remains for another try.
                                    input.getText().clear();
                                    utils.dismiss();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //评论失败
                                    Toast.makeText(BeautifulCircleRecommendActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
    }

    /**
     * Replies to an existing comment on dataBean. position 0 targets the comment's hfz/hfzid side
     * and any other value targets its plz/plzid side, and the same choice drives the hint, the
     * request and the local entry.
     */
    private void reply(final BeautifulCircleEntity.DataBean.GetPlBean data, final int position, final BeautifulCircleEntity.DataBean dataBean) {
        utils.ShowInBottom();
        // Example: with position 0 and getHfz() returning "A", the hint reads "回复 A :".
        input.setHint("回复 " + (position == 0 ? data.getHfz() : data.getPlz()) + " :");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = input.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(BeautifulCircleRecommendActivity.this, "请输入回复内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                //进行网络请求
                OkGo.post("http://www.meiquan-api.example/ymmyapi/user/Putpl")
                        .tag(BeautifulCircleRecommendActivity.this)
                        .params("meiquanid", dataBean.getMqid())
                        .params("plzuserid", (position == 0 ? data.getHfzid() : data.getPlzid()))
                        .params("huifuzheuserid", ("" + SPUtils.get(BeautifulCircleRecommendActivity.this, "userid", "")))
                        .params("neirong", content)
                        .execute(new CustomCallBackWithLoading<SimpleResponseBean>(BeautifulCircleRecommendActivity.this) {
                            @Override
                            public void onSuccess(SimpleResponseBean bean, Call call, Response response) {
                                if (bean.isSuccess()) {
                                    //回复成功
                                    BeautifulCircleEntity.DataBean.GetPlBean item = new BeautifulCircleEntity.DataBean.GetPlBean();
                                    // The local entry stores the target user as plz/plzid and the
                                    // current user as hfz/hfzid, the same roles sent in the
                                    // request.
                                    item.setPlzid(position == 0 ? data.getHfzid() : data.getPlzid());
                                    item.setPlz(position == 0 ? data.getHfz() : data.getPlz());
                                    item.setHfz("" + SPUtils.get(BeautifulCircleRecommendActivity.this, "name", ""));
                                    try {
                                        item.setHfzid(Integer.parseInt("" + SPUtils.get(BeautifulCircleRecommendActivity.this, "userid", "")));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    item.setPlnr(content.trim());
                                    item.setIsdelete(1);
                                    try {
                                        // As in comment, a data string that does not parse as an
                                        // int leaves plid at its default value.
                                        item.setPlid(Integer.parseInt(bean.getData()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    item.setPltime("刚刚");
                                    // The reply is appended to the post's comment list and shown
                                    // after the adapter is refreshed.
                                    dataBean.getGetPl().add(item);
                                    input.getText().clear();
                                    utils.dismiss();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //回复失败
                                    Toast.makeText(BeautifulCircleRecommendActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 213, the post screen started from textPost,
        // triggers a reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 213) {
                //发布美圈成功,刷新页面
                refreshLayout.setRefreshing(true);
                // The reload then follows the same mode choice as swipe refresh, from page 1 and
                // without the 1000 ms delay.
                page = 1;
                if (mIsMyMeiQuan) {
                    requestMyMeiquan();
                } else {
                    if (!mIsSearch) {
                        request();
                    } else {
                        requestSearchMeiquan(mLikeStr);
                    }
                }

            }
        }
    }
}
