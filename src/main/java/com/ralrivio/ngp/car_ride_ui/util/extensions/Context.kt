/*
 * Builds Custom Tabs colour parameters that give the toolbar, navigation bar and secondary toolbar
 * the same core toolbar colour. The colour is resolved against this Context through ContextCompat.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import android.content.Context
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.core.content.ContextCompat
import com.ralrivio.core.R

fun Context.getCustomToolbarParams(): CustomTabColorSchemeParams {
    // This is a resource id, not a colour value, and it is resolved to a colour int separately for
    // each setter.
    val color = R.color.toolbar_color
    return CustomTabColorSchemeParams.Builder()
        .setToolbarColor(ContextCompat.getColor(this, color))
        .setNavigationBarColor(ContextCompat.getColor(this,color))
        .setSecondaryToolbarColor(ContextCompat.getColor(this, color))
        .build()
}
