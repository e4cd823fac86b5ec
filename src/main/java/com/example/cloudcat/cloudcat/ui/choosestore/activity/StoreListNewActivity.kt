/*
 * Shows stores near the coordinates held in UrlContant and lets the user search them by name, with
 * both requests refilling the shared mList behind one StoreListAdapter. A tapped row acts on the
 * launch extra "TYPE_KEY". With 100, it asks for confirmation, sends a store change for the saved
 * user and, on success, stores the new store in SPUtils and closes. With 0, it hands the store
 * name and id back to the caller and closes. initData reads the extras and saved user id, attaches
 * listeners and the adapter, then starts the initial load.
 */
package com.example.cloudcat.cloudcat.ui.choosestore.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.adapter.other_all.StoreListAdapter
import com.example.cloudcat.cloudcat.act.other_all.MaterialActivity
import com.example.cloudcat.cloudcat.base.BaseActivity
import com.example.cloudcat.cloudcat.constant.Constant
import com.example.cloudcat.cloudcat.constant.UrlContant
import com.example.cloudcat.cloudcat.entity.StoreListBeans
import com.example.cloudcat.cloudcat.interfaces.OnObjectCallBack
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading
import com.example.cloudcat.cloudcat.ui.modifymd.bean.UserStoModResBean
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager
import com.lzy.okgo.OkGo

import okhttp3.Call
import okhttp3.Response

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**[type] 0->物料添加门店 100->更新门店 -1->无自定义传值行为*/
class StoreListNewActivity : BaseActivity() {
    /**
     * Bound to mList, so each request changes mList and then calls notifyDataSetChanged to redraw.
     */
    private var storeListAdapter: StoreListAdapter? = null
    override fun getLayout(): Int {
        return R.layout.activity_store_list_new
    }

    /**
     * Holds "TYPE_KEY", which defaults to -1 when the caller passes none; only 0 and 100 give a
     * tap any effect.
     */
    var type: Int? = null
    /**
     * The stored "userid" value turned into text, sent as the user in the store change request.
     */
    var userId: String? = null
    override fun initData() {

        type = intent.getIntExtra("TYPE_KEY", -1)
        userId = SPUtils.get(this@StoreListNewActivity, "userid", "").toString()
        initListeners()
        // The adapter wraps this same mList instance, so the later clear and addAll calls show up
        // once it is notified.
        storeListAdapter = StoreListAdapter(mList, this@StoreListNewActivity);
        val storeListshow = findViewById<ListView>(R.id.lv_storeListShow)
       
        storeListshow.adapter = storeListAdapter
        intData(UrlContant.lat.toString() + "", UrlContant.lng.toString() + "")
    }

