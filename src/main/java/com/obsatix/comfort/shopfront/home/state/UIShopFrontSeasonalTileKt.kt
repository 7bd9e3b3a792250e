package com.obsatix.comfort.shopfront.home.state

import androidx.compose.ui.graphics.Color

import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontSeasonalTile
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Converts domain colour tokens to UI [Color] values.
 * Falls back to defaults with a Crashlytics report if a token is invalid.
 * Opacity is passed through as-is.
 */
fun ShopFrontSeasonalTile.toUIShopFrontSeasonalTile(): UIShopFrontSeasonalTile {
    // parseColor throws on a malformed token; a bad text colour falls back to black rather than
    // failing the whole mapping.
    val parsedTextColor = try {
        Color(android.graphics.Color.parseColor(textColor))
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        Color.Black
    }

    // Each colour is parsed separately, so one bad token never discards the other; the white
    // fallback keeps black fallback text legible.
    val parsedTextboxBgColor = try {
        Color(android.graphics.Color.parseColor(textboxBackgroundColor))
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
        Color.White
    }

    return UIShopFrontSeasonalTile(
        text = text,
        textColor = parsedTextColor,
        textboxBackgroundColor = parsedTextboxBgColor,
        textboxOpacity = textboxOpacity,
        backgroundImage = backgroundImage,
    )
}
