/*
 * Loads a bundled HTML page from the app's assets into the WebView from the activity_agreement
 * layout, enabling JavaScript first so scripts in that page can run.
 */
package com.example.cloudcat.cloudcat.ui.agreement

import android.webkit.WebView

import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.base.BaseActivity

class AgreementActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_agreement
    }
    var mWvArgeement: WebView?=null
    override fun initData() {
        mWvArgeement = findViewById(R.id.wv_agreement)
        if (mWvArgeement!=null){

            val settings = mWvArgeement!!.getSettings()
            settings.javaScriptEnabled = true
            mWvArgeement!!.loadUrl("file:///android_asset/xieyi.html")
        }
    }

}
