/*
 * Shows a two-pane store screen: a left category list, and a right pane that is either a vertical
 * product list or a two-column grid of subcategories. On resume, a logged-in user triggers
 * presenter.getNewProMenu(1, 0). Its ptype 1 result fills the left list, restores the selected
 * index and, based on the selected item's sfyrj and ptype, requests either paged products with
 * getProThreeList or subcategories with getNewProMenu(2, mIds). Tapping a left item repeats that
 * choice for the new category, and the right SmartRefreshLayout re-runs it on pull-to-refresh or
 * load-more. The fields leftClickPosition, mIds and page carry the selection and paging between
 * these callbacks, and isLoadingFinish blocks navigation taps while a request is outstanding.
 */
package com.example.cloudcat.cloudcat.frag.modifystore

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity
import com.example.cloudcat.cloudcat.base.BaseFragment
import com.example.cloudcat.cloudcat.constant.Constant
import com.example.cloudcat.cloudcat.frag.modifystore.adapter.StoreLeftAdapter
import com.example.cloudcat.cloudcat.frag.modifystore.adapter.StoreRightAdapter
import com.example.cloudcat.cloudcat.frag.modifystore.adapter.StoreRightKindAdapter
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import com.example.cloudcat.cloudcat.frag.modifystore.kindprolist.KindProListActivity
import com.example.cloudcat.cloudcat.frag.modifystore.searchact.StoreSearchActivity
import com.example.cloudcat.cloudcat.frag.modifystore.storemvp.StoreContract
import com.example.cloudcat.cloudcat.frag.modifystore.storemvp.StorePresenter
import com.example.cloudcat.cloudcat.utils.GlideUtils
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.example.cloudcat.cloudcat.utils.SpUtil
import com.example.cloudcat.cloudcat.utils.T
import com.example.cloudcat.cloudcat.utils.configViewHW
import com.example.cloudcat.cloudcat.utils.getScreenWidth
import com.example.cloudcat.cloudcat.utils.selfAdaptionImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.footer.FalsifyFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.header.FalsifyHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * Acts as the StoreContract.View, so the presenter's results arrive through the onGet… and
 * onRefresh… overrides below.
 */
class StoreNewFrag : BaseFragment(), StoreContract.View {

    private var top: View? = null
    private var imgStoreSearch: ImageView? = null
    private var refreshLeft: SmartRefreshLayout? = null
    private var refreshRight: SmartRefreshLayout? = null
    private var rvLeft: RecyclerView? = null
    private var rvRight: RecyclerView? = null
    private var emptyView: TextView? = null
    /**
     * Both the left adapter and the two right adapters live as long as the fragment; the right
     * RecyclerView switches between rightAdapter and rightKindAdapter depending on the selected
     * category.
     */
    private val leftAdapter = StoreLeftAdapter()
    private val rightAdapter = StoreRightAdapter()
    //      第二层分类
    private val rightKindAdapter = StoreRightKindAdapter()
    /**
     * The presenter receives this fragment as its view, so each request it makes ends in one of
     * the callback overrides here.
     */
    private val presenter = StorePresenter(this)
    /**
     * Kept across onResume reloads, so the same category stays selected after the user returns to
     * the screen, unless the new menu is shorter.
     */
    private var leftClickPosition: Int = 0
    private var mdid: String? = null
    private var userid: String? = null
    /**
     * The ids of the selected left category, passed to every right-pane request and to
     * KindProListActivity.
     */
    private var mIds: Int = 0
    /**
     * Is 1-based and only advanced in product-list mode; limit is the page size sent with
     * getProThreeList.
     */
    private var page: Int = 1
    private val limit: Int = 10
    //    商品右侧headerView
    private var storeHeaderGridImg: ImageView? = null
    private var storeHeaderGridText: TextView? = null
    private var storeHeaderListImg: ImageView? = null
    private var rlTextBg: RelativeLayout? = null
    private var storeContent: LinearLayout? = null
    //    是否加载完毕,防止忘下滑的时候点击跳转
    private var isLoadingFinish: Boolean = false
    private var llParent: LinearLayout? = null

    override fun getLayoutId(): Int = R.layout.frag_new_store


    /**
     * The order matters: initListener attaches listeners to views found in initView, and with a
     * null view the safe calls would silently skip attaching them.
     */
    override fun configView() {
        initView()
        configRvAndRefresh()
        configRefresh()
        initListener()

    }

