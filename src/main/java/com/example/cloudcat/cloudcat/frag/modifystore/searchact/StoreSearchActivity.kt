/*
 * Searches products by the typed name and shows the results in a paged list with pull-to-refresh
 * and load-more. A text watcher keeps likeName current, and the search button, refresh and
 * load-more each send page, limit, mdid, userid and likeName to the presenter. The presenter
 * answers through the SearchView callbacks. Page 1 results replace the list and later pages are
 * appended. initData must run before any request, because mdid and userid are read there and then
 * force-unwrapped.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.searchact

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.act.other_all.GoodsDetailsActivity
import com.example.cloudcat.cloudcat.base.BaseActivity
import com.example.cloudcat.cloudcat.constant.Constant
import com.example.cloudcat.cloudcat.frag.modifystore.adapter.KindProListRvAdapter
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean
import com.example.cloudcat.cloudcat.frag.modifystore.storemvp.StoreContract
import com.example.cloudcat.cloudcat.frag.modifystore.storemvp.StoreSearchPresneter
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_store_search.*

class StoreSearchActivity : BaseActivity(), StoreContract.SearchView {

    private var adapter: KindProListRvAdapter = KindProListRvAdapter()

    private val presenter = StoreSearchPresneter(this@StoreSearchActivity)
    // One-based and counted per request. It is reset to 1 by search and refresh, raised by
    // load-more and lowered when a later page fails, so it tracks the last page that loaded.
    private var page = 1
    private val limit = 20
    private var likeName = ""
    // Filled in initData. The request calls use !! on these, so a request made before initData
    // would throw.
    private var mdid: String? = null
    private var userid: String? = null
    override fun onRefreshStart() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    // Both finish callbacks end the refresh and the load-more animations, so either one stops
    // whichever is running. Exceptions from the view lookup are ignored.
    override fun onRefreshFinish() {
        try {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onLoadMoreFinish() {
        try {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onProSearchSuccess(bean: GetProductListByPTypeNewResBean) {
        refreshLayout.visibility = View.VISIBLE
        // For example, with limit 20, page 1 replaces whatever was shown, while page 3 adds its
        // rows after the 40 already listed.
        if (page == 1) {
            adapter.setNewData(bean.data)
        } else {
            adapter.addData(bean.data)
        }
    }

    override fun onProSearchFail(msg: String) {
        if (page == 1) {
            // A failed first page hides the list, and emptyView shows the server message instead.
            refreshLayout.visibility = View.GONE
            emptyView.text = msg
        } else {
            // For example, load-more raises page from 2 to 3. If page 3 fails, page drops back to
            // 2, so the next load-more asks for page 3 again.
            --page
        }
    }

    override fun onServerError(t: Throwable) {
        // A failed load-more gives its page back, as in onProSearchFail.
        if (page > 1) --page
        showToast("服务器请求错误：${t.message}")
    }

    override fun getLayout() = R.layout.activity_store_search

    override fun initData() {
        // toString makes both values non-null Strings, even when nothing is stored under the key.
        mdid = SPUtils.get(this@StoreSearchActivity, "mdid", "").toString()
        userid = SPUtils.get(this@StoreSearchActivity, "userid", "").toString()
        initListener()
        configRvAndRefresh()
    }

    private fun configRvAndRefresh() {
        rvProList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvProList.adapter = adapter
        // The header and footer give the layout its pull-to-refresh and load-more gestures.
        refreshLayout.setRefreshHeader(ClassicsHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this))
    }

    private fun initListener() {
        back.setOnClickListener {
            finish()
        }
        search.setOnClickListener {
            Constant.hideSoftInput(this@StoreSearchActivity)
            // likeName is filled by the text watcher, so an empty field never reaches the
            // presenter. A new search restarts at page 1 so its results replace the list.
            if (likeName.isEmpty()) showToastCenter("请输入商品名称")
            else {
                page = 1
                presenter.getProSearchList(page, limit, mdid!!, userid!!, likeName)
            }
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                likeName = s.toString()
            }
        })
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // page is raised before the request so that it names the page being asked for. The
                // failure callbacks undo this.
                ++page
                presenter.getProSearchList(page, limit, mdid!!, userid!!, likeName)
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // A refresh reloads from page 1 with the current text, so onProSearchSuccess
                // replaces the list.
                page = 1
                presenter.getProSearchList(page, limit, mdid!!, userid!!, likeName)
            }
        })
        //    商品点击事件
        adapter.setOnItemClickListener { adapter, view, position ->
            Constant.hideSoftInput(this@StoreSearchActivity)
            // Clicks made while the presenter reports that loading is unfinished are ignored.
            // this.adapter is the activity's field, because the lambda parameter adapter shadows
            // it.
            if (presenter.isLoaddingFinish) {
                val data = this.adapter.data[position]
                val intent = Intent(this@StoreSearchActivity, GoodsDetailsActivity::class.java)
                // The clicked product's id, marks and purchase flags are passed to
                // GoodsDetailsActivity as extras under these keys.
                intent.putExtra("pid", data.pid)
                intent.putExtra("promark", data.promark)
                intent.putExtra("jbdk", data.jbdk)
                intent.putExtra("IS_EXPRESS_KEY", data.isexpress)
                intent.putExtra("IS_BUY_MISS", data.buymiss)
                intent.putExtra("CAN_BUY", data.canbuy)
                startActivity(intent)
            }
        }
    }

}