    private fun initListeners() {
        findViewById<ListView>(R.id.lv_storeListShow).setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes mList directly, which matches the adapter rows because the
                // adapter is built on that list.
                if (type != null && type == 100) {
                    val storename = mList[position].storename
                    val storeid = mList[position].storeid
                    // The store change request is sent only from the callback passed to
                    // customAlert, so the request depends on that dialog.
                    Constant.customAlert(mContext, "您确定要更改门店为 '$storename' 吗？", null, object : OnObjectCallBack<View> {
                        override fun onCallBack(clickedView: View) {
                            sendUserStoreMod(userId!!, storeid, storename)
                        }
                    })
                } else if (type != null && type == 0) {
                    // Type 0 returns the choice: "tag" carries the store name and "id" the store
                    // id, with RESULT_OK, before finishing.
                    val intent = Intent(this@StoreListNewActivity, MaterialActivity::class.java)
                    intent.putExtra("tag", mList[position].storename)//内容
                    intent.putExtra("id", mList[position].storeid)//门店ID
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            }
        })
             findViewById<TextView>(R.id.tv_storeSearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val input = findViewById<EditText>(R.id.et_storeInput).text.toString()
                // An empty search box shows a toast and sends no request, so the current list
                // stays as it is.
                if (!TextUtils.isEmpty(input)) {
                    searchStoreReq(UrlContant.lat!!, UrlContant.lng!!, input)
                } else {
                    showToast("请输入门店名称")
                }
            }
        })

    }

    /**
     * 门店切换网络请求
     * */
    fun sendUserStoreMod(userid: String, storeid: String, storename: String) {
        val apiService = RetrofitAPIManager.provideClientApi()
        val observable = apiService.userStoMod(userid, storeid)
        // The request runs on an io thread and its result arrives on the main thread, so the
        // toasts and finish() run on the UI thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Action1<UserStoModResBean> { bean ->
            if (bean.isSuccess) {
                showToast(bean.msg)
                // The saved values come from the server response, not from the tapped row; a null
                // saddress is stored as an empty string.
                SPUtils.put(this@StoreListNewActivity, "mdid", bean.data.storeid)
                SPUtils.put(this@StoreListNewActivity, "storename", bean.data.storename)
                val address = if (bean.data.saddress == null) "" else bean.data.saddress
                SPUtils.put(this@StoreListNewActivity, "saddress", address)
                finish()
            } else {
                showToast(bean.msg)
            }
        }, Action1<Throwable> { t -> showToast("服务器请求错误：" + t.message) })

    }

    /**
     * 门店搜索请求
     * */
    private fun searchStoreReq(lat: Double, lng: Double, sword: String?) {
        intent.getStringExtra("phone")

        OkGo.get(UrlContant.GET_STORELIST_SEARCH).tag(this).params("sword", sword).params("lon", lng)
            .params("lat", lat)
            .execute(object : CustomCallBackNoLoading<StoreListBeans>(this@StoreListNewActivity) {

                override fun onSuccess(storeListBeans: StoreListBeans, call: Call, response: Response) {
                    // The list is emptied and redrawn before the result is checked, so a failed or
                    // empty search shows a toast over an empty list.
                    mList.clear()
                    storeListAdapter?.notifyDataSetChanged()
                    if (storeListBeans.isSuccess) {
                        if (storeListBeans.data != null && storeListBeans.data.size > 0) {
                            mList.addAll(storeListBeans.data)
                            storeListAdapter?.notifyDataSetChanged()
                        } else {
                            showToast(storeListBeans.msg)

                        }
                    } else {
                        showToast(storeListBeans.msg)
                    }
                }
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    // Errors show the exception message; for example, a failed search leaves the
                    // list empty because of the clear above.
                    showToast("服务器请求错误：" + e?.message)
                }
            })
    }

    /**okgo请求门店列表*/
    private fun intData(lat: String, lng: String) {

        var phone: String? = intent.getStringExtra("phone")


        // "userid" carries the "phone" extra, or "0" when it is missing or empty; "mdid" is always
        // "0".
        OkGo.get(UrlContant.GET_STORELIST_NEW).tag(this)
            .params("userid", if (TextUtils.isEmpty(phone)) "0" else phone).params("mdid", "0").params("lon", lng)
            .params("lat", lat)
            .execute(object : CustomCallBackNoLoading<StoreListBeans>(this@StoreListNewActivity) {

                override fun onSuccess(storeListBeans: StoreListBeans, call: Call, response: Response) {
                    // The list is redrawn only after new rows are added.
                    mList.clear()
                    if (storeListBeans.isSuccess) {
                        if (storeListBeans.data != null && storeListBeans.data.size > 0) {
                            mList.addAll(storeListBeans.data)
                           storeListAdapter?.notifyDataSetChanged()
                        } else {
                            showToast(storeListBeans.msg)
                        }
                    } else {
                        showToast(storeListBeans.msg)
                    }
                }
            })

    }

  /**
   * This is the single list shared by the adapter, the tap handler and both store requests.
   */
  var mList: ArrayList<StoreListBeans.DataBean> = ArrayList()
}
