/*
 * Shows the user's cart as a paged, pull-to-refresh list whose rows can be checked, resized,
 * deleted or collected, and sends the checked rows and their total to the order confirmation
 * screen. The fragment is the View side of CartContract: every server action goes through
 * CartPresenter, and the results come back through the on...Success/Fail callbacks, which update
 * dataBeanList and the widgets. Item clicks use the adapter position as an index into
 * dataBeanList. The checked count is computed here, but the total comes only from the presenter's
 * price responses. configView must run before any of this can happen.
 */
package com.example.cloudcat.cloudcat.frag.modifycart.cart

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.base.BaseFragment
import com.example.cloudcat.cloudcat.base.bean.BaseNomalResBean
import com.example.cloudcat.cloudcat.event.MessageEvent
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GetMyGwcListResBean
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GwcJiaJianResBean
import com.example.cloudcat.cloudcat.frag.modifycart.cart.adapter.CartRvAdapter
import com.example.cloudcat.cloudcat.frag.modifycart.cartmvp.CartContract
import com.example.cloudcat.cloudcat.frag.modifycart.cartmvp.CartPresenter
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.activity.ConfirmAnOrderYHQVipActivity
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetYhqTipResBean
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.example.cloudcat.cloudcat.utils.getUserIdReturnInt
import com.example.cloudcat.cloudcat.utils.isLogin
import com.example.cloudcat.cloudcat.utils.showLoginAlert
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.greenrobot.eventbus.EventBus

import java.io.Serializable

/**
 * Logged-out state hides the bottom bar and the coupon strip and shows a message in the list's
 * empty view instead of loading anything.
 */
class CartFrag : BaseFragment(), CartContract.View {

    private var cartYHQTop: RelativeLayout? = null
    private var cartYHQTipText: LinearLayout? = null
    private var totalPrice: TextView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var cartList: RecyclerView? = null
    private var cartBottom: LinearLayout? = null
    private var checkAll: CheckBox? = null
    private var settlement: LinearLayout? = null
    private var youhuiTip: TextView? = null
    private var adapter: CartRvAdapter? = null
    private var cartProCount: TextView? = null
    private var emptyView: TextView? = null
    /**
     * Last total returned by a price response, reset to 0 whenever the selection or list is reset
     * or a price request fails; settlement refuses to proceed while it is 0 or less.
     */
    private var mTotalPrice = 0.0
    /**
     * Reused buffer, refilled with the checked rows' gwcid values on each settlement click.
     */
    private val mIdList = ArrayList<Int>()
    /**
     * Set only in onResume, so clearing, paging, refreshing and collecting all use the id read at
     * the last logged-in resume, and 0 before that.
     */
    private var userid = 0
    private val presenter = CartPresenter(this)
    /**
     * One-based page number with limit rows per request; it advances before a load-more request
     * and is rolled back if that page fails.
     */
    private var page = 1
    private val limit = 20
    /**
     * The list handed to the adapter on every setNewData call, so index i in a click matches row i
     * on screen.
     */
    private val dataBeanList = ArrayList<GetMyGwcListResBean.Data>()
    private var clearCart: TextView? = null
    private var goStore: TextView? = null

    override fun onServerError(t: Throwable) = showToast("服务器返回错误：${t.message}")

    override fun getRContext(): Context = this.context!!

    override fun onRefreshStart() = refreshLayout!!.autoRefresh()

    /**
     * One callback serves both pull-down refresh and load-more, so both animations are stopped.
     */
    override fun onRefreshDismiss() { refreshLayout!!.finishRefresh(); refreshLayout!!.finishLoadmore() }

    /**
     * Page 1 replaces the rows and later pages append, e.g. a first page of 20 and a second of 5
     * leave 25 rows.
     */
    override fun onGetMyGwcListSuceess(bean: GetMyGwcListResBean) {
        cartBottom!!.visibility = View.VISIBLE
        if (page==1) dataBeanList.clear()
        dataBeanList.addAll(bean.data)
        adapter?.setNewData(dataBeanList)
    }

