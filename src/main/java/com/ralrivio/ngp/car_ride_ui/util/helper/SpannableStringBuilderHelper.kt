/*
 * String helpers that locate a substring and apply bold, color or fixed-width spans over that
 * range of a SpannableStringBuilder.
 */
package com.ralrivio.ngp.car_ride_ui.util.helper

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat

/**
 * Returns the first occurrence as start inclusive and end exclusive; "Pay 10 now".getIndex("10")
 * gives (4, 6). When the text is absent, start is -1.
 */
fun String.getIndex(targetStr: String): Pair<Int, Int> {
    val startIndex = this.indexOf(targetStr)
    val endIndex = startIndex + targetStr.length
    return Pair(startIndex, endIndex)
}

/**
 * Each non-null argument adds its own exclusive span, so text inserted at either edge stays
 * unstyled. The resolved color is also passed to FixedWidthSpan.
 */
fun SpannableStringBuilder.setStyle(
    context: Context,
    index: Pair<Int, Int>,
    colorRes: Int? = null,
    typeface: Int? = null,
    fixedWidth: Int? = null
) {
    val colorSetup: Int? = if (colorRes != null) ContextCompat.getColor(context, colorRes) else null

    if (typeface != null) {
        val styleSpan = StyleSpan(typeface)
        this.setSpan(styleSpan, index.first, index.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    if (colorSetup != null) {
        val colorSpan = ForegroundColorSpan(colorSetup)
        this.setSpan(colorSpan, index.first, index.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    if (fixedWidth != null) {
        val dpSpan = FixedWidthSpan(fixedWidth, colorSetup)
        this.setSpan(dpSpan, index.first, index.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