    private fun initView() {
        top = mView.findViewById(R.id.top)
        configViewHW(getScreenWidth(context!!), Constant.getStateBar1(context!!), top!!)
        imgStoreSearch = mView.findViewById(R.id.img_storeSearch)
        storeContent = mView.findViewById(R.id.storeContent)
        refreshLeft = mView.findViewById(R.id.refreshLeft)
        refreshRight = mView.findViewById(R.id.refreshRight)
        rvLeft = mView.findViewById(R.id.rvLeft)
        rvRight = mView.findViewById(R.id.rvRight)
        emptyView = mView.findViewById(R.id.emptyView)
        llParent = mView.findViewById(R.id.llParent)
        selfAdaptionImageView(context!!, 750, 88, imgStoreSearch!!)
        // Both right adapters are bound to the same RecyclerView here; the one actually shown is
        // chosen later by assigning rvRight.adapter.
        rightAdapter.bindToRecyclerView(rvRight)
        rightKindAdapter.bindToRecyclerView(rvRight)
        val mHeaderViewGrid = LayoutInflater.from(context).inflate(R.layout.store_right_grid_header_view, llParent, false)
        storeHeaderGridImg = mHeaderViewGrid.findViewById(R.id.img_headerPic)
        storeHeaderGridText = mHeaderViewGrid.findViewById(R.id.tv_headerStr)
        rlTextBg = mHeaderViewGrid.findViewById(R.id.rl_Text)
        val imgWidthGrid = 510
        val imgHeightGrid = 181
        // The header image takes 7/9 of the screen width and keeps a 510:181 aspect. For a 1080 px
        // screen, the width is 840 and the height is 840 / 2.8177 ≈ 298.
        val sw = context!!.resources.displayMetrics.widthPixels / 9.0 * 7
        val ratio = imgWidthGrid.toFloat() / imgHeightGrid
        val imgHeight = (sw / ratio).toInt()
        val paramsGrid = storeHeaderGridImg?.layoutParams
        paramsGrid?.height = imgHeight
        paramsGrid?.width = sw.toInt()
        storeHeaderGridImg?.layoutParams = paramsGrid
        val mHeaderViewList = LayoutInflater.from(context).inflate(R.layout.store_right_list_header_view, llParent, false)
        storeHeaderListImg = mHeaderViewList.findViewById(R.id.img_headerPic)
        val imgWidthList = 510
        val imgHeightList = 181
        val sw1 = context!!.resources.displayMetrics.widthPixels / 9.0 * 7
        val ratio1 = imgWidthList.toFloat() / imgHeightList
        val imgHeight1 = (sw1 / ratio1).toInt()
        val params = storeHeaderListImg?.layoutParams
        params?.height = imgHeight1
        params?.width = sw1.toInt()
        storeHeaderListImg?.layoutParams = params
        // The grid header goes on the subcategory adapter and the list header on the product
        // adapter, so each mode shows its own header.
        rightKindAdapter.addHeaderView(mHeaderViewGrid)
        rightAdapter.addHeaderView(mHeaderViewList)
    }

    override fun onResume() {
        super.onResume()
        // Taps stay blocked until fresh data arrives; in the logged-out branch no request is made,
        // so they stay blocked.
        isLoadingFinish = false
        storeContent?.visibility = View.VISIBLE
        if (SpUtil.getBooleanValue(activity!!, "islogin"))//登录判定
        {
            mdid = SPUtils.get(context!!, "mdid", "").toString()
            userid = SPUtils.get(context!!, "userid", "").toString()
            // Only runs when logged in, because mdid and userid are read here and later
            // force-unwrapped in every product request.
            presenter.getNewProMenu(1, 0)
        } else {
            storeContent?.visibility = View.GONE
            emptyView?.text = "您还没有登录，请先登录哦"
        }

    }

    private fun configRvAndRefresh() {
        // Only the left list gets its layout manager up front; the right one is set each time the
        // mode is chosen.
        rvLeft?.let {
            it.layoutManager = LinearLayoutManager(context!!, 1, false)
        }
        rvLeft?.let {
            it.adapter = leftAdapter
        }

    }

    private fun configRefresh() {
        refreshLeft?.let {
            // No listener is attached to refreshLeft, so pulling the left list only shows the
            // falsify header and footer and starts no request.
            it.setRefreshHeader(FalsifyHeader(it.context!!))
            it.setRefreshFooter(FalsifyFooter(it.context!!))
        }
        refreshRight?.let {
            it.setRefreshHeader(ClassicsHeader(it.context!!))
            it.setRefreshFooter(ClassicsFooter(it.context!!))
        }
    }

