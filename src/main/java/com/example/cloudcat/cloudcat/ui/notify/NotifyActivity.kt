/*
 * Notification screen with a pull-to-refresh list of recent notices, four buttons that each open
 * the full list for one notice type, and tap handling that routes each notice by its type.
 * onResume and a pull-down both call getWeiDuXX, which clears beanList and refills it from the
 * first page of results. Every branch of that fetch hands beanList to the adapter, so the
 * adapter's data and beanList stay the same list. Tapping a notice whose state is 1 first sends a
 * read-state request and then opens the screen for its type; type 21 needs a second Retrofit
 * request before it can navigate.
 */
package com.example.cloudcat.cloudcat.ui.notify

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.act.meiwen.CloudCatBeautifulDetailsActivity
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity
import com.example.cloudcat.cloudcat.act.other_all.NotificationsActivity
import com.example.cloudcat.cloudcat.act.other_all.PlatformToPushDetailsActivity
import com.example.cloudcat.cloudcat.act.redpacket.HongBaoYuLanActivity
import com.example.cloudcat.cloudcat.base.BaseActivity
import com.example.cloudcat.cloudcat.constant.UrlContant
import com.example.cloudcat.cloudcat.entity.NormalResponseBean
import com.example.cloudcat.cloudcat.entity.PlatformToPushBeans
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading
import com.example.cloudcat.cloudcat.service.ApiService
import com.example.cloudcat.cloudcat.ui.lottery.bean.GetUserIsLotteryResBean
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.example.cloudcat.cloudcat.utils.T
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager
import com.lzy.okgo.OkGo
import com.scwang.smartrefresh.layout.footer.FalsifyFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_notify.*
import okhttp3.Call
import okhttp3.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 通知
 */
class NotifyActivity : BaseActivity() {

    private val adapter = NotiifyRvAdapter()
    /**
     * Reused buffer: each fetch clears it before adding rows, so repeated refreshes do not stack
     * old rows.
     */
    private val beanList = ArrayList<PlatformToPushBeans.DataBean>()


    override fun getLayout(): Int {
        return R.layout.activity_notify
    }

    override fun initData() {
        wdxxList.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        wdxxList.adapter = adapter
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        // Only the header triggers a reload; no load-more listener is set, which matches the
        // single-page request in getWeiDuXX.
        refreshLayout.setRefreshFooter(FalsifyFooter(this))
        initListener()
    }

