/*
 * Shows a fixed banner card: it inflates its layout into itself, fills the body text from an HTML
 * string resource, and styles itself as a flat, non-clickable card with its own background color
 * and corner radius.
 */
package com.ralrivio.ngp.car_ride_ui.ui.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralrivio.core.extensions.setHtmlText
import com.ralrivio.ngp.car_ride_ui.R
import com.google.android.material.card.MaterialCardView

class ChildOnBoardBanner : MaterialCardView {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs)

    init {
        View.inflate(context, R.layout.layout_comfort_ride_child_banner, this)
        val tvBody: TextView = findViewById(R.id.tv_body)
        tvBody.setHtmlText(resources.getString(R.string.body_comfort_ride_child_banner))

        this.run {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_banner))
            isClickable = false
            cardElevation = 0f
            // Both the card elevation and the view elevation are zeroed, so no shadow is drawn.
            elevation = 0f
            radius = resources.getDimension(R.dimen.banner_radius)
        }
    }
}