    private fun initListener() {
        imgStoreSearch?.setOnClickListener {
            if (SpUtil.getBooleanValue(context!!, "islogin") == true) {
                startActivity(Intent(context!!, StoreSearchActivity::class.java))
            } else {
                Constant.loginActivityYes(context!!)
            }

        }
        // Selecting a category resets paging, updates the check and showSplit flags in leftList,
        // then rebuilds the right pane for that category.
        leftAdapter.setOnItemClickListener { _, _, position ->
            refreshRight?.let {
                it.visibility = View.VISIBLE
            }
            page = 1
            leftClickPosition = position
            // The loop must run in ascending order: the item before the tapped one is first
            // cleared in its own iteration and only then set back to showSplit true. For a tap on
            // index 2, index 1 ends true, index 2 is true and all others are false.
            for (i in 0 until leftList.size) {
                var isClick: Boolean = i == position
                if (isClick == true) {
                    if (i > 0) {
                        leftList.get(i - 1).showSplit = true
                    }
                    leftList.get(i).check = true
                    leftList.get(i).showSplit = true
                    mIds = leftList.get(i).ids
                } else if (isClick == false) {
                    leftList.get(i).check = false
                    leftList.get(i).showSplit = false
                }
            }
            isLoadingFinish = false
            leftAdapter.setNewData(leftList)
            // This is the mode rule: sfyrj 0 or ptype 5 means a vertical product list; anything
            // else means a two-column grid of subcategories.
            if (leftAdapter.data[leftClickPosition].sfyrj == 0 || leftAdapter.data[leftClickPosition].ptype == 5) {
                rvRight?.let {
                    it.layoutManager = LinearLayoutManager(context!!, 1, false)
                }
                rvRight?.let {
                    it.adapter = rightAdapter
                }
                // The progress layout is used as the empty view, and the data is cleared so that
                // the previous category's items vanish until the response arrives.
                rightAdapter.setEmptyView(R.layout.loadding_progress_bar)
                rightAdapter.setNewData(null)
                presenter.getProThreeList(mdid!!, userid!!, mIds, page, limit, "", 1)
            } else {
                rvRight?.let {
                    it.layoutManager = GridLayoutManager(context!!, 2, 1, false)
                }
                rvRight?.let {
                    it.adapter = rightKindAdapter
                }
                rightKindAdapter.setEmptyView(R.layout.loadding_progress_bar)
                rightKindAdapter.setNewData(null)
                storeHeaderGridText?.text = "全部" + leftAdapter.data[leftClickPosition].tname + "     >>"
                presenter.getNewProMenu(2, mIds)
            }
        }
        storeHeaderGridText?.setOnClickListener {
            // The header shortcut opens the whole selected category with flag 0, but only once
            // loading has finished.
            if (isLoadingFinish == true && isLoadingFinish == true) {
                KindProListActivity.startSelf(context!!, mIds, 0)
            }
        }
        rightKindAdapter.setOnItemClickListener { _, _, position ->
            if (isLoadingFinish == true) {
                // A subcategory tap passes that subcategory's own ids with flag 1 instead of mIds.
                KindProListActivity.startSelf(context!!, rightKindAdapter.data[position].ids, 1)
            }

        }
        rightAdapter.setOnItemClickListener { _, _, position ->
            if (isLoadingFinish == true) {
                // Copies the tapped product's fields into the extras GoodsDetailsActivity is
                // opened with.
                var intent = Intent(activity, GoodsDetailsActivity::class.java)
                intent.putExtra("pid", rightAdapter.data[position].pid)
                intent.putExtra("promark", rightAdapter.data[position].promark)
                intent.putExtra("jbdk", rightAdapter.data[position].jbdk)
                intent.putExtra("IS_EXPRESS_KEY", rightAdapter.data[position].isexpress)
                intent.putExtra("IS_BUY_MISS", rightAdapter.data[position].buymiss)
                intent.putExtra("CAN_BUY", rightAdapter.data[position].canbuy)
                startActivity(intent)
            }

        }
        refreshRight?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                isLoadingFinish = false
                // In list mode, load-more requests the next page. In grid mode, page stays at 1,
                // so the reloaded subcategories replace the grid rather than append to it.
                if (leftAdapter.data[leftClickPosition].sfyrj == 0 || leftAdapter.data[leftClickPosition].ptype == 5) {
                    page++
                    presenter.getProThreeList(mdid!!, userid!!, mIds, page, limit, "", 1)
                } else {
                    presenter.getNewProMenu(2, mIds)
                }

            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                isLoadingFinish = false
                // Skips the refresh when the menu is empty, since indexing leftClickPosition would
                // fail on an empty list.
                if (leftAdapter.data.size == 0) {
                } else {
                    if (leftAdapter.data[leftClickPosition].sfyrj == 0 || leftAdapter.data[leftClickPosition].ptype == 5) {
                        // Pull-to-refresh restarts the product list at page 1, so the success
                        // callback replaces the data instead of appending.
                        page = 1
                        presenter.getProThreeList(mdid!!, userid!!, mIds, page, limit, "", 1)
                    } else {
                        presenter.getNewProMenu(2, mIds)
                    }
                }
            }
        })
    }


    /**
     * Unlike the other failure callbacks, this one leaves isLoadingFinish unchanged.
     */
    override fun onServerError(t: Throwable) {
        T.showToastCenter(context!!, "服务器请求错误：${t.message}")
    }

    override fun onRefreshStart() {
        refreshRight?.let {
            it.autoRefresh()
        }
    }

    override fun onRefreshFinish() {
        refreshRight?.let {
            // Closes the pull indicator after a 200 ms delay; onLoadMoreFinish does the same for
            // the footer.
            it.finishRefresh(200)
        }
    }

    override fun onLoadMoreFinish() {
        refreshRight?.let {
            it.finishLoadmore(200)
        }
    }

    /**
     * Backs the left adapter and is changed in place by both the click handler and the ptype 1
     * callback.
     */
    private val leftList = ArrayList<GetNewProMenuResBean.Data>()
    /**
     * ptype 1 is the top-level menu that fills the left pane; ptype 2 is the subcategory list for
     * mIds that fills the right grid.
     */
    override fun onGetPtypeListSuccess(bean: GetNewProMenuResBean, ptype: Int) {
        when (ptype) {
            1 -> {
                leftList.clear()
                page = 1
                // An empty menu clears the left pane and reuses the failure path, which hides the
                // content and shows the not-configured message.
                if (bean.data.isEmpty()) {
                    leftAdapter.setNewData(leftList)
                    onGetPtypeListFail("", 1)
                    return
                }
                // Clamps a stale selection when the menu has shrunk. For example, a saved position
                // of 5 with 3 returned items falls back to 0.
                if (leftClickPosition >= bean.data.size) {
                    leftClickPosition = 0
                }
                if (leftClickPosition > 0) {
                    bean.data[leftClickPosition - 1].showSplit = true
                }
                bean.data[leftClickPosition].showSplit = true
                bean.data[leftClickPosition].check = true
                leftList.addAll(bean.data)
                mIds = leftList.get(leftClickPosition).ids
                leftAdapter.setNewData(leftList)
//                设置右侧顶部图片
                GlideUtils.loadPic(context!!, bean.data[0].commimgs, storeHeaderListImg!!)
                GlideUtils.loadPic(context!!, bean.data[0].commimgs, storeHeaderGridImg!!)
                // On menu load the same rule as the click handler selects the product list here.
                if (leftList.get(leftClickPosition).sfyrj == 0 || leftList.get(leftClickPosition).ptype == 5) {
                    rvRight?.let {
                        it.layoutManager = LinearLayoutManager(context!!, 1, false)
                    }
                    rvRight?.let {
                        it.adapter = rightAdapter
                    }
                    presenter.getProThreeList(mdid!!, userid!!, mIds, page, limit, "", 1)
                } else {
                    rvRight?.let {
                        it.layoutManager = GridLayoutManager(context!!, 2, 1, false)
                    }
                    rvRight?.let {
                        it.adapter = rightKindAdapter
                    }
                    storeHeaderGridText?.text = "全部" + leftAdapter.data[leftClickPosition].tname + "     >>"
                    presenter.getNewProMenu(2, mIds)
                }

            }
            2 -> {
                // In grid mode page is 1, so a successful reload replaces the grid; the addData
                // branch is only reached if page is above 1.
                isLoadingFinish = true
                if (page == 1) {
                    rightKindAdapter.setNewData(bean.data)
                } else {
                    rightKindAdapter.addData(bean.data)
                }
            }
        }
    }

    override fun onGetPtypeListFail(msg: String, ptype: Int) {
        // Re-enables taps even on failure, so the user is not locked out after an error.
        isLoadingFinish = true
        when (ptype) {
            1 -> {
                storeContent?.visibility = View.GONE
                emptyView?.text = "还没有配置商品哦"
            }
            2 -> {
                // A failed subcategory load only swaps the grid's empty view; the left pane stays
                // visible.
                rightKindAdapter.setEmptyView(R.layout.empty_text_view)
            }
        }
    }

    override fun onGetProListByPTypeNewSuccess(bean: GetProductListByPTypeNewResBean) {
        isLoadingFinish = true
        // Page 1 replaces the list, so a refresh or category change drops old items; later pages
        // are appended.
        if (page == 1) {
            rightAdapter.setNewData(bean.data)
        } else {
            rightAdapter.addData(bean.data)
        }
    }

    override fun onGetProListByPTypeNewFail(msg: String) {
        isLoadingFinish = true
        // On the first page the empty layout is shown. On later pages page is rolled back so that
        // the next load-more asks for the same page again: a failure while loading page 3 leaves
        // page at 2, and the retry requests 3.
        if (page == 1) {
            rightAdapter.setEmptyView(R.layout.empty_text_view)
        } else {
            page--
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; no arguments are read in this
         * class.
         */
        fun newInstence(): StoreNewFrag {
            val args = Bundle()
            val fragment = StoreNewFrag()
            fragment.arguments = args
            return fragment
        }
    }
}