    private fun initListener() {
        llBack.setOnClickListener { finish() }
        refreshLayout.setOnRefreshListener { getWeiDuXX() }
        // Each button passes the type code of one notice kind as ntype; these are the same codes
        // (1, 3, 13, 21) that the item click below branches on.
        ymxx.setOnClickListener {
            val intent = Intent(this, NotificationsActivity::class.java)
            intent.putExtra("ntype", 1)
            startActivity(intent)
        }
        ymmx.setOnClickListener {
            val intent = Intent(this, NotificationsActivity::class.java)
            intent.putExtra("ntype", 3)
            startActivity(intent)
        }
        lhb.setOnClickListener {
            val intent = Intent(this, NotificationsActivity::class.java)
            intent.putExtra("ntype", 13)
            startActivity(intent)
        }
        cj.setOnClickListener {
            val intent = Intent(this, NotificationsActivity::class.java)
            intent.putExtra("ntype", 21)
            startActivity(intent)
        }

        adapter.setOnItemClickListener { quickAdapter, view, position ->
            val item = adapter.data[position] as PlatformToPushBeans.DataBean?
            val type = item!!.ntype

            // State 1 is the only value that sends the read request, and that request does not
            // wait before navigation, so the next screen opens at once.
            if (item.state == 1) {
                requestRead(item) //修改消息阅读状态
            }
            // Any other type code matches no branch, so the tap does nothing beyond the read
            // request above.
            when (type) {
                1 -> { //云猫消息
                    val intent = Intent(this, PlatformToPushDetailsActivity::class.java)
                    intent.putExtra("url", item.nimages)
                    startActivity(intent)
                }
                3 -> { //云猫美学
                    try {
                        val intent = Intent(this, CloudCatBeautifulDetailsActivity::class.java)
                        // cilckid is converted to an Int here; a non-numeric value throws, the
                        // exception is caught, and no screen opens.
                        intent.putExtra("mxid", item.cilckid.toInt())
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                13 -> { //新用户红包
                    // Passes the fixed type 13, a fixed subtitle and the notice's nimages as
                    // TXT_URL.
                    val intent = Intent(this, HongBaoYuLanActivity::class.java)
                    intent.putExtra("ntype", 13)
                    intent.putExtra("PT_SUBTITLE_KEY", "领红包")
                    intent.putExtra("TXT_URL", item.nimages)
                    startActivity(intent)
                }
                21 -> { //抽奖
                    // Type 21 navigates only after the lottery request returns; see
                    // sendGetUserLottery.
                    sendGetUserLottery("" + SPUtils.get(this, "userid", "").toString())
                }
            }
        }
    }

    /**
     * The list is fetched again each time the screen comes back into view, not only on first
     * creation.
     */
    override fun onResume() {
        super.onResume()
        getWeiDuXX()
    }

    /**
     * 获取未读消息
     */
    private fun getWeiDuXX() {
        // The list stays hidden until a successful response shows it again; after a failed or
        // errored request it remains hidden.
        wdxxList.visibility = View.GONE
        // Only page 1 with limit 20 is requested, with type and showtype both 0, and no later page
        // is ever fetched.
        OkGo.get(UrlContant.Gettzliebiaolist)
                .tag(this)
                .params("userid", "" + SPUtils.get(this, "userid", "").toString())
                .params("type", 0)
                .params("showtype", 0)
                .params("page", 1)
                .params("limit", 20)
                .execute(object : CustomCallBackNoLoading<PlatformToPushBeans>(this) {
                    override fun onSuccess(bean: PlatformToPushBeans, call: Call, response: Response) {
                        // finishRefresh runs in both callbacks, so the pull-down header stops
                        // whether the request succeeds or fails.
                        refreshLayout.finishRefresh()
                        beanList.clear()

                        if (bean.isSuccess) {
                            wdxxList.visibility = View.VISIBLE

                            beanList.addAll(bean.data)
                            adapter.setNewData(beanList)
                        } else {
                            // beanList was already cleared above, so an unsuccessful response
                            // empties the adapter.
                            adapter.setNewData(beanList)
                        }
                    }

                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        refreshLayout.finishRefresh()
                        beanList.clear()
                        // An error also leaves an empty list behind instead of the previous rows.
                        adapter.setNewData(beanList)
                    }
                })
    }

    private fun requestRead(item: PlatformToPushBeans.DataBean?) {
        // A null item or a negative nid skips the request entirely.
        if (item != null && item.nid >= 0) {
            OkGo.get(UrlContant.NOTICE_READ_STATE).tag(this)
                    .params("nid", item.nid)
                    .params("userid", "" + SPUtils.get(this, "userid", "").toString())
                    .execute(object : CustomCallBackNoLoading<NormalResponseBean>(this) {
                        override fun onSuccess(entity: NormalResponseBean, call: Call, response: Response) {
                            entity.isSuccess
                        }
                    })
        }
    }

    /**
     * 用户当前是否参与抽奖
     */
    private fun sendGetUserLottery(userid: String?) {
        var service: ApiService = RetrofitAPIManager.provideClientApi()
        var ob: Observable<GetUserIsLotteryResBean> = service.getUserLottery(userid)
        // The request runs on the io scheduler, and results come back on the main thread, where
        // starting an activity and showing toasts take place.
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    if (info.isSuccess) {
                        //跳转到商品详情页
                        val intent = Intent(this, GoodsDetailsActivity::class.java)
                        // The response fields are copied into extras; promark and jbdk are turned
                        // into strings, and the rest keep their own types.
                        intent.putExtra("pid", info.data.pid)
                        intent.putExtra("promark", "" + info.data.promark)
                        intent.putExtra("jbdk", "" + info.data.jbdk)
                        intent.putExtra("IS_EXPRESS_KEY", info.data.isexpress)
                        intent.putExtra("IS_BUY_MISS", info.data.buymiss)
                        intent.putExtra("CAN_BUY", info.data.canbuy)
                        startActivity(intent)
                    } else {
                        // When the response is unsuccessful, only the server message is shown and
                        // no screen opens.
                        T.showToast(this, info.msg)
                    }
                },
                        {err ->
                            try {
                                // The toast call is wrapped so that an exception thrown while
                                // showing the error is caught and printed.
                                T.showToast(this, err.message)
                            }catch (e : Exception){
                                e.printStackTrace()
                            }
                        })
    }
}
