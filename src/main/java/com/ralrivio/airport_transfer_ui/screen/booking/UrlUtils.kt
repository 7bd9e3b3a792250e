package com.ralrivio.airport_transfer_ui.screen.booking

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link the transfer's web page hands out in the app that shows it (the browser). */
object UrlUtils {
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
