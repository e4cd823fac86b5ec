/*
 * Handles the step after a WeChat login where the user must link a phone number. It reads the
 * WeChat profile from the launching intent, sends an SMS code, and looks up the number so the form
 * can switch between a bind layout and a register layout. On submit the number is looked up again:
 * an existing account with usertype 1 is bound through sendAddWxUser, any other existing account
 * is refused, and an unknown number is forwarded to MaterialWxActivity with the WeChat data and
 * password. A successful bind stores the returned profile in preferences, registers push alias and
 * tags, uploads device info and returns to Main2Activity. Network results arrive on the main
 * thread through RxJava, and the countdown runnable shares handler and mTimerCount with the SMS
 * send callback.
 */
package com.example.cloudcat.cloudcat.ui.weichatlogin

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.act.main.Main2Activity
import com.example.cloudcat.cloudcat.act.wxopenid.MaterialWxActivity
import com.example.cloudcat.cloudcat.base.BaseActivity
import com.example.cloudcat.cloudcat.constant.Constant
import com.example.cloudcat.cloudcat.constant.UrlContant
import com.example.cloudcat.cloudcat.entity.GetCodeEntity
import com.example.cloudcat.cloudcat.entity.NormalResponseBean
import com.example.cloudcat.cloudcat.entity.RegistEntity
import com.example.cloudcat.cloudcat.okgo.CustomCallBackNoLoading
import com.example.cloudcat.cloudcat.ui.agreement.AgreementActivity
import com.example.cloudcat.cloudcat.utils.SPUtils
import com.example.cloudcat.cloudcat.utils.SpUtil
import com.example.cloudcat.cloudcat.utils.T
import com.example.cloudcat.cloudcat.utils.Utils
import com.example.cloudcat.cloudcat.utils.retrofit.RetrofitAPIManager
import com.lzy.okgo.OkGo
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_wei_chat_login_bind_phone.*

import okhttp3.Call
import okhttp3.Response

import java.util.Locale

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 微信登录绑定手机号页面
 * 如果账号已经存在，就直接登录
 * 如果电话号码已存在，但该号码非用户账号，不允许用微信登录
 * 如果电话号码不存在，跳转到注册页面
 */
class WeiChatLoginBindPhoneActivity : BaseActivity() {

    /**
     * Overwritten with the msg of a successful send response. Register only proceeds when the
     * typed code equals this value and the typed phone equals mSmsPhone, so both must come from
     * the same send.
     */
    private var mSmsCode: String = "2#&@lss(*)KDLSJs|sdos<>sl.,"
    /**
     * Phone number the last accepted code was sent to. It stays null until a send succeeds, so the
     * register check fails before any code has been sent.
     */
    private var mSmsPhone: String? = null
    /**
     * WeChat profile fields copied from the launching intent in initData, then forwarded either to
     * addWxUser or to MaterialWxActivity.
     */
    private var faceimg: String = ""
    private var nickname: String = ""
    private var openid: String = ""
    private var unionid: String = ""
    private var sex: Int = 0
    /**
     * Seconds shown by the countdown. The send success callback resets it to 60 before posting the
     * runnable, and each tick decrements it once.
     */
    var mTimerCount = 60
    /**
     * Receives the user id after a successful bind and is passed to the push SDK as the tag set.
     * Because it is a set, binding again in the same instance does not add a duplicate id.
     */
    private val tagSet = HashSet<String>()// 设置极光推送的标签

    /**
     * Both are created lazily on the first code request and then reused. onDestroy uses handler to
     * drop pending ticks.
     */
    var handler: Handler? = null
    var countThread: Runnable? = null

    override fun getLayout(): Int {
        return R.layout.activity_wei_chat_login_bind_phone
    }

    /**
     * The extras must be read before the listeners are attached, because the click handlers
     * forward these fields.
     */
    override fun initData() {
        faceimg = intent.getStringExtra("FACEIMG_WX_LOGIN")
        nickname = intent.getStringExtra("NICKNAME_WX_LOGIN")
        openid = intent.getStringExtra("OPENID_WX_LOGIN")
        unionid = intent.getStringExtra("UNIONID_WX_LOGIN")
        sex = intent.getIntExtra("SEX_WX_LOGIN", 0)

        configView()
        clickListenner()
    }