    /**
     * A failed first page is shown as an empty cart; a failed later page only undoes the increment
     * from onLoadmore, so page 3 failing sets page back to 2 and the next load-more asks for 3
     * again.
     */
    override fun onGetMyGwcListFail(msg: String) {
        if (page==1) {
            dataBeanList.clear()
            adapter?.setNewData(dataBeanList)
            emptyView!!.text = "购物车是空的"
            cartBottom!!.visibility = View.GONE
        } else {
            page -= 1
        }
    }

    /**
     * Reads only the first entry of data for the total and re-binds the list so quantity and check
     * changes made locally are redrawn.
     */
    override fun onGetMyGwcJiaJianSuccess(bean: GwcJiaJianResBean) {
        adapter?.setNewData(dataBeanList)
        mTotalPrice = bean.data[0].totalprice.toDouble()
        totalPrice!!.text = "￥${bean.data[0].totalprice}"
    }

    /**
     * Check flags on the rows are left as they were; only the displayed total, the count and
     * mTotalPrice go back to zero.
     */
    override fun onGetMyGwcJiaJianFail(msg: String) {
        totalPrice!!.text = "￥0.0"
        cartProCount!!.text = "0"
        mTotalPrice = 0.0
    }

    /**
     * Recounts the checked rows from dataBeanList; the isNotEmpty guard keeps select-all off when
     * nothing is left, since 0 checked of 0 rows would otherwise count as all checked.
     */
    override fun onDeleteGwcForIdSuccess(bean: BaseNomalResBean, position: Int) {
        adapter?.remove(position)
        val checkCount = dataBeanList.count { it.isCheck }
        checkAll!!.isChecked = dataBeanList.isNotEmpty() && checkCount == dataBeanList.size
        cartProCount!!.text = "$checkCount"
        mTotalPrice = 0.0
        if (checkCount > 0) {
            // Asks for a new total with the same arguments the select-all path uses;
            // onGetMyGwcJiaJianSuccess then sets mTotalPrice.
            presenter.getMyGwcJiaJian(presenter.getMyGwcJiaJianReqBean(dataBeanList, 0, context!!.getUserIdReturnInt(), 0, 0))
        } else {
            totalPrice!!.text = "￥0.0"
        }
    }
    override fun onDeleteGwcForIdFail(msg: String) = showCustomToast(msg, 2)

    /**
     * Reuses the confirmation dialog passed through clearGwc and turns it into a success alert
     * with no cancel button.
     */
    override fun onClearGwcSuccess(bean: BaseNomalResBean, dialog: SweetAlertDialog) {
        cartBottom!!.visibility = View.GONE
        dataBeanList.clear()
        adapter?.setNewData(dataBeanList)
        dialog.apply {
            titleText = bean.msg
            contentText = ""
            confirmText = "OK"
            showCancelButton(false)
            setCancelClickListener(null)
            setConfirmClickListener(null)
            changeAlertType(SweetAlertDialog.SUCCESS_TYPE)
        }
    }

    override fun onClearGwcFail(msg: String, dialog: SweetAlertDialog) {
        dialog.apply {
            titleText = msg
            contentText = ""
            confirmText = "OK"
            showCancelButton(false)
            setCancelClickListener(null)
            setConfirmClickListener(null)
            changeAlertType(SweetAlertDialog.ERROR_TYPE)
        }
    }

    override fun onAddCollectSuccess(bean: BaseNomalResBean) = showCustomToast(bean.msg, 1)
    override fun onAddCollectFail(msg: String) = showCustomToast(msg, 2)
    override fun OnGetYhqTipSuccess(bean: GetYhqTipResBean) { youhuiTip?.text = bean.data[0].tip }
    override fun onGetYhqTipFail(msg: String) { }

    override fun getLayoutId(): Int = R.layout.frag_cart

    /**
     * findView must run first because configRv needs emptyView, and configRv must run before
     * initListener because the item listeners are attached through adapter?.apply and would be
     * skipped while adapter is null.
     */
    override fun configView() {
        findView()
        configRv()
        initListener()
    }


