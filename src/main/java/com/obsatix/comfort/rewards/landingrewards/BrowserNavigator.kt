package com.obsatix.comfort.rewards.landingrewards

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a link in a browser tab over [navigator], the activity showing the screen; with no activity
 * nothing is opened.
 */
class BrowserNavigator {
    fun openUrl(url: String, navigator: Activity?, title: String? = null) {
        navigator ?: return
        CustomTabsIntent.Builder().setShowTitle(title != null).build().launchUrl(navigator, Uri.parse(url))
    }
}
