package com.obsatix.comfort.main

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.ralrivio.core.base.DeepLink
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A link of the app's own scheme with [action] (and [query]) handed to DeepLinkActivity from outside, as a
 * notification or another app would; what it forwards reaches the running [activity] as a new intent.
 */
internal fun openLinkFromOutside(activity: MainActivity, action: String, query: String = "") {
    val link = Uri.parse(DeepLink.STANDARD_DEEPLINK_WITH_ACTION + action + query)
    val forwarder = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()
    val forwarded = shadowOf(forwarder).nextStartedActivity
    InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, forwarded)
}
