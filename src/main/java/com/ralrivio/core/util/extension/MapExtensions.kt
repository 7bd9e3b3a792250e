/*
 * Builds the views used as map markers and converts views into bitmaps. The marker builders
 * inflate a layout picked by a position letter and fill its tvAddress text; a non-empty child name
 * is shortened to fit a line and passed to boldWord. The dot builders inflate a fixed layout, and
 * only when an address is present. createBitmapFromView measures a view at its natural size, lays
 * it out and draws it. dp and measureCharCountPerLine provide the line-width estimate that the
 * name shortening relies on.
 */
package com.ralrivio.core.util.extension

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralrivio.core.R
import com.ralrivio.core.extensions.boldWord
import kotlin.math.ceil

/**
 * && binds tighter than ||, so this matches any one of three exact string pairs; other spellings
 * such as "0.00" do not match.
 */
fun isVehicleInDefaultLocation(lat: String, lng: String): Boolean {
    return lat == "0" && lng == "0" || lat == "0.0" && lng == "0.0" || lat == "1.0" && lng == "103.55"
}

/**
 * Uses exact equality, so a value such as 0.0000001 does not count as the default pair.
 */
fun isVehicleInDefaultLocation(lat: Double, lng: Double): Boolean {
    return lat == 0.0 && lng == 0.0 || lat == 1.0 && lng == 103.55
}

/**
 * Replaces any existing layout params with WRAP_CONTENT so the view is sized only by its own
 * content.
 */
fun createBitmapFromView(v: View): Bitmap {
    v.layoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    // UNSPECIFIED puts no limit on either dimension, so measuredWidth and measuredHeight are the
    // view's natural size.
    v.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    // Children are positioned only after layout; without this step, draw would render them at
    // stale or zero bounds.
    v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    // If the view measures to zero width or height, Bitmap.createBitmap throws
    // IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    v.layout(v.left, v.top, v.right, v.bottom)
    v.draw(canvas)
    return bitmap
}

/**
 * Converts dp to pixels with the system display density and truncates toward zero; for example,
 * 124.dp at density 2.75 is 341.
 */
val Int.dp: Int
    get() {
        return (this * Resources.getSystem().getDisplayMetrics().density).toInt()
    }

/**
 * Estimates how many characters fit by dividing the pixel width by the width of "A" and rounding
 * up; for example, 341 px / 20 px = 17.05, which gives 18. Glyphs wider than "A" take up more room
 * than this estimate allows.
 */
fun TextView.measureCharCountPerLine(widthInDp: Int): Int {
    val charWidth: Float = this.paint.measureText("A", 0, 1)
    return ceil(widthInDp.dp / charWidth).toInt()
}

fun getPickupMarker(
    layoutInflater: LayoutInflater, pickupAddress: String, markerPosition: String,
    childName: String? = null
): View {
    // A letter outside A–F falls back to the A layout.
    val inflatedView = when (markerPosition) {
        "A" -> layoutInflater.inflate(R.layout.map_info_pickup_a, null)
        "B" -> layoutInflater.inflate(R.layout.map_info_pickup_b, null)
        "C" -> layoutInflater.inflate(R.layout.map_info_pickup_c, null)
        "D" -> layoutInflater.inflate(R.layout.map_info_pickup_d, null)
        "E" -> layoutInflater.inflate(R.layout.map_info_pickup_e, null)
        "F" -> layoutInflater.inflate(R.layout.map_info_pickup_f, null)
        else -> layoutInflater.inflate(R.layout.map_info_pickup_a, null)
    }
    val tvAddress = inflatedView.findViewById<TextView>(R.id.tvAddress)
    // With a child name present, the label may wrap to a second line.
    if (childName != null && childName.isNotEmpty()) {
        tvAddress.maxLines = 2
        val charCountPerLine = tvAddress.measureCharCountPerLine(124)
        // A name longer than one line is cut to charCountPerLine − 3 characters plus "...", so its
        // length equals the line count; for example, with a count of 18, a 25-character name
        // becomes 15 + "...".
        val strChildName = when (childName.length <= charCountPerLine) {
            true -> childName
            else -> childName.substring(0, charCountPerLine - 3) + "..."
        }
        // Each occurrence of the full name in the address is replaced by the shortened form; if
        // the address does not contain the name, the text is left as it is before being passed to
        // boldWord.
        tvAddress.text = pickupAddress.replace(childName, strChildName).boldWord(strChildName)
    } else {
        // Without a name, the address is shown on a single line.
        tvAddress.maxLines = 1
        tvAddress.text = pickupAddress;
    }
    return inflatedView;
}

/**
 * Returns null for a null or empty address so that no marker is built. Otherwise it follows the
 * same name handling as getPickupMarker.
 */
