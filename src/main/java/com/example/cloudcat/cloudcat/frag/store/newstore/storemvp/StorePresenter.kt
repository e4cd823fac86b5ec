/*
 * Relays the model's category and product-list responses to the store view. The success flag picks
 * either the success callback or the fail callback with the message, and a stream error goes to
 * onServerError.
 */
package com.example.cloudcat.cloudcat.frag.store.newstore.storemvp

import com.torsavio.user.ui.main_frg.store.storemvp.StoreModel

class StorePresenter(view: StoreContract.View) : StoreContract.Presenter {

    var view: StoreContract.View = view
    private val model = StoreModel


    override fun getPTypeList() {
        model.getPTypeList().subscribe({
            if (it.success) {
                view.onGetPtypeListSuccess(it)
            } else {
                view.onGetPtypeListFail(it.msg)
            }
        }) {
            view.onServerError(it)
        }
    }

    override fun getProListByPTypeNew(page: Int, limit: Int, ptype: Int, mdid: Int, userid: Int) {
        model.getProListByPTypeNew(page, limit, ptype, mdid, userid)
                .subscribe({
                    // Both the refresh and load-more indicators are closed before the result is
                    // checked, so they stop on every outcome; the error branch below does the
                    // same.
                    view.onRefreshFinish()
                    view.onLoadMoreFinish()

                    if (it.success) {
                        view.onGetProListByPTypeNewSuccess(it)
                    } else {
                        view.onGetProListByPTypeNewFail(it.msg)
                    }
                }, {
                    view.onRefreshFinish()
                    view.onLoadMoreFinish()

                    view.onServerError(it)
                })
    }
}