    private fun findView() {
        cartYHQTop= mView.findViewById(R.id.cartYHQTop)
        cartYHQTipText = mView.findViewById(R.id.cartYHQTipText)
        youhuiTip =mView.findViewById(R.id.youhuiTip)
        clearCart = mView.findViewById(R.id.clearCart)
        goStore = mView.findViewById(R.id.goStore)
        // The empty view is built in code rather than found in the layout; configRv gives it to
        // the adapter, and its text is set later for the empty or logged-out state.
        emptyView = TextView(this.context!!).apply {
            gravity = Gravity.CENTER
        }
        totalPrice = mView.findViewById(R.id.totalPrice)
        refreshLayout = mView.findViewById(R.id.refreshLayout)
        cartList = mView.findViewById(R.id.cartList)
        cartBottom = mView.findViewById(R.id.bottom)
        checkAll = mView.findViewById(R.id.checkAll)
        settlement = mView.findViewById(R.id.settlement)
        cartProCount = mView.findViewById(R.id.cartProCount)
        refreshLayout!!.setRefreshHeader(ClassicsHeader(context))
        refreshLayout!!.setRefreshFooter(ClassicsFooter(context))
    }

    /**
     * Each resume while logged in reloads from page 1 and clears the selection, count and total,
     * so returning from the order screen always starts with nothing checked.
     */
    override fun onResume() {
        super.onResume()
        if (context!!.isLogin()) {
            cartYHQTop!!.visibility=View.VISIBLE
            dataBeanList.clear()
            checkAll!!.isChecked = false
            totalPrice!!.text = "￥0.0"
            cartProCount!!.text = "0"
            mTotalPrice = 0.0
            page = 1
            // The stored user id is read as text and parsed with toInt, so it must be numeric text
            // here.
            userid = SPUtils.get(context, "userid", "") .toString().toInt()
            presenter.getMyGwcList(userid, page, limit)
            presenter.getYhqTip()
        } else {
            emptyView!!.text ="您还没有登录，请先登录哦"
            adapter?.setNewData(null)
            cartBottom!!.visibility = View.GONE
            cartYHQTop!!.visibility=View.GONE
        }

    }