    /**
     * view 配置
     */
    private fun configView() {
        // Replaces all paint flags with the underline flag alone, so the agreement link text is
        // drawn underlined.
        userxieyi.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun clickListenner() {
        userxieyi.setOnClickListener {
            startActivity(Intent(this@WeiChatLoginBindPhoneActivity, AgreementActivity::class.java))
        }

        getSmsCode.setOnClickListener {
            val phone = inputPhone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showToastCenter("请输入手机号")
            } else {
                Constant.hideSoftInput(this) // 隐藏键盘
                // The button stays locked until the countdown ends or the send fails, which
                // prevents overlapping code requests.
                getSmsCode.isClickable = false
                // Drops any tick that is still queued. On the first click handler is null, so this
                // call does nothing.
                handler?.removeCallbacks(countThread)
                if (handler == null) {
                    handler = Handler()
                }
                if (countThread == null) {
                    // Trace from a reset to 60: the first run shows "60秒后重试" and leaves 59. Runs
                    // continue each second while the count stays above -1. The run that shows 0
                    // leaves -1, so in that same run the label is reset and the button is
                    // unlocked.
                    countThread = Runnable {
                        getSmsCode.text = String.format(
                            Locale.CHINA,
                            "%d秒后重试",
                            mTimerCount--
                        )
                        if (mTimerCount > -1) {
                            handler?.postDelayed(countThread, 1000)
                        } else {
                            getSmsCode.text = "获取验证码"
                            getSmsCode.isClickable = true
                        }
                    }
                }
                // The code request and the lookup run in parallel. The lookup only changes the
                // layout and never blocks the code request.
                sendSmsCode(phone, 1)

                /**
                 * 手机号码数据请求试探性，但是不限制其他操作
                 */
                sendGetUserinfoForTelShow(phone)
            }
        }
        register.setOnClickListener {
            Constant.hideSoftInput(this)
            val isPwdVisibilty = ll_pwd.visibility // 0则为显示密码，8则为不显示密码
            val phone = inputPhone.text.toString()
            val smscode = inputSmsCode.text.toString()
            val pwd = inputPwd.text.toString()
            val pwd2 = inputPwd2.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showToastCenter("请输入手机号")
            } else if (TextUtils.isEmpty(smscode)) {
                showToastCenter("请输入验证码")
            } else if (mSmsCode != smscode || phone != mSmsPhone) {
                showToastCenter("验证码错误")
            } else {
                // Passwords are checked only while the password rows are visible, which happens
                // after the lookup found the number free. In the bind layout pwd may be empty and
                // is passed on unchanged.
                if (isPwdVisibilty == 0) {
                    if (TextUtils.isEmpty(pwd)) {
                        showToastCenter("请输入密码")
                        return@setOnClickListener
                    } else if (pwd != pwd2) {
                        showToastCenter("两次密码输入不一致，请重新输入")
                        inputPwd.setText("")
                        inputPwd2.setText("")
                        return@setOnClickListener
                    }
                }

                // The number is looked up again here instead of relying on the earlier lookup,
                // which may have failed or not yet returned.
                sendGetUserinfoForTel(phone, pwd)

            }
        }
    }

    /**
     * 发送短信验证码
     * @param type 1 注册码
     */
    @SuppressLint("CheckResult")
    internal fun sendSmsCode(phone_Register: String, type: Int) {
        val apiService = RetrofitAPIManager.provideClientApi()
        // The type is sent as given; this screen always passes 1.
        val observable: Observable<GetCodeEntity> = apiService.getRegisterSmsCode(phone_Register, type)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<GetCodeEntity> {
                @SuppressLint("CheckResult")
                override fun call(getCodeEntity: GetCodeEntity?) {
                    // A successful response is assumed to be non-null here.
                    if (getCodeEntity!!.isSuccess) {
                        showToastCenter("验证码已发送")
                        mSmsCode = getCodeEntity.msg
                        mSmsPhone = phone_Register
                        mTimerCount = 60
                        // The countdown starts only after the server accepted the request. handler
                        // and countThread are non-null here, because the click handler creates
                        // them before calling this method.
                        handler?.post(countThread)
                    } else {
                        showToast(getCodeEntity.msg)
                        // When the send fails no countdown runs, so the button is unlocked
                        // straight away.
                        getSmsCode.isClickable = true
                    }
                }
            }, object : Action1<Throwable> {
                override fun call(t: Throwable) {
                    showToast("服务器请求错误：" + t.message)
                    getSmsCode.isClickable = true
                }

            })
    }

    /**
     * 仅根据手机号码去搜索该账号是否是用户的账号
     */
    @SuppressLint("CheckResult")
    internal fun sendGetUserinfoForTelShow(telphone: String) {
        val apiService = RetrofitAPIManager.provideClientApi()
        val observable: Observable<RegistEntity> = apiService.getUserinfoForTel(telphone)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<RegistEntity> {
                @SuppressLint("SetTextI18n")
                override fun call(entity: RegistEntity?) {
                    if (entity!!.isSuccess) { // 该手机号码已经存在且为用户
                        // Only the first record of data is inspected.
                        if (entity.data.get(0).usertype == 1) {
                            ll_pwd.visibility = View.GONE
                            ll_pwd2.visibility = View.GONE
                            ll_xieyi.visibility = View.GONE

                            register.text = "绑定"
                        } else {
                            // The layout is left as it is, and submitting is refused again in
                            // sendGetUserinfoForTel.
                            T.showToastCenter(this@WeiChatLoginBindPhoneActivity, "账号已存在，且非用户账号")
                        }
                    } else {// 该手机号码可以被绑定为新的身份
                        // Any unsuccessful lookup, including an unknown number, shows the password
                        // and agreement rows and relabels the button to register.
                        ll_pwd.visibility = View.VISIBLE
                        ll_pwd2.visibility = View.VISIBLE
                        ll_xieyi.visibility = View.VISIBLE

                        register.text = "注册"
                    }
                }
            }, object : Action1<Throwable> {
                override fun call(t: Throwable) {
                    // A network error leaves the layout in its previous state.
                    T.showToast(this@WeiChatLoginBindPhoneActivity, "服务器请求错误：" + t.message)
                }

            })
    }

    /**
     * 通过手机号码作为查询
     */
    @SuppressLint("CheckResult")
    private fun sendGetUserinfoForTel(telphone: String, pwd: String) {
        val apiService = RetrofitAPIManager.provideClientApi()
        val observable: Observable<RegistEntity> = apiService.getUserinfoForTel(telphone)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<RegistEntity> {
                override fun call(entity: RegistEntity?) {
                    if (entity!!.isSuccess) {

                        // 不是用户终端手机号码不可绑定微信
                        if (entity.data.get(0).usertype == 1) {
                            // The store id of the existing account is passed on, so the new WeChat
                            // user is attached to that store.
                            var mdid = entity.data[0].mdid

                            // 之所以要等此时再去调用添加微信用户，是先做手机号码的判重
                            sendAddWxUser(faceimg, nickname, openid, sex, faceimg, unionid, telphone, pwd, mdid)
                        } else {
                            // Any usertype other than 1 closes the screen without binding.
                            T.showToastCenter(this@WeiChatLoginBindPhoneActivity, "非用户不可使用微信登录")
                            finish()
                        }
                    } else {

                        // 拟去注册新账号
                        val intent = Intent(this@WeiChatLoginBindPhoneActivity, MaterialWxActivity::class.java)
                        // Uses the same extra keys that initData reads, plus phone and password,
                        // so the next screen receives the whole profile.
                        intent.putExtra("FACEIMG_WX_LOGIN", faceimg)
                        intent.putExtra("NICKNAME_WX_LOGIN", nickname)
                        intent.putExtra("OPENID_WX_LOGIN", openid)
                        intent.putExtra("UNIONID_WX_LOGIN", unionid)
                        intent.putExtra("SEX_WX_LOGIN", sex)
                        intent.putExtra("PHONE_WX_LOGIN", telphone)
                        intent.putExtra("PASSWORD_WX_LOGIN", pwd)
                        startActivity(intent)

                        finish()
                    }
                }
            }, object : Action1<Throwable> {
                override fun call(t: Throwable) {
                    T.showToast(this@WeiChatLoginBindPhoneActivity, "服务器请求错误：" + t.message)
                }

            })
    }

    /**
     * 添加微信账号
     */
    @SuppressLint("CheckResult")
    private fun sendAddWxUser(
        faceimg: String,
        nickname: String,
        openid: String,
        sex: Int,
        little: String,
        unionid: String,
        phone: String,
        pwd: String,
        mdid: String
    ) {
        val apiService = RetrofitAPIManager.provideClientApi()
        val observable: Observable<RegistEntity> =
            apiService.addWxUser(faceimg, nickname, openid, sex, little, unionid, phone, pwd, mdid)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<RegistEntity> {
                // Unlike the other callbacks here, the entity is declared non-null.
                override fun call(entity: RegistEntity) {
                    if (entity.isSuccess) {

                        // Every stored profile field comes from the first returned record.
                        val userid = entity.data[0].userid
                        val mdid = entity.data[0].mdid
                        val uname = entity.data[0].uname
                        val storename = entity.data[0].storename
                        val islhb = entity.data[0].islhb
                        val uimage = entity.data[0].uimage
                        val saddress = entity.data[0].saddress
                        val unionid = entity.data[0].unionid
                        val telphone = entity.data[0].telphone

                        // 登录后生成表单提交存储Data数据包
                        CrashReport.setUserId(this@WeiChatLoginBindPhoneActivity, userid) // Bugly设置userid
                        // The login flag is written through SpUtil, while the profile fields below
                        // go through SPUtils.
                        SpUtil.setBooleanValue(this@WeiChatLoginBindPhoneActivity, "islogin", true)
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity,
                            "userid",
                            userid
                        )
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity,
                            "mdid",
                            mdid
                        )
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity,
                            "name",
                            uname
                        )
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity,
                            "storename",
                            storename
                        )
                        // islhb is stored in its string form.
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity,
                            "islhb",
                            islhb.toString() + ""
                        )
                        SPUtils.put(this@WeiChatLoginBindPhoneActivity, "portrait",
                            uimage)
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity, "saddress",
                            saddress
                        )
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity,
                            "unionid",
                            unionid
                        )
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity,
                            "phone_plain",
                            telphone
                        )
                        // Stores the password typed on this screen, which is empty in the bind
                        // layout because the password rows were hidden.
                        SPUtils.put(
                            this@WeiChatLoginBindPhoneActivity,
                            "pwd_plain",
                            pwd
                        )

                        // uploadDeviceInfo reads userid back from preferences, so it has to run
                        // after the writes above.
                        uploadDeviceInfo()

                        sendBroadcast(Intent("notification_about"))

                        /**
                         * 检测下极光推送标签设置
                         */
                        tagSet.add(userid)
                        MobclickAgent.onProfileSignIn(userid) // 友盟账号统计用户账号ID
                        // tagSet has just received userid, so its size is at least 1. In practice
                        // the check depends on userid being non-empty.
                        if (!TextUtils.isEmpty(userid) && 0 != tagSet.size) {
                            // 传递标签
                            if (JPushInterface.isPushStopped(applicationContext)) {
                                JPushInterface.resumePush(applicationContext)
                            }
                            JPushInterface.setAliasAndTags(applicationContext, userid, tagSet, NoOpTagAliasCallback)
                        }


                        /**
                         * 此处Activity已经login成功跳转到首页，遍历所有activity，除首页都finish
                         */
                        var isContainsMain2Act = false
                        val allActivities = getActivityList()
                        // Finishes every tracked activity that is not a Main2Activity. The flag
                        // becomes true as soon as a Main2Activity is found in the list.
                        for (i in 0 until allActivities.size) {
                            if (allActivities[i] is Main2Activity) {
                                isContainsMain2Act = allActivities.contains(
                                    allActivities[i]
                                )
                            } else {
                                allActivities[i].finish()
                            }
                        }

                        // 判定存储列表中已经存在HomePage，则不去跳转，否则才有必要跳转
                        if (!isContainsMain2Act) {
                            // 跳转到APP首页
                            val intent = Intent(this@WeiChatLoginBindPhoneActivity, Main2Activity::class.java)
                            startActivity(intent)
                        }
                        // 清空所有的Activity
                        getActivityList().clear()

                    } else {
                        T.showToastCenter(this@WeiChatLoginBindPhoneActivity, entity.msg)

                        // When the bind is refused, the message is shown and the screen closes.
                        finish()
                    }
                }
            }, object : Action1<Throwable> {
                override fun call(throwable: Throwable) {
                    T.showToast(this@WeiChatLoginBindPhoneActivity, "服务器请求错误：" + throwable.message)
                    // Network errors also close the screen, which drops the entered data.
                    finish()
                }
            })
    }

    /**
     * 上传设备信息
     */
    private fun uploadDeviceInfo() {
        try {
            // The request is tagged with this activity, and its response is ignored because
            // onSuccess is empty.
            OkGo.get(UrlContant.UPLOAD_DEVICE_INFO).tag(this@WeiChatLoginBindPhoneActivity)
                .params("phoneVersion", "android-" + Build.VERSION.RELEASE)
                .params("sysVersion", Utils.getVersionName(this@WeiChatLoginBindPhoneActivity))
                .params("userid", "" + SPUtils.get(this, "userid", ""))
                .execute(object :
                    CustomCallBackNoLoading<NormalResponseBean>() {
                    override fun onSuccess(
                        normalResponseBean: NormalResponseBean,
                        call: Call,
                        response: Response
                    ) {

                    }
                })
        } catch (t: Throwable) {
            // Exceptions thrown while the request is built are only printed, so they never
            // interrupt the login flow that called this method.
            t.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending countdown ticks so the runnable no longer updates getSmsCode after the
        // activity is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Callback for setAliasAndTags that ignores the result code and the returned alias and tags.
     */
    private object NoOpTagAliasCallback : TagAliasCallback {
        override fun gotResult(i: Int, s: String?, set: Set<String>?) {
        }
    }
}
