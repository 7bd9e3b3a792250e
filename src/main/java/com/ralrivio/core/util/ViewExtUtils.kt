/*
 * Tints a whole Lottie animation with a single color resource by registering a color-filter value
 * callback on it.
 */
package com.ralrivio.core.util

import android.graphics.ColorFilter
import androidx.appcompat.content.res.AppCompatResources
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

fun LottieAnimationView.setColor(colorRes: Int) {
    val colorStateList = AppCompatResources.getColorStateList(context, colorRes)
    // Only the list's default color is used, so state-specific colors in the resource are ignored.
    val filter = SimpleColorFilter(colorStateList.defaultColor)
    val keyPath = KeyPath("**")
    val callback: LottieValueCallback<ColorFilter> = LottieValueCallback(filter)
    addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
}