fun getFirstButLastDestinationMarker(
    layoutInflater: LayoutInflater, destinationAddress: String?,
    markerPosition: String, childName: String? = null
): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    // For unknown letters this uses map_info_destination_a, not a first_but_last layout.
    val inflatedView = when (markerPosition) {
        "A" -> layoutInflater.inflate(R.layout.map_info_first_but_last_destination_a, null)
        "B" -> layoutInflater.inflate(R.layout.map_info_first_but_last_destination_b, null)
        "C" -> layoutInflater.inflate(R.layout.map_info_first_but_last_destination_c, null)
        "D" -> layoutInflater.inflate(R.layout.map_info_first_but_last_destination_d, null)
        "E" -> layoutInflater.inflate(R.layout.map_info_first_but_last_destination_e, null)
        "F" -> layoutInflater.inflate(R.layout.map_info_first_but_last_destination_f, null)
        else -> layoutInflater.inflate(R.layout.map_info_destination_a, null)
    }
    val tvAddress = inflatedView.findViewById<TextView>(R.id.tvAddress)
    if (childName != null && childName.isNotEmpty()) {
        tvAddress.maxLines = 2
        val charCountPerLine = tvAddress.measureCharCountPerLine(124)
        val strChildName = when (childName.length <= charCountPerLine) {
            true -> childName
            else -> childName.substring(0, charCountPerLine - 3) + "..."
        }
        tvAddress.text = destinationAddress.replace(childName, strChildName).boldWord(strChildName)
    } else {
        tvAddress.maxLines = 1
        tvAddress.text = destinationAddress
    }
    return inflatedView;
}

/**
 * Same flow as getFirstDestination's siblings: returns null for a missing address, picks a
 * destination layout by letter, then applies the same name shortening.
 */
fun getFirstDestinationMarker(
    layoutInflater: LayoutInflater, destinationAddress: String?,
    markerPosition: String, childName: String? = null
): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    val inflatedView = when (markerPosition) {
        "A" -> layoutInflater.inflate(R.layout.map_info_destination_a, null)
        "B" -> layoutInflater.inflate(R.layout.map_info_destination_b, null)
        "C" -> layoutInflater.inflate(R.layout.map_info_destination_c, null)
        "D" -> layoutInflater.inflate(R.layout.map_info_destination_d, null)
        "E" -> layoutInflater.inflate(R.layout.map_info_destination_e, null)
        "F" -> layoutInflater.inflate(R.layout.map_info_destination_f, null)
        else -> layoutInflater.inflate(R.layout.map_info_destination_a, null)
    }
    val tvAddress = inflatedView.findViewById<TextView>(R.id.tvAddress)
    if (childName != null && childName.isNotEmpty()) {
        tvAddress.maxLines = 2
        val charCountPerLine = tvAddress.measureCharCountPerLine(124)
        val strChildName = when (childName.length <= charCountPerLine) {
            true -> childName
            else -> childName.substring(0, charCountPerLine - 3) + "..."
        }
        tvAddress.text = destinationAddress.replace(childName, strChildName).boldWord(strChildName)
    } else {
        tvAddress.maxLines = 1
        tvAddress.text = destinationAddress
    }
    return inflatedView;
}

fun getSecondDestinationMarker(
    layoutInflater: LayoutInflater, destinationAddress: String?,
    markerPosition: String, childName: String? = null
): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    // Unknown letters fall back to map_info_destination_a.
    val inflatedView = when (markerPosition) {
        "A" -> layoutInflater.inflate(R.layout.map_info_second_destination_a, null)
        "B" -> layoutInflater.inflate(R.layout.map_info_second_destination_b, null)
        "C" -> layoutInflater.inflate(R.layout.map_info_second_destination_c, null)
        "D" -> layoutInflater.inflate(R.layout.map_info_second_destination_d, null)
        "E" -> layoutInflater.inflate(R.layout.map_info_second_destination_e, null)
        "F" -> layoutInflater.inflate(R.layout.map_info_second_destination_f, null)
        else -> layoutInflater.inflate(R.layout.map_info_destination_a, null)
    }
    val tvAddress = inflatedView.findViewById<TextView>(R.id.tvAddress)
    if (childName != null && childName.isNotEmpty()) {
        tvAddress.maxLines = 2
        val charCountPerLine = tvAddress.measureCharCountPerLine(124)
        val strChildName = when (childName.length <= charCountPerLine) {
            true -> childName
            else -> childName.substring(0, charCountPerLine - 3) + "..."
        }
        tvAddress.text = destinationAddress.replace(childName, strChildName).boldWord(strChildName)
    } else {
        tvAddress.maxLines = 1
        tvAddress.text = destinationAddress
    }
    return inflatedView;
}

/**
 * Returns null when the address is null or empty. The address is used only as a presence check and
 * is not displayed.
 */
fun getPickupMarkerDot(layoutInflater: LayoutInflater, destinationAddress: String?): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    return layoutInflater.inflate(R.layout.map_info_marker_dot_pick_up, null);
}

fun getFirstDestinationMarkerDot(layoutInflater: LayoutInflater, destinationAddress: String?): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    return layoutInflater.inflate(R.layout.map_info_marker_dot_first_destination, null);
}

/**
 * Inflates the same layout as getFirstDestinationMarkerDot.
 */
fun getIntermediateDestinationMarkerDot(
    layoutInflater: LayoutInflater,
    destinationAddress: String?
): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    return layoutInflater.inflate(R.layout.map_info_marker_dot_first_destination, null);
}

fun getSecondDestinationMarkerDot(layoutInflater: LayoutInflater, destinationAddress: String?): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    return layoutInflater.inflate(R.layout.map_info_marker_dot_second_destination, null);
}

/**
 * Uses the hmap layout set; like the other dots, it returns null for a missing address.
 */
fun getFirstDestinationHMarkerDot(layoutInflater: LayoutInflater, destinationAddress: String?): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    return layoutInflater.inflate(R.layout.hmap_info_dot_destination, null);
}
fun getSecondDestinationHMarkerDot(layoutInflater: LayoutInflater, destinationAddress: String?): View? {
    if (destinationAddress.isNullOrEmpty()) return null
    return layoutInflater.inflate(R.layout.hmap_info_dot_second_destination, null);
}
