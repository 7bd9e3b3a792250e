/*
 * View helpers for tint, height and slide animations, plus binding helpers for the family
 * properties layout that show up to two fare tags and cap their label widths. bindVehicleTags
 * first sets the visibility of each tag and the divider, then reads those visibilities to work out
 * how much width is left, and passes the result to bindTagWidth. The slide helpers read height
 * when they are called, so a view that has not been laid out yet, with height 0, appears or
 * disappears without visible movement.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_ui.databinding.CommonZigFamilyPropertiesBinding
import com.ralrivio.ngp.common_data.domain.FareTagsDisplay

/**
 * Both color arguments are color resource ids resolved against the view's context. The animator
 * interpolates in ARGB space and writes each frame as a single-color tint list, so the target
 * color remains as the final tint.
 */
fun View.animateBackgroundTint(fromColor: Int, toColor: Int, duration: Long = 1000) {
    val tintColor = ContextCompat.getColor(context, toColor)
    val converToColor = ColorStateList.valueOf(tintColor)
    if (backgroundTintList == converToColor) {
        // Same color;
        return
    }
    // Shadows the resource id parameter with its resolved color int.
    val fromColor = ContextCompat.getColor(context, fromColor)
    val colorAnimator = ValueAnimator.ofArgb(fromColor, tintColor)
    colorAnimator.duration = duration
    colorAnimator.addUpdateListener {
        val color = it.animatedValue as Int
        backgroundTintList = ColorStateList.valueOf(color)
    }
    colorAnimator.start()
}

/**
 * One tag gets the full width and two tags get half each by integer division, so 301 becomes 150.
 * Any other tagSize, including 0 or 3, leaves the widths unchanged.
 */
fun CommonZigFamilyPropertiesBinding.bindTagWidth(maxTagWidth: Int, tagSize: Int) {
    when (tagSize) {
        1 -> {
            with(this) {
                txtFirstTagLabel.maxWidth = maxTagWidth
                txtSecondTagLabel.maxWidth = maxTagWidth
            }
        }

        2 -> {
            val maxTagWidth = maxTagWidth / 2
            with(this) {
                txtFirstTagLabel.maxWidth = maxTagWidth
                txtSecondTagLabel.maxWidth = maxTagWidth
            }
        }
    }
}

/**
 * textColor is a color int passed straight to setTextColor, not a resource id. A null textColor or
 * maxWidth skips that step.
 */
fun CommonZigFamilyPropertiesBinding.bindVehicleTags(
    vehicleTags: Map<String, FareTagsDisplay>?,
    textColor: Int? = null,
    maxWidth: Int? = null
) {
    if (textColor != null) {
        txtFirstTagLabel.setTextColor(textColor)
        txtSecondTagLabel.setTextColor(textColor)
    }

    // reset state
    llFirstTagComponent.isVisible = false
    llSecondTagComponent.isVisible = false
    dividerCommon.isVisible = false

    // Entries with a null or empty name are dropped before take(2), so only the first two named
    // entries in map order are shown.
    vehicleTags?.entries?.filter { (_, tagDisplay) ->
        tagDisplay.name.isNotNullOrEmpty()
    }?.take(2)?.forEachIndexed { index, (_, tagDisplay) ->
        when (index) {
            0 -> {
                llFirstTagComponent.isVisible = true
                txtFirstTagLabel.text = tagDisplay.name
                // An enabled tag shows a tick and a disabled one shows a cross.
                firstTagIconIndicator.setImageResource(if (tagDisplay.enable) com.ralrivio.ngp.car_ride_ui.R.drawable.type_tick else com.ralrivio.ngp.car_ride_ui.R.drawable.type_cross)
            }

            1 -> {
                llSecondTagComponent.isVisible = true
                txtSecondTagLabel.text = tagDisplay.name
                secondTagIconIndicator.setImageResource(if (tagDisplay.enable) com.ralrivio.ngp.car_ride_ui.R.drawable.type_tick else com.ralrivio.ngp.car_ride_ui.R.drawable.type_cross)
            }
        }
    }

    // This must run before the width block, which reads the divider's visibility.
    dividerCommon.isVisible = llFirstTagComponent.isVisible && llSecondTagComponent.isVisible

    // recalculate max-width of tag
    if (maxWidth != null) {
        // get all width
        val (vSeparateMeter, vProtect, vCommonDivider) = arrayOf(
            tvMeterTag.isVisible.takeIf { it }
                ?.let { root.context.resources.getDimension(com.ralrivio.ngp.car_ride_ui.R.dimen.dimen_48dp).toInt() } ?: 0,
            this.vProtect.isVisible.takeIf { it }
                ?.let { root.context.resources.getDimension(com.ralrivio.ngp.car_ride_ui.R.dimen.dimen_21dp).toInt() } ?: 0,
            dividerCommon.isVisible.takeIf { it }
                ?.let { root.context.resources.getDimension(com.ralrivio.ngp.car_ride_ui.R.dimen.dimen_10dp).toInt() } ?: 0
        )
        // Reserves 14dp for every map entry, counting unnamed entries too. For example, meter,
        // protect and divider widths of 96, 0 and 20 px, plus two entries at 28 px each, turn a
        // maxWidth of 500 into 328.
        val totalTagWidth = (vehicleTags?.size ?: 0) * root.context.resources.getDimension(com.ralrivio.ngp.car_ride_ui.R.dimen.dimen_14dp).toInt()
        val maxTagWidth = maxWidth - vSeparateMeter - vProtect - vCommonDivider - totalTagWidth
        bindTagWidth(maxTagWidth, vehicleTags?.size ?: 0)
    }
}

/**
 * Does nothing when the view has no layout params yet or the height already matches. Reassigning
 * the params makes the view lay out again.
 */
fun View.setHeight(newHeight: Int) {
    val layoutParams = layoutParams
    if (layoutParams != null && layoutParams.height != newHeight) {
        layoutParams.height = newHeight
        this.layoutParams = layoutParams
    }
}
/**
 * Starts one view-height below its resting place and decelerates to it over 300 ms.
 */
fun View.slideInBottom() {
    visibility = View.VISIBLE
    translationY = height.toFloat()
    animate()
        .translationY(0f)
        .setDuration(300)
        .setInterpolator(DecelerateInterpolator())
        .start()
}

fun View.slideInTop() {
    visibility = View.VISIBLE
    translationY = -height.toFloat()
    animate()
        .translationY(0f)
        .setDuration(300)
        .setInterpolator(DecelerateInterpolator())
        .start()
}

/**
 * Ends GONE, so the view stops taking layout space. The leftover offset is reset by the slide-in
 * helpers.
 */
fun View.slideOutBottom() {
    animate()
        .translationY(height.toFloat())
        .setDuration(300)
        .setInterpolator(AccelerateInterpolator())
        .withEndAction { visibility = View.GONE }
        .start()
}

/**
 * Unlike slideOutBottom, this ends INVISIBLE, so the view keeps its layout space.
 */
fun View.slideOutTop() {
    animate()
        .translationY(-height.toFloat())
        .setDuration(300)
        .setInterpolator(AccelerateInterpolator())
        .withEndAction { visibility = View.INVISIBLE }
        .start()
}
