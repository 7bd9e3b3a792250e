package com.obsatix.comfort.util

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * A lazy property to cache access to the device's display metrics.
 */
private val displayMetrics: Lazy<DisplayMetrics> = lazy { loadSystemDisplayMetrics() }

/**
 * The target for the displayMetrics lazy variable.
 * @return [DisplayMetrics]
 */
private fun loadSystemDisplayMetrics(): DisplayMetrics {
    // System resources are read once and cached, so later display changes are not picked up.
    return Resources.getSystem().displayMetrics
}

/**
 * Calculate a dp value from px value
 */
fun Number.px2dp(): Float {
    // For example, 300 px at density 2.0 gives 150 dp.
    return this.toFloat() / displayMetrics.value.density
}
