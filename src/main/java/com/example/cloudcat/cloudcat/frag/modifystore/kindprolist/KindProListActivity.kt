/*
 * Shows a paged product list for one category, filtered by two popup pickers, and loads it through
 * StorePresenter, which answers via the StoreContract.View callbacks. initData reads the intent
 * extras, builds both popups and asks the presenter for their menus; onResume then loads page 1 if
 * the user is logged in. Pull-to-refresh, load-more and popup confirmation all call
 * getProThreeList with the current page and the merged filter id from getSearchId. Results replace
 * the list on page 1 and are appended on later pages. The two filter buttons are made unclickable
 * while a refresh runs and clickable again one second after it or a load-more finishes.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.kindprolist

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity
import com.example.cloudcat.cloudcat.base.BaseActivity
import com.example.cloudcat.cloudcat.frag.modifystore.adapter.KindProListRvAdapter
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import com.example.cloudcat.cloudcat.frag.modifystore.searchact.StoreSearchActivity
import com.example.cloudcat.cloudcat.frag.modifystore.shaixuanpop.StoreShaixuanPopup
import com.example.cloudcat.cloudcat.frag.modifystore.storemvp.StoreContract
import com.example.cloudcat.cloudcat.frag.modifystore.storemvp.StorePresenter
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.example.cloudcat.cloudcat.utils.SpUtil
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import kotlinx.android.synthetic.main.activity_kind_pro_list.*
import razerdp.basepopup.BasePopupWindow

class KindProListActivity : BaseActivity(), StoreContract.View, StoreShaixuanPopup.OnShaiXuanCallBack {

    companion object {
        /**
         * The category id goes under "TYPE_KEY" and type under "INT_KEY"; initData reads these
         * same keys back, so both sides must change together.
         */
        fun startSelf(context: Context, ids: Int, type: Int) {
            val intent = Intent(context, KindProListActivity::class.java)
            intent.putExtra("TYPE_KEY", ids)
            intent.putExtra("INT_KEY", type)
            context.startActivity(intent)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_kind_pro_list
    }

    /**
     * Category id sent with every list request; 0 if the extra is missing.
     */
    private var mIds: Int = 0
    /**
     * Read in onResume only, and only when logged in.
     */
    private var mdid: String? = null
    private var userid: String? = null
    /**
     * Both popups are created in initData; the listeners, onPause and the button handlers assert
     * them non-null, so they depend on initData running first.
     */
    private var popGongxiao: StoreShaixuanPopup?= null
    private var popFuzhi: StoreShaixuanPopup?= null

    private var adapter = KindProListRvAdapter()
    private val presenter = StorePresenter(this)

    /**
     * Page index starts at 1, with 10 rows per request.
     */
    private var page = 1
    private val limit = 10

    /**
     * Selected filter ids per popup; an empty string means that popup adds no filter.
     */
    private var searchIdFuzhi = ""
    private var searchIdGongxiao = ""

    /**
     * The initial 1 is replaced in initData by the "INT_KEY" extra, which defaults to 0.
     */
    private var type = 1

    /**
     * Clears only the stored id for that popup (sxType 0 is fuzhi) and sends no request, so the
     * shown list stays until the next confirm or refresh.
     */
    override fun onReset(sxType: Int) {
        if (sxType == 0) {
                searchIdFuzhi = ""
        } else
            searchIdGongxiao = ""
    }

    /**
     * Empties the list first so old rows don't show under the new filter, then requests page 1;
     * searchId!! throws if the popup passes null.
     */
    override fun onConfirm(searchId: String?, sxType: Int) {
        adapter.setNewData(null)
        refreshLayout.visibility = View.VISIBLE
        if (sxType == 0) {
            searchIdFuzhi = searchId!!
        } else
            searchIdGongxiao = searchId!!
        page = 1
        presenter.getProThreeList(mdid!!, userid!!, mIds, page, limit, getSearchId(), type)
    }

    /**
     * Locks both filter buttons so no popup opens while this refresh is loading.
     */
    override fun onRefreshStart() {
        fuzhi.isClickable = false
        gongxiao.isClickable = false
        refreshLayout.autoRefresh(0)
    }

    /**
     * The refresh header closes after 200 ms, but the buttons unlock only after 1000 ms, posted on
     * a Handler bound to the main thread's looper.
     */
    override fun onRefreshFinish() {
        refreshLayout.finishRefresh(200)
        Handler().postDelayed(object: Runnable {
            override fun run() {
                fuzhi.isClickable = true
                gongxiao.isClickable = true
            }

        }, 1000)
    }

    override fun onLoadMoreFinish() {
            refreshLayout.finishLoadmore(200)
        Handler().postDelayed(object: Runnable {
            override fun run() {
                fuzhi.isClickable = true
                gongxiao.isClickable = true
            }
        }, 1000)
    }

    /**
     * ptype 3 fills the fuzhi popup; any other value fills gongxiao, matching the getNewProMenu(3,
     * 0) and getNewProMenu(4, 0) calls in initData.
     */
    override fun onGetPtypeListSuccess(bean: GetNewProMenuResBean, ptype: Int) {
        if (ptype == 3) {
            popFuzhi?.setDataBean(bean)
        } else
            popGongxiao?.setDataBean(bean)
    }

    override fun onGetPtypeListFail(msg: String, ptype: Int) {
    }

    override fun onGetProListByPTypeNewSuccess(bean: GetProductListByPTypeNewResBean) {
        refreshLayout.visibility = View.VISIBLE
        if (page == 1) {
            adapter.setNewData(bean.data)
        } else
            adapter.addData(bean.data)
    }

    /**
     * On page 1 the list is hidden and a no-match message shown; on later pages page is stepped
     * back, so the next load-more asks for the same page again (page 3 fails → page 2 → next
     * load-more requests 3).
     */
    override fun onGetProListByPTypeNewFail(msg: String) {
        if (page == 1) {
            refreshLayout.visibility = View.GONE
            emptyView.text = "未搜索到条件匹配的商品"
        } else
            page--
    }

    override fun onServerError(t: Throwable) {
        showToastCenter("服务器请求错误：${t.message}")
    }

    /**
     * Popups must be built before initListener, which attaches their dismiss listeners.
     */
    override fun initData() {
        mIds = intent.getIntExtra("TYPE_KEY", 0)
        type = intent.getIntExtra("INT_KEY", 0)
        popFuzhi = StoreShaixuanPopup(this, this, 0)
        popGongxiao = StoreShaixuanPopup(this, this, 1)
        initViews()
        configRvAndRefresh()
        initListener()
        presenter.getNewProMenu(3, 0)
        presenter.getNewProMenu(4, 0)
    }

    /**
     * This runs on every resume, so the list is reloaded from page 1 after returning
     * from details or search. mdid and userid are only read here on the logged-in path. The later
     * non-null assertions in the refresh, load-more and confirm handlers depend on that.
     */
    override fun onResume() {
        super.onResume()
        if (SpUtil.getBooleanValue(this, "islogin")) {
            presenter.isFirstLoad = true
            fuzhi.isClickable = false
            gongxiao.isClickable = false
            // The "" default plus toString() makes both values non-null, which the later !!
            // assertions rely on.
            mdid = SPUtils.get(this, "mdid", "").toString()
            userid = SPUtils.get(this, "userid", "").toString()
            page = 1
            presenter.getProThreeList(mdid!!, userid!!, mIds, page, limit, getSearchId(), type)
        } else {
            refreshLayout.visibility = View.GONE
            emptyView.text = "您还没有登录，请先登录哦"
        }
    }

    /**
     * Scales the banner to screen width at a 1500:176 aspect; for a 1080 px wide screen the ratio
     * is about 8.52, giving a height of 126 px. The back button gets the same height.
     */
    private fun initViews() {
        val imgWidth = 1500
        val imgHeight = 176
        val width = resources.displayMetrics.widthPixels
        val ratio = imgWidth.toFloat() / imgHeight
        val height = (width / ratio).toInt()
        val paramsTop = img_storeTopSearch.layoutParams
        paramsTop?.height = height
        paramsTop?.width = width
        img_storeTopSearch.layoutParams = paramsTop
        val paramsBack = back.layoutParams
        paramsBack?.height = height
        back.layoutParams = paramsBack
    }

    private fun configRvAndRefresh() {
        proList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        proList.adapter = adapter
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this))
    }

    /**
     * Joins the two filter ids with a comma when both are set: "5" and "" gives "5", "5" and "9"
     * gives "5,9".
     */
    private fun getSearchId(): String {
        return when {
            searchIdFuzhi.isEmpty() && searchIdGongxiao.isEmpty() -> ""
            !searchIdFuzhi.isEmpty() && searchIdGongxiao.isEmpty() -> searchIdFuzhi
            searchIdFuzhi.isEmpty() && !searchIdGongxiao.isEmpty() -> searchIdGongxiao
            else -> "$searchIdFuzhi,$searchIdGongxiao"
        }
    }

    private fun initListener() {
        back.setOnClickListener {
            finish()
        }
        rlSearch.setOnClickListener {
            startActivity(Intent(this, StoreSearchActivity::class.java))
        }
        fuzhi.setOnClickListener {
            // The popup opens only when presenter.isLoadding is true and it isn't already showing;
            // setSelector highlights this button until the dismiss listener clears it.
            if (presenter.isLoadding) {
                if (!popFuzhi!!.isShowing) {
                    setSelector(0)
                    popFuzhi?.showPopupWindow(split)
                }
            }
        }
        gongxiao.setOnClickListener {
            if (presenter.isLoadding) {
                if (!popGongxiao!!.isShowing) {
                    setSelector(1)
                    popGongxiao?.showPopupWindow(split)
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (presenter.isLoadding) {
                // Rows are cast to the response's Data type; canbuy is converted with toInt()
                // before being passed to the details screen.
                val data = adapter.data[position] as GetProductListByPTypeNewResBean.Data
                val intent = Intent(this, GoodsDetailsActivity::class.java)
                intent.putExtra("pid", data.pid)
                intent.putExtra("promark", data.promark.toString())
                intent.putExtra("jbdk", data.jbdk)
                intent.putExtra("IS_EXPRESS_KEY", data.isexpress)
                intent.putExtra("IS_BUY_MISS", data.buymiss)
                intent.putExtra("CAN_BUY", data.canbuy.toInt())
                startActivity(intent)
            }
        }
        refreshLayout.setOnMultiPurposeListener(object: OnMultiPurposeListener {
            override fun onFooterPulling(footer: RefreshFooter?, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // page is raised before the request; onGetProListByPTypeNewFail lowers it again if
                // that page fails.
                page++
                presenter.getProThreeList(mdid!!, userid!!, mIds, page, limit, getSearchId(), type)
            }

            override fun onHeaderReleasing(header: RefreshHeader?, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
            }

            override fun onHeaderStartAnimator(header: RefreshHeader?, headerHeight: Int, extendHeight: Int) {
            }

            override fun onStateChanged(refreshLayout: RefreshLayout?, oldState: RefreshState?, newState: RefreshState?) {
            }

            override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {
            }

            override fun onFooterStartAnimator(footer: RefreshFooter?, footerHeight: Int, extendHeight: Int) {
            }

            override fun onFooterReleasing(footer: RefreshFooter?, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {
            }

            override fun onHeaderPulling(header: RefreshHeader?, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // A pull-to-refresh always starts over from page 1 with the current filters.
                page = 1
                presenter.getProThreeList(mdid!!, userid!!, mIds, page, limit, getSearchId(), type)
            }

            override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {
            }

        })
        // Dismissing either popup clears both button highlights through setSelector(2).
        popFuzhi?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                setSelector(2)
            }
        })
        popGongxiao?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                setSelector(2)
            }
        })
    }

    /**
     * 0 selects fuzhi, 1 selects gongxiao, any other value deselects both.
     */
    private fun setSelector(type: Int) {
        when (type) {
            0 -> {
                fuzhi.isSelected = true
                gongxiao.isSelected = false
            }
            1 -> {
                fuzhi.isSelected = false
                gongxiao.isSelected = true
            }
            else -> {
                fuzhi.isSelected = false
                gongxiao.isSelected = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Open popups are closed without animation when the screen pauses, so none is left showing
        // on return.
        if (popGongxiao!!.isShowing) {
            popGongxiao?.dismissWithOutAnimate()
        }
        if (popFuzhi!!.isShowing) {
            popFuzhi?.dismissWithOutAnimate()
        }
    }

}
