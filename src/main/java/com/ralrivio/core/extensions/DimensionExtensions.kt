/*
 * Converts between dp and pixels using the system display density, fetched once on first use and
 * then cached.
 */
package com.ralrivio.core.extensions

import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

private val displayMetricsLazy = lazy { Resources.getSystem().displayMetrics }

private val displayMetrics: DisplayMetrics
    get() = displayMetricsLazy.value

/**
 * For example, 10 at density 2.75 gives 27.5, which rounds to 28.
 */
fun Number.dp2px(): Int = (this.toFloat() * displayMetrics.density).roundToInt()

fun Number.px2dp(): Float = (this.toFloat() / displayMetrics.density)
