package com.example.cloudcat.cloudcat.utils

import android.content.Context

// Receiver forms of the log-in helpers in Utils.kt, as CartFrag.kt calls them.

fun Context.isLogin(): Boolean = isLogin(this)

/**
 * The one-argument call resolves to the top-level function, not this zero-argument extension, so
 * it does not recurse.
 */
fun Context.showLoginAlert() = showLoginAlert(this)

fun Context.getUserIdReturnInt(): Int = getUserIdReturnInt(this)
