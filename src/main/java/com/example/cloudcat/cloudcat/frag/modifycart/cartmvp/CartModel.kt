package com.example.cloudcat.cloudcat.frag.modifycart.cartmvp

import com.example.cloudcat.cloudcat.base.bean.BaseNomalResBean
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GetMyGwcListResBean
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GwcJiaJianReqBean
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GwcJiaJianResBean
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetYhqTipResBean
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Single shared instance; each call builds a new request that runs on the IO scheduler and
 * delivers on the main thread.
 */
object CartModel : CartContract.Model {

    /**
     * subscribeOn runs the request on an IO thread, and observeOn delivers results on the main
     * thread. Subscribe callbacks may therefore touch views directly.
     */
    private fun <T> Observable<T>.onMain(): Observable<T> =
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun getMyGwcList(userid: Int, page: Int, limit: Int): Observable<GetMyGwcListResBean> =
            RetrofitAPIManager.provideClientApi().getMyGwcList(userid, page, limit).onMain()

    override fun getMyGwcJiaJian(bean: GwcJiaJianReqBean): Observable<GwcJiaJianResBean> =
            RetrofitAPIManager.provideClientApi().gwcJiajian(bean).onMain()

    /**
     * count is 1 when the tapped line's quantity changed and 0 when only the selection changed;
     * type is 1 for plus and 0 for minus. gwcids are the checked lines the total is summed over.
     */
    override fun getMyGwcJiaJianReqBean(dataList: List<GetMyGwcListResBean.Data>, curPosition: Int, userid: Int, count: Int, type: Int): GwcJiaJianReqBean =
            GwcJiaJianReqBean().apply {
                setUserid(userid)
                // curPosition must be a valid index into dataList, or this throws
                // IndexOutOfBoundsException.
                setGwcid(dataList[curPosition].gwcid)
                setCount(count)
                setType(type)
                // List order is kept, and the result is empty when nothing is checked. The tapped
                // line is included only if checked. Example: gwcids 5, 7, 9 with 5 and 9 checked
                // give [5, 9].
                setGwcids(dataList.filter { it.isCheck }.map { it.gwcid })
            }

    override fun getYhqTip(): Observable<GetYhqTipResBean> =
            RetrofitAPIManager.provideClientApi().sendYhqTip().onMain()

    override fun deleteGwcForid(gwcid: Int): Observable<BaseNomalResBean> =
            RetrofitAPIManager.provideClientApi().deletegwcforid(gwcid).onMain()

    override fun addCollect(userid: Int, mid: Int, type: Int): Observable<BaseNomalResBean> =
            RetrofitAPIManager.provideClientApi().addCollect(userid, mid, type).onMain()

    override fun clearGwc(userid: Int): Observable<BaseNomalResBean> =
            RetrofitAPIManager.provideClientApi().deleteAllgwcForUserid(userid).onMain()
}
