/*
 * Small UI helpers: look up a country's display name by its code, map a payment card type to a
 * drawable resource id, and wrap a Painter in a DrawingPainter whose drawing step can be swapped.
 */
package com.ralrivio.cdg_comfortconnect.utils

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import com.ralrivio.core.model.taxi.payment.CardType
import com.ralrivio.cdg_comfortconnect.R.drawable as CardIcons
import unnamed.Country
import unnamed.CountryList
import unnamed.DrawInfo
import unnamed.ImageAlignment
import com.ralrivio.cdg_comfortconnect.R.drawable as VisaIcons

fun Country.findCountryName(): String? {
    // Matches on code alone; gives null when no entry has this code, and the first match wins if
    // codes repeat.
    return CountryList.all().firstOrNull { it.code == this.code }?.name
}

/**
 * Any card type not listed falls through to the default drawable.
 */
fun CardType.getCardTypeIcon(): Int = when (this) {
    CardType.VISA -> VisaIcons.ICON
    CardType.MASTERCARD -> CardIcons.MASTERCARD
    CardType.AMEX -> CardIcons.AMEX
    CardType.JCB -> CardIcons.JCB
    CardType.DINERS -> CardIcons.DINERS
    CardType.DISCOVER -> CardIcons.DISCOVER
    CardType.UNION_PAY -> CardIcons.UNION_PAY
    CardType.MAESTRO -> CardIcons.MAESTRO
    else -> CardIcons.DEFAULT
}

fun createDrawPainter(
    painter: Painter,
    alpha: Float = 1.0f,
    alignment: ImageAlignment? = null,
    onDraw: DrawScope.(drawInfo: DrawInfo) -> Unit = DefaultOnDraw
): Painter = DrawingPainter(
    painter = painter,
    alpha = alpha,
    alignment = alignment,
    onDraw = onDraw
)

/**
 * Draws the wrapped painter over the whole current draw-scope size, using the alpha and colour
 * filter carried in drawInfo.
 */
private val DefaultOnDraw: DrawScope.(drawInfo: DrawInfo) -> Unit = { drawInfo ->
    with(drawInfo.painter) {
        draw(
            size = size,
            alpha = drawInfo.alpha,
            colorFilter = drawInfo.colorFilter
        )
    }
}
