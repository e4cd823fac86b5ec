/*
 * Collects standalone Android helpers: keyboard control, package version lookup, dial and SMS
 * intents, date formatting and age arithmetic, resizing views through their layout params, reading
 * stored user and store ids, and a login prompt dialog. Each function uses only its arguments,
 * system services and the SPUtils or SpUtil preferences, so they can be called in any order.
 */
package com.example.cloudcat.cloudcat.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.example.cloudcat.cloudcat.R
import com.example.cloudcat.cloudcat.act.other_all.LoginActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 隐藏软键盘
 */
fun hideSoftInput(act: Activity) {
    //强制隐藏键盘
    val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The decor view's window token is used so the keyboard closes whichever view in the activity
    // holds focus.
    imm.hideSoftInputFromWindow(act.window.decorView.windowToken, 0)
}

/**
 * show softInput
 *
 * @param activity
 */
fun showSoftInput(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // toggleSoftInput flips the current state, so if the keyboard is already visible this call
    // hides it instead of showing it.
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * 获取版本名称
 */
fun getVersionName(context: Context): String {
    var verNameError = "get verName error"
    val pm = context.packageManager
    try {
        val packageInfo = pm.getPackageInfo(context.packageName, 0)
        // If NameNotFoundException is thrown, this assignment is skipped and the fallback text is
        // returned.
        verNameError = packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return verNameError
}

/**
 *获取版本号
 *
 * @param context
 * @return the version code,0 will be returned if failed.
 */
fun getVersionCode(context: Context): Int {
    var rtValue = 0
    val pm = context.packageManager
    try {
        val packageInfo = pm.getPackageInfo(context.packageName, 0)
        // The result stays 0 when the package lookup fails.
        rtValue = packageInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return rtValue
}

/**
 * 拨打电话
 */
fun callTelphone(telphone: String, activity: Activity) {
    val intent3 = Intent(Intent.ACTION_DIAL)
    // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    intent3.data = Uri.parse("tel:$telphone")
    activity.startActivity(intent3)
}

/**
 * 发送短信
 */
fun sendMessage(number: String, message: String, activity: Activity) {
    val uri = Uri.parse("smsto:" + number)
    val sendIntent = Intent(Intent.ACTION_VIEW, uri)
    // The sms_body extra prefills the text in the messaging app, which is opened for the smsto
    // number.
    sendIntent.putExtra("sms_body", message)
    activity.startActivity(sendIntent)
}

/**
 * 获取月末
 *
 * @return
 */
fun getMonthEndTime(formatStr: String): String {
    val format = SimpleDateFormat(formatStr, Locale("UTF-8", "+86"))
    val cale = Calendar.getInstance()
    val lastDay = cale.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Only the day changes, so the current time of day is kept; in a 30-day month the day becomes
    // 30, in a 31-day month 31.
    cale.set(Calendar.DAY_OF_MONTH, lastDay)
    return format.format(cale.time)
}


/**
 * get current system time
 *
 */
fun getSystemCurrentTime(formatStr: String): String {
    val sysTime1: CharSequence
    val sysTime = System.currentTimeMillis()
    // The pattern follows android.text.format.DateFormat rules, and the "" prefix turns the
    // CharSequence into a String.
    sysTime1 = DateFormat.format(formatStr, sysTime)
    return "" + sysTime1
}

/**
 * adapt ImageView
 *
 * @param context
 * @param imgWidth
 * @param imgHeight
 * @param img
 */
fun selfAdaptionImageView(context: Context, imgWidth: Int, imgHeight: Int, img: ImageView) {
    val screenWidth = getScreenWidth(context)
    // Height is scaled to keep the image's aspect ratio at full screen width: 400 by 200 on a
    // 1080-pixel screen gives ratio 2.0 and height 540.
    val ratio = imgWidth.toFloat() / imgHeight
    val height = (screenWidth / ratio).toInt()
    val params = img.layoutParams
    params.height = height
    params.width = screenWidth
    img.layoutParams = params
}

/**
 * adapt ImageView
 *
 * @param context
 * @param imgWidth
 * @param imgHeight
 * @param img
 */
fun selfAdaptionImageView(context: Context, imgWidth: Int, imgHeight: Int, img: ImageView, screenInWidth: Int) {
    val ratio = imgWidth.toFloat() / imgHeight
    // Same scaling, but against the width the caller passes instead of the screen width.
    val height = (screenInWidth / ratio).toInt()
    val params = img.layoutParams
    params.height = height
    params.width = screenInWidth
    img.layoutParams = params
}

/**
 * 设置控件宽高
 */
fun configViewHW(vWidth: Int, vHeight: Int, v: View) {
    // Reassigning the params is what makes the view request a new layout with the new size.
    val params = v.layoutParams
    params.height = vHeight
    params.width = vWidth
    v.layoutParams = params
}

fun getScreenWidth(context: Context?): Int {
    val metric = context!!.resources.displayMetrics
    return metric.widthPixels
}

/**
 * 获取用户id
 */
fun getUserIdReturnInt(context: Context): Int {
    // The stored value is read as text and parsed; if that text is not an integer string, toInt
    // throws NumberFormatException.
    return SPUtils.get(context, "userid", "").toString().toInt()
}

/**
 * 获取用户id
 */
fun getUserIdReturnString(context: Context): String {
    return SPUtils.get(context, "userid", "").toString()
}

/**
 * 获取门店id
 */
fun getMdIdReturnString(context: Context): String {
    return SPUtils.get(context, "mdid", "").toString()
}

fun isLogin(context: Context): Boolean {
    // This flag is read through SpUtil, a different helper from the SPUtils used for the ids.
    return SpUtil.getBooleanValue(context, "islogin")
}

/**
 * 登陆提示
 */
fun showLoginAlert(context: Context?) {
    val alert: AlertDialog = AlertDialog.Builder(context!!).create()
    // The dialog is shown first because AlertDialog installs its own layout when shown, which
    // would replace content set on the window before that.
    alert.show()
    var window = alert.window//获取window对象
    window!!.setContentView(R.layout.login_alert)
    alert.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    val cancle = alert.window!!.findViewById(R.id.cart_delete_cancle) as Button
    cancle.setOnClickListener { alert.dismiss() }
    val content = alert.window!!.findViewById(R.id.cart_delete_content) as TextView
    // The buttons and text come from login_alert, reused here with ids named for cart deletion.
    content.text = "请先登录哦"
    val confirm = alert.window!!.findViewById(R.id.cart_delete_confirm) as Button
    confirm.setOnClickListener {
        // Confirm opens LoginActivity and then dismisses the dialog; cancel only dismisses it.
        context.startActivity(Intent(context, LoginActivity::class.java))
        alert.dismiss()
    }
}

/**
 * 计算年龄
 */
fun getAgeByBirthday(context: Context, birthday: Date): Int {
    var age: Int

    val cal = Calendar.getInstance()

    // A birthday later than now returns -1 instead of an age.
    if (cal.time.before(birthday)) { // 出生日期晚于当前时间，无法计算
        return -1
    }

    val yearNow = cal.get(Calendar.YEAR) // 当前年份
    val monthNow = cal.get(Calendar.MONTH) + 1 // 当前月份
    val dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH) // 当前日期
    cal.time = birthday
    val yearBirth = cal.get(Calendar.YEAR)
    val monthBirth = cal.get(Calendar.MONTH) + 1
    val dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH)

    age = yearNow - yearBirth   // 计算整岁数
    // Example: born month 5 day 20; checked on month 5 day 10 the year difference drops by one, on
    // month 4 it also drops, and on month 6 it stands.
    if (monthNow <= monthBirth) {
        if (monthNow == monthBirth) {
            if (dayOfMonthNow < dayOfMonthBirth) age--// 当前日期在生日之前，年龄减一
        } else {
            age--   // 当前月份在生日之前，年龄减一
        }

    }

    return age
}
