/*
 * Shows a vertical list of bargain items fetched for the stored user id, and opens a detail screen
 * for the tapped item. initData builds the adapter over mDataBeanList, wires the click handler and
 * then starts the request. The Rx callback is delivered on the main thread, appends the response
 * rows to that same list and hands the list back to the adapter.
 */
package com.example.cloudcat.cloudcat.ui.kanjia.acitivity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.widget.LinearLayout
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.base.BaseActivity
import com.example.cloudcat.cloudcat.service.ApiService
import com.example.cloudcat.cloudcat.ui.kanjia.adapter.KanJiaRvAdapter
import com.example.cloudcat.cloudcat.ui.kanjia.bean.KanJiaListResBean
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager
import kotlinx.android.synthetic.main.activity_kan_jia_list.*
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 砍价列表
 */
class KanJiaListActivity : BaseActivity() {
    /**
     * Backing list shared with the adapter. The response callback only appends to it and never
     * clears it.
     */
    private var mDataBeanList: ArrayList<KanJiaListResBean.DataBean> = ArrayList()
    private var adapter: KanJiaRvAdapter? = null

    override fun getLayout(): Int {
        return R.layout.activity_kan_jia_list
    }

    override fun initData() {
        adapter = KanJiaRvAdapter(this, mDataBeanList!!)
        rv_kanJiaList.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
        rv_kanJiaList.adapter = adapter
        // The click position indexes the adapter's current data, which setNewData points at
        // mDataBeanList; the item's ids is passed to the detail screen as ITEM_ID.
        adapter!!.setOnItemClickListener { quickAdapter, view, position ->
            var bean = adapter!!.data[position] as KanJiaListResBean.DataBean
            startActivity(
                Intent(this, KanJiaDetailActivity::class.java).
                putExtra("ITEM_ID",bean.ids)
            )
        }
        // When no user id is saved, the empty-string default is sent as the id.
        sendGetStoreKanJiaList(SPUtils.get(this,"userid","").toString())
    }

    private fun sendGetStoreKanJiaList(userid: String?) {
        //基础请求服务
        var service: ApiService = RetrofitAPIManager.provideClientApi()
        var ob: Observable<KanJiaListResBean> = service.getStoreKanJiaPro(userid)
        ob.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<KanJiaListResBean>{
                    override fun call(data: KanJiaListResBean?) {
                        // On an unsuccessful response only the server message is toasted, but the
                        // list is still re-bound below, so rows already in mDataBeanList stay on
                        // screen.
                        if (data!!.isSuccess){
                            mDataBeanList!!.addAll(data!!.data)
                        }else{
                            showToast(data.msg)
                        }
                        adapter!!.setNewData(mDataBeanList!!)
                    }
                },object : Action1<Throwable>{
                    override fun call(p0: Throwable?) {
                        showToast("服务器请求错误："+p0!!.message)
                    }
                })
    }
}
