package com.example.cloudcat.cloudcat.frag.modifycart.cartmvp

import com.example.cloudcat.cloudcat.frag.modifycart.bean.GetMyGwcListResBean
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GwcJiaJianReqBean
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog

/**
 * Sends the cart requests through CartModel and reports each result to the view; a missing
 * server message is passed on as "".
 */
class CartPresenter(private val view: CartContract.View) : CartContract.Presenter {
    private val model = CartModel

    /**
     * Refresh and load more send the same request; only the page argument tells them apart.
     */
    override fun onRefresh(userid: Int, page: Int, limit: Int) = getMyGwcList(userid, page, limit)

    override fun onLoadMore(userid: Int, page: Int, limit: Int) = getMyGwcList(userid, page, limit)

    /**
     * Ends both the refresh and the load-more indicator on every result, whichever one started
     * the request.
     */
    override fun getMyGwcList(userid: Int, page: Int, limit: Int) {
        model.getMyGwcList(userid, page, limit).subscribe({
            view.onRefreshDismiss()
            // A response with success true but null data is still reported as failure.
            if (it.isSuccess && it.data != null) view.onGetMyGwcListSuceess(it) else view.onGetMyGwcListFail(it.msg ?: "")
        }, {
            // Dismissed on error as well, so the indicator does not stay on after a network
            // failure.
            view.onRefreshDismiss()
            view.onServerError(it)
        })
    }

    override fun getMyGwcJiaJian(bean: GwcJiaJianReqBean) {
        model.getMyGwcJiaJian(bean).subscribe({
            // A null or empty data list counts as failure even when isSuccess is true.
            if (it.isSuccess && !it.data.isNullOrEmpty()) view.onGetMyGwcJiaJianSuccess(it) else view.onGetMyGwcJiaJianFail(it.msg ?: "")
        }, { view.onServerError(it) })
    }

    override fun getMyGwcJiaJianReqBean(dataList: List<GetMyGwcListResBean.Data>, curPosition: Int, userid: Int, count: Int, type: Int): GwcJiaJianReqBean =
            model.getMyGwcJiaJianReqBean(dataList, curPosition, userid, count, type)

    override fun getYhqTip() {
        model.getYhqTip().subscribe({
            // Failure always passes "" here, even if the response has a message.
            if (it.isSuccess && !it.data.isNullOrEmpty()) view.OnGetYhqTipSuccess(it) else view.onGetYhqTipFail("")
        }, { view.onServerError(it) })
    }

    override fun deleteGwcForId(gwcid: Int, position: Int) {
        model.deleteGwcForid(gwcid).subscribe({
            // position is passed back with the result so the view knows which row was deleted.
            if (it.isSuccess) view.onDeleteGwcForIdSuccess(it, position) else view.onDeleteGwcForIdFail(it.msg ?: "")
        }, { view.onServerError(it) })
    }

    override fun addColect(userid: Int, mid: Int, type: Int) {
        model.addCollect(userid, mid, type).subscribe({
            if (it.isSuccess) view.onAddCollectSuccess(it) else view.onAddCollectFail(it.msg ?: "")
        }, { view.onServerError(it) })
    }

    /**
     * The confirmation dialog is handed back with the result, so the view can turn it into the
     * outcome message; a network error is reported the same way.
     */
    override fun clearGwc(userid: Int, dialog: SweetAlertDialog) {
        model.clearGwc(userid).subscribe({
            if (it.isSuccess) view.onClearGwcSuccess(it, dialog) else view.onClearGwcFail(it.msg ?: "", dialog)
        }, { view.onClearGwcFail("网络访问失败，请检查网络设置", dialog) })
    }
}
