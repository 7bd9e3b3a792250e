package com.ralrivio.ngp.car_ride_ui.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/** Intents that hand a link to another app. */
object IntentUtils {

    /** Opens [url] in the app that handles it (a browser for web links), in that app's own task. */
    fun openUrlExternalApp(context: Context, url: String) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No app opens %s", url)
        }
    }
}
