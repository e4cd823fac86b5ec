/*
 * The MVP contract for the cart screen: the Presenter takes the user's actions, calls the Model,
 * which returns rx Observables for the network work, and reports each result through View
 * callbacks. Every remote operation has a matching success and fail callback on View. The one
 * exception is the request bean for add or subtract, which both Presenter and Model build
 * synchronously from the list entry at curPosition.
 */
package com.example.cloudcat.cloudcat.frag.modifycart.cartmvp

import com.example.cloudcat.cloudcat.base.bean.BaseNomalResBean
import com.example.cloudcat.cloudcat.base.mvpview.BaseView
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GetMyGwcListResBean
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GwcJiaJianReqBean
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GwcJiaJianResBean
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetYhqTipResBean
import com.example.cloudcat.cloudcat.widget.SweetAlert.SweetAlertDialog
import rx.Observable

/**
 * The Model's delete and clear calls take no row position or dialog. The Presenter has to hold the
 * position and the SweetAlertDialog it was given and pass them back through
 * onDeleteGwcForIdSuccess and onClearGwcSuccess or onClearGwcFail. This lets the View remove the
 * right row or close the dialog. onRefresh and onLoadMore take the same userid, page and limit as
 * getMyGwcList, and onRefreshStart and onRefreshDismiss mark the start and end of a refresh.
 */
interface CartContract {

    /*View层暴漏的接口，其中的方法是留给View层实现的*/
    interface View : BaseView {

        /*下拉刷新开始*/
        fun onRefreshStart()

        /*下拉刷新结束*/
        fun onRefreshDismiss()

        /*获取我的购物车列表成功*/
        fun onGetMyGwcListSuceess(bean: GetMyGwcListResBean)

        /*获取我的购物车列表失败*/
        fun onGetMyGwcListFail(msg: String)

        /*购物车加减操作成功*/
        fun onGetMyGwcJiaJianSuccess(bean: GwcJiaJianResBean)

        /*购物车加减操作失败*/
        fun onGetMyGwcJiaJianFail(msg: String)

        /*获取金额提示成功*/
        fun OnGetYhqTipSuccess(bean: GetYhqTipResBean)

        /*获取金额提示失败*/
        fun onGetYhqTipFail(msg: String)

        /*移除商品成功*/
        fun onDeleteGwcForIdSuccess(bean: BaseNomalResBean, position: Int)

        /*移除商品失败*/
        fun onDeleteGwcForIdFail(msg: String)

        /*加入商品收藏成功*/
        fun onAddCollectSuccess(bean: BaseNomalResBean)

        /*加入商品收藏失败*/
        fun onAddCollectFail(msg: String)

        /*清空购物车成功*/
        fun onClearGwcSuccess(bean: BaseNomalResBean, dialog: SweetAlertDialog)

        /*清空购物车失败*/
        fun onClearGwcFail(msg: String, dialog: SweetAlertDialog)
    }

    /*Presenter实现的接口*/
    interface Presenter {

        /*下拉刷新*/
        fun onRefresh(userid: Int, page: Int, limit: Int)

        /*上拉加载更多*/
        fun onLoadMore(userid: Int, page: Int, limit: Int)

        /*获取购物车数据*/
        fun getMyGwcList(userid: Int, page: Int, limit: Int)

        /*获取加减购物车状态*/
        fun getMyGwcJiaJian(bean: GwcJiaJianReqBean)

        /*初始化购物车加减的请求参数*/
        fun getMyGwcJiaJianReqBean(dataList: List<GetMyGwcListResBean.Data>, curPosition: Int, userid: Int, count: Int, type: Int): GwcJiaJianReqBean

        /*获取少于多少金额提示*/
        fun getYhqTip()

        /*从购物车口移除掉商品*/
        fun deleteGwcForId(gwcid: Int, position: Int)

        /*加入到商品收藏*/
        fun addColect(userid: Int, mid: Int, type: Int)

        /*清空购物车*/
        fun clearGwc(userid: Int, dialog: SweetAlertDialog)
    }

    /*Model层实现的接口*/
    interface Model {

        /*获取我的购物车列表*/
        fun getMyGwcList(userid: Int, page: Int, limit: Int): Observable<GetMyGwcListResBean>

        /*获取加减购物车状态*/
        fun getMyGwcJiaJian(bean: GwcJiaJianReqBean): Observable<GwcJiaJianResBean>

        /*初始化购物车加减的请求参数*/
        fun getMyGwcJiaJianReqBean(dataList: List<GetMyGwcListResBean.Data>, curPosition: Int, userid: Int, count: Int, type: Int): GwcJiaJianReqBean

        /*获取规则提示*/
        fun getYhqTip(): Observable<GetYhqTipResBean>

        /*删除购物车对应的item*/
        fun deleteGwcForid(gwcid: Int): Observable<BaseNomalResBean>

        /*加入商品收藏*/
        fun addCollect(userid: Int, mid: Int, type: Int): Observable<BaseNomalResBean>

        /*清空购物车*/
        fun clearGwc(userid: Int): Observable<BaseNomalResBean>

    }
}
