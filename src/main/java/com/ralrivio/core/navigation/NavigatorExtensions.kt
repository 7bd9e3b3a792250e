/*
 * Activity extensions that open the car-ride or main activity. Both pass the deep-link string and
 * optional extras through one shared helper.
 */
package com.ralrivio.core.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.ngp.car_ride_ui.main.CarRideActivity

fun Activity.navigateToCarRide(
    deepLink: String,
    args: Map<String, Parcelable>? = null,
    bundle: Bundle? = null,
    finish: Boolean = true,
) {
    val intent = Intent(this, CarRideActivity::class.java)
    intent.startActivity(this, deepLink, args, bundle, finish)
}

fun Activity.navigateToMain(
    deepLink: String,
    args: Map<String, Parcelable>? = null,
    bundle: Bundle? = null,
    finish: Boolean = true,
) {
    val intent = Intent(this, MainActivity::class.java)
    intent.startActivity(this, deepLink, args, bundle, finish)
}

/**
 * When finish is true, the calling activity is finished before the new one starts. The flags
 * assignment replaces any flags already on the intent with clear-top only.
 */
private fun Intent.startActivity(
    from: Activity,
    deepLink: String,
    args: Map<String, Parcelable>? = null,
    bundle: Bundle? = null,
    finish: Boolean = true,
) {
    if (finish) {
        from.finish()
    }
    apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra("deepLink", deepLink)
        args?.forEach { (key, value) ->
            putExtra(key, value)
        }
        // Bundle extras are added after args, so a bundle key that matches an args key overwrites
        // that value.
        bundle?.let { putExtras(it) }
    }
    from.startActivity(this)
}
