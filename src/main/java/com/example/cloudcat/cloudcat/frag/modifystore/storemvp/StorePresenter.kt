/*
 * Presenter for the store view. Both requests subscribe to StoreModel. On success and on error
 * alike they first stop the refresh and load-more indicators, then report the bean, the server
 * message when success is false, or the throwable. Only getProThreeList updates the public flags
 * isFirstLoad and isLoadding.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.storemvp

class StorePresenter(private var view: StoreContract.View) :StoreContract.Presenter{
    //第一次数据刷新
    var isFirstLoad = true
    //是否可以多次加载
    var isLoadding = false
    private val model = StoreModel

    override fun getNewProMenu(ptype: Int, ids: Int) {
        model.getNewProMenu(ptype,ids)
                .subscribe(
                        {
                            view.onRefreshFinish()
                            view.onLoadMoreFinish()
                            if (it.success){
                                view.onGetPtypeListSuccess(it,ptype)
                            }else{
                                view.onGetPtypeListFail(it.msg,ptype)
                            }
                        },
                        {
                            view.onRefreshFinish()
                            view.onLoadMoreFinish()
                            view.onServerError(it)
                        }
                )
    }


    override fun getProThreeList(mdid: String, userid: String, ids: Int, page: Int, limit: Int, searchid: String, type: Int) {
        //在数据 未刷新成功之前 条条不可进行刷新 以及 加载
        isLoadding = false

        if (!isFirstLoad)
        {
        }
        model.getProThreeList(mdid,userid,ids,page,limit,searchid,type)
                .subscribe({
            //加载成功后我们就可以进行加载隐藏动画
            isLoadding = true
            isFirstLoad = false
            view.onRefreshFinish()
            view.onLoadMoreFinish()
            if (it.success) {
                view.onGetProListByPTypeNewSuccess(it)
            }else {
                view.onGetProListByPTypeNewFail(it.msg)
            }
        }, {
            isLoadding = true
            isFirstLoad = false
            view.onRefreshFinish()
            view.onLoadMoreFinish()
            view.onServerError(it)
        })
    }
}
