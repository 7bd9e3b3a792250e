/*
 * Builds a flat, non-clickable card that shows a fixed HTML-formatted banner text. The constructor
 * inflates its layout into the card itself, fills the text view, then sets background color,
 * corner radius and zero elevation from resources.
 */
package com.ralrivio.taxi_ui.booking

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralrivio.core.extensions.setHtmlText
import com.google.android.material.card.MaterialCardView
import com.ralrivio.taxi_ui.R.color as AppColorIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.taxi_ui.R.dimen as DimenRes
import com.ralrivio.taxi_ui.R.id as IdResources
import com.ralrivio.taxi_ui.R.layout as LayoutIds

class ChildOnBoardBanner(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs){
    init {
        // The layout must be attached to this card before findViewById, or the text view is not
        // found.
        inflate(context, LayoutIds.child_on_board_banner, this)
        findViewById<TextView>(IdResources.child_on_board_text).apply {
            setHtmlText(resources.getString(AppStringIds.child_on_board_banner_text))
        }
        this.setCardBackgroundColor(ContextCompat.getColor(context, AppColorIds.child_on_board_banner_background))
            this.isClickable = false
            // Both cardElevation and elevation are zeroed so the card draws no shadow.
            this.cardElevation = 0f
            this.elevation = 0f
            this.radius = resources.getDimension(DimenRes.child_on_board_banner_radius)
    }
}
