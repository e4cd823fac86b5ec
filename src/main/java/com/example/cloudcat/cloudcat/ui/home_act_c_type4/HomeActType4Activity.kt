/*
 * Shows a detail page made of an HTML WebView and an item list, loaded from one of two endpoints
 * chosen by the INT_KEY intent extra. initData sets up the views first and then starts the
 * request. The response callback runs on the main thread, refills dataBeanList, hands it to the
 * adapter and loads the details HTML. The activity also serves as the item-click listener,
 * resolving positions against the same dataBeanList to open GoodsDetailsActivity, and onDestroy
 * tears down the WebView.
 */
package com.example.cloudcat.cloudcat.ui.home_act_c_type4

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity
import com.example.cloudcat.cloudcat.base.BaseActivity
import com.example.cloudcat.cloudcat.interfaces.OnItemClickListener
import com.example.cloudcat.cloudcat.ui.home_act_c_type4.adapter.GgwDetailListRvAdapter
import com.example.cloudcat.cloudcat.ui.home_act_c_type4.bean.GgwDetailListResBean
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager

import kotlinx.android.synthetic.main.activity_home_act_type4.*

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class HomeActType4Activity:BaseActivity(),OnItemClickListener<Int> {

    private var adapter: GgwDetailListRvAdapter? = null
    /**
     * Shared between the response callbacks, which refill it, and onClick, which indexes it by
     * adapter position.
     */
    private val dataBeanList=ArrayList<GgwDetailListResBean.DataBean.ListBean>()

    override fun getLayout(): Int {
        return R.layout.activity_home_act_type4
    }

    override fun initData() {
        val type1Or2 = intent.getIntExtra("INT_KEY", 0)
        val userId = SPUtils[this, "userid", ""].toString()
        // The views must exist before a request starts, since the callbacks use both the web view
        // and the adapter.
        initViews()
        // 99 and 100 select the endpoint; any other value, including the default 0, makes no
        // request and leaves the page empty.
        when(type1Or2){
            99->{
                getGuanggaoweiDetialList(userId)
            }
            100->{
                getHomePopupDetailsList(userId)
            }
        }
    }

    private fun initViews() {
        val mWebSettings: WebSettings = webViewHomeAct4.settings
        mWebSettings.setSupportZoom(true)
        // Wide viewport plus overview mode scales the details HTML to the screen width.
        mWebSettings.setLoadWithOverviewMode(true)
        mWebSettings.setUseWideViewPort(true)
        mWebSettings.setDefaultTextEncodingName("utf-8")
        mWebSettings.setLoadsImagesAutomatically(true)
        mWebSettings.javaScriptEnabled = true

        adapter= GgwDetailListRvAdapter(this,this)
        rvListHomeAct4.layoutManager= LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        rvListHomeAct4.adapter=adapter
    }

    //广告位详情
    private fun getGuanggaoweiDetialList(userId: String) {
        val build = RetrofitAPIManager.provideClientApi()
        val call = build.guangaoweiDetailsList(userId)
        // The request runs on the IO scheduler and the callbacks run on the main thread, which
        // they need in order to touch views.
        val tokenObservable = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        tokenObservable.subscribe(Action1 { t: GgwDetailListResBean? ->
            dataBeanList.clear()
            // On failure the list stays empty, but the details HTML is still loaded from the
            // response.
            if (t!!.isSuccess){
                dataBeanList.addAll(t.data.list)
            }
            webViewHomeAct4.loadDataWithBaseURL(null, t.data.details,
                    "text/html", "UTF-8", null)
            adapter?.setDataBeanList(dataBeanList)
        }, Action1 { t: Throwable ->
            showToast("服务器请求错误：" + t.message)
        })
    }

    //首页弹窗详情
    private fun getHomePopupDetailsList(userId: String) {
        val build = RetrofitAPIManager.provideClientApi()
        val call = build.homePopupDetailsList(userId)
        val tokenObservable = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        tokenObservable.subscribe(Action1 { t: GgwDetailListResBean? ->
            dataBeanList.clear()
            if (t!!.isSuccess){
                dataBeanList.addAll(t.data.list)
            }
            webViewHomeAct4.loadDataWithBaseURL(null, t.data.details,
                    "text/html", "UTF-8", null)
            adapter?.setDataBeanList(dataBeanList)
        }, Action1 { t: Throwable ->
            showToast("服务器请求错误：" + t.message)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        //清空所有
        webViewHomeAct4.clearHistory()
        val parent = webViewHomeAct4.parent
        (parent as ViewGroup).removeView(webViewHomeAct4)
        webViewHomeAct4.loadUrl("about:blank")
        webViewHomeAct4.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webViewHomeAct4.stopLoading()
        webViewHomeAct4.webChromeClient = null
        webViewHomeAct4.webViewClient = null
        webViewHomeAct4.destroy()
    }

    /**
     * Called with a row view and its position, it only installs a listener, so navigation happens
     * on the view's next tap, using the position captured now.
     */
    override fun onClick(view: View?, t: Int?) {
        view?.setOnClickListener(View.OnClickListener {
            val bean = dataBeanList[t!!]
            val intent = Intent(this@HomeActType4Activity, GoodsDetailsActivity::class.java)
            // Each extra is copied from the bean at that position for GoodsDetailsActivity to
            // read.
            intent.putExtra("pid", bean.pid)

            intent.putExtra("promark", bean.promark)
            intent.putExtra("jbdk", bean.jbdk)
            intent.putExtra("IS_EXPRESS_KEY", bean.isexpress)
            intent.putExtra("IS_BUY_MISS", bean.buymiss)

            intent.putExtra("CAN_BUY", bean.canbuy)//可购买状态
            this@HomeActType4Activity.startActivity(intent)
        })
    }
}
