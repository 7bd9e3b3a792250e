/*
 * Holds composable lambdas for the station details screen, each created once and kept in a mutable
 * field. lambda_1 draws a tinted icon. lambda_2 lays out an image and a text label in a Row and
 * needs a RowScope receiver. Each lambda has a getter that returns the field's current value.
 */
package com.ralrivio.evcharging.ui.stationdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.l
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.w
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import androidx.compose.foundation.layout.RowScope
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.evcharging.ui.theme.tertiaryButtonTextColor

/** Composable lambdas shared by the station details screen. */
object `ComposableSingletons$StationDetailsRouteKt` {
    /**
     * Icon content with no parameters. It uses the ic_back drawable, the back string as its
     * content description, and the theme's iconTint color.
     */
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        Icon(
                painterResource(DrawableResources.ic_back),
                stringResource(StringResources.back),
                tint = AppTheme.colors.iconTint,
        )
    }

    /**
     * Returns whatever lambda_1 holds when called, so reassigning the var changes what later
     * callers receive.
     */
    fun `getLambda_1$cdg_evcharging_production`(): @Composable () -> Unit {
        return lambda_1
    }

    /**
     * Button content with the charger image and the terms label in one Row. It takes a RowScope
     * receiver, so it only fits a slot that supplies that scope.
     */
    @JvmField
    var lambda_2: @Composable RowScope.() -> Unit = {
        Row(
                Modifier.l(),
                horizontalArrangement = Arrangement.b(),
                verticalAlignment = Alignment.i(),
        ) {
            // The terms string serves as the image's accessibility description, not as visible
            // text. The image gets a background colour and is fixed at 32.dp wide.
            Image(
                    painterResource(DrawableResources.ic_ev_charger),
                    stringResource(StringResources.terms),
                    Modifier.background(Color.f()).w(32.dp),
                    contentScale = ContentScale.e(),
            )
            // Label text with 5.dp padding on every side, the tertiary button text color and the
            // theme's buttonText style.
            Text(
                    stringResource(StringResources.termsAndConditions),
                    Modifier.padding(5.dp),
                    color = tertiaryButtonTextColor,
                    textAlign = TextAlign.a(),
                    style = AppTheme.typography.buttonText,
            )
        }
    }

    /**
     * Returns lambda_2 as it is now, so any reassignment of the field shows up here too.
     */
    fun `getLambda_2$cdg_evcharging_production`(): @Composable RowScope.() -> Unit {
        return lambda_2
    }
}