    private fun initListener() {
        clearCart!!.setOnClickListener {
            if (context!!.isLogin()) {
                // The confirm listener passes the dialog itself to clearGwc so the result
                // callbacks can change it in place.
                SweetAlertDialog(context!!, SweetAlertDialog.WARNING_TYPE).apply {
                    titleText = "是否确认清空购物车？"
                    contentText = "清空后不能恢复"
                    cancelText = "取消"
                    confirmText = "确认"
                    showCancelButton(true)
                    setCancelClickListener(null)
                    setConfirmClickListener {
                        presenter.clearGwc(userid,it)
                    }
                    show()
                }
            } else {
                context!!.showLoginAlert()
            }
        }
        // Posts a MessageEvent carrying R.id.fragment_store on the default EventBus rather than
        // opening anything from here.
        goStore?.setOnClickListener {
            val messageEvent = MessageEvent()
            messageEvent.setCheckId(R.id.fragment_store)
            EventBus.getDefault().post(messageEvent)
        }
        // Inside the listener, context and finish calls refer to the SmartRefreshLayout itself
        refreshLayout!!.run {
            setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener{
                override fun onLoadmore(refreshLayout: RefreshLayout?) {
                    if (context!!.isLogin()){
                        checkAll!!.isChecked = false
                        ++page
                        presenter.onRefresh(userid, page, limit)
                    } else {
                        context!!.showLoginAlert()
                        finishLoadmore()
                    }
                }

                // Same reset as onResume, but the reload goes through presenter.onRefresh instead
                // of getMyGwcList.
                override fun onRefresh(refreshLayout: RefreshLayout?) {
                    if (context!!.isLogin()){
                        dataBeanList.clear()
                        checkAll!!.isChecked = false
                        totalPrice!!.text = "￥0.0"
                        cartProCount!!.text = "0"
                        mTotalPrice = 0.0
                        page = 1
                        presenter.onRefresh(userid, page, limit)
                    } else {
                        context!!.showLoginAlert()
                        finishRefresh()
                    }
                }
            })
        }
        adapter?.apply {
            // i is used directly as an index into dataBeanList, so the adapter must not add rows
            // before the data, such as a header.
            setOnItemChildClickListener { _, view, i ->
                when (view.id) {
                    R.id.delete -> {
                        if (dataBeanList.isNotEmpty()) presenter.deleteGwcForId(dataBeanList[i].gwcid, i)
                    }
                    R.id.checkItem -> {
                        if (dataBeanList.isNotEmpty()) {
                            var isCheckAll: Boolean = true
                            var checkCount = 0
                            // Flips the tapped row and then recounts every row, e.g. with 3 rows
                            // of which 2 end up checked, select-all is cleared and the count shows
                            // 2.
                            dataBeanList[i].isCheck = !dataBeanList[i].isCheck
                            dataBeanList.forEach {
                                if (!it.isCheck) {
                                    isCheckAll = false
                                } else {
                                    ++checkCount
                                }
                            }
                            checkAll!!.isChecked = isCheckAll
                            cartProCount!!.text = "$checkCount"
                            // Toggle requests pass the tapped index with flags 0, 0, subtract
                            // passes 1, 0 and add passes 1, 1, all with the full list.
                            presenter.getMyGwcJiaJian(presenter.getMyGwcJiaJianReqBean(dataBeanList, i, context.getUserIdReturnInt(), 0, 0))
                        }
                    }
                    R.id.btn_subtract -> {
                        if (dataBeanList.isNotEmpty()) {
                            var counts = dataBeanList[i].counts
                            // A quantity of 1 is never reduced and sends no request, so the delete
                            // button is the only way to drop a row.
                            if (counts > 1) {
                                dataBeanList[i].counts = --counts
                                presenter.getMyGwcJiaJian(presenter.getMyGwcJiaJianReqBean(dataBeanList, i, context.getUserIdReturnInt(), 1, 0))
                            }
                        }
                    }
                    R.id.btn_add -> {
                        if (dataBeanList.isNotEmpty()) {
                            var counts = dataBeanList[i].counts
                            // The new quantity is written to the row before the request is sent;
                            // the success callback re-binds the list to show it.
                            dataBeanList[i].counts = ++counts
                            presenter.getMyGwcJiaJian(presenter.getMyGwcJiaJianReqBean(dataBeanList, i, context.getUserIdReturnInt(), 1, 1))
                        }
                    }

                    R.id.collect -> {
                        if (dataBeanList.isNotEmpty()) {
                            val pid: Int = dataBeanList[i].spid
                            // Collecting uses the row's spid, unlike delete, which uses gwcid.
                            presenter.addColect(userid, pid, 0)
                        }
                    }
                }

            }
        }
        // When the click listener runs, the CheckBox has already toggled itself, so isChecked is
        // the new state applied to every row; with an empty list the box still toggles but nothing
        // else changes.
        checkAll!!.setOnClickListener {
            if (dataBeanList.isNotEmpty()) {
                dataBeanList.forEach {
                    it.isCheck = checkAll!!.isChecked
                }
                adapter?.setNewData(dataBeanList)
                if (checkAll!!.isChecked) {
                    // The count is simply the row count, since every row has just been checked.
                    cartProCount!!.text = "${dataBeanList.size}"
                    presenter.getMyGwcJiaJian(presenter.getMyGwcJiaJianReqBean(dataBeanList, 0, context!!.getUserIdReturnInt(), 0, 0))
                } else {
                    totalPrice!!.text = "￥0.0"
                    cartProCount!!.text = "0"
                    mTotalPrice = 0.0
                }
            }
        }
        // Both an empty selection and a non-positive mTotalPrice show the same toast; mTotalPrice
        // can stay 0 with rows checked if the latest price request failed.
        settlement?.setOnClickListener {
            mIdList.clear()
            dataBeanList.forEach {
                if (it.isCheck) mIdList.add(it.gwcid)
            }
            if (mIdList.isEmpty()) {
                showCustomToast("您还没有选择商品哦", 2)
            } else {
                if (mTotalPrice <= 0) {
                    showCustomToast("您还没有选择商品哦", 2)
                } else {
                    val intent =
                            Intent(activity, ConfirmAnOrderYHQVipActivity::class.java)
                    // Sends the ArrayList of gwcid values as a Serializable extra, along with the
                    // total and flag 2.
                    intent.putExtra("idList", mIdList as Serializable)
                    intent.putExtra("price", mTotalPrice)
                    intent.putExtra("flag", 2)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Sets up a vertical list with the empty view attached; it runs before initListener so the
     * adapter exists when item listeners are attached.
     */
    private fun configRv() {
        adapter = CartRvAdapter(context!!)
        cartList!!.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        cartList!!.adapter = adapter
        adapter?.emptyView = emptyView
    }

}
