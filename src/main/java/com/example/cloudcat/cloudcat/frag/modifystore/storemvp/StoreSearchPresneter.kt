/*
 * Presenter for product search, with the same flow as StorePresenter. getProSearchList subscribes
 * to the model's search call, stops both indicators, then reports the bean, the server message or
 * the throwable.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.storemvp

class StoreSearchPresneter(private val view: StoreContract.SearchView) : StoreContract.SearchPresenter{
    private val model = StoreModel
    /**
     * False while a getProSearchList request is pending and true after its response or error. It
     * also starts false before any request.
     */
    var isLoaddingFinish = false
    override fun onRefreshStart() {
        view.onRefreshStart()
    }

    override fun getProSearchList(page: Int, limit: Int, mdid: String, userid: String, likeName: String) {
        isLoaddingFinish = false
        model.OnGetProSearchList(page,limit,mdid,userid,likeName)
                .subscribe({
                    isLoaddingFinish = true
                    view.onRefreshFinish()
                    view.onLoadMoreFinish()
                    if (it.success){
                        view.onProSearchSuccess(it)
                    }else{
                        view.onProSearchFail(it.msg)
                    }
                },{
                    isLoaddingFinish = true
                    view.onRefreshFinish()
                    view.onLoadMoreFinish()
                    view.onServerError(it)
                })
    }

}
