package com.ralrivio.core.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.WindowManager
import com.ralrivio.core.BuildConfig
import com.ralrivio.core.extensions.equalsIgnoreCase

/**
 * @return the ConnectivityManager instance or null if not available.
 */
val Activity.connectivityManager: ConnectivityManager?
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

/**
 * The flag is cleared in the other branch so a window reused after a secure screen stops blocking
 * screenshots.
 */
fun Activity.updateSecureFlag(enabledSecureFlag: Boolean) {
    // On a VAPT build the flag is always set, whatever enabledSecureFlag says.
    if ((enabledSecureFlag && "production".equalsIgnoreCase("production")) || BuildConfig.IS_VAPT_BUILD) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/**
 * Sets [resultCode] with an Intent filled by [fillData] as this activity's result, then finishes it.
 */
fun Activity.setResultAndFinish(resultCode: Int, fillData: (android.content.Intent) -> Unit = {}) {
    setResult(resultCode, android.content.Intent().also(fillData))
    finish()
}
