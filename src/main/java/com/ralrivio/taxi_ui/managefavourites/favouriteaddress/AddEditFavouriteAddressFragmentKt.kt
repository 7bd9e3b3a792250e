/*
 * Holds three reusable composable lambdas. The first shows a tinted icon with no content
 * description, the second a label string styled with theme typography and colour, and the third a
 * small icon with its own tint and a modifier built from 16 dp. Each is created once through
 * composableLambdaInstance under a fixed integer key, so it is not rebuilt on recomposition. All
 * three share one shape: skip the body when the composer allows it, otherwise wrap the drawing in
 * optional trace start and end calls.
 */
package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.DpKt
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.taxi_ui.R.drawable as IconResources
import com.ralrivio.taxi_ui.R.string as StringResources2

object `ComposableSingletons$AddEditFavouriteAddressFragmentKt` {
    /**
     * The tinted icon gets a null content description, so accessibility services read no label for
     * it, and its colour comes from AppColors.iconColor.
     */
    var lambda1: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(-1541114840, false, { it: Composer, i: Int ->
        if ((i and 11) != 2 || !it.skipping) {
            // Trace calls are made only while a trace is in progress, and each traceEventStart is
            // paired with a traceEventEnd after the content.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1541114840, i, -1, "com.ralrivio.taxi_ui.managefavourites.favouriteaddress.ComposableSingletons\$AddEditFavouriteAddressFragmentKt.lambda-1.<anonymous> (AddEditFavouriteAddressFragment.kt:202)")
            }
            IconKt.Icon(PainterResources_androidKt.painterResource(IconResources.tintedIcon, it, 0), null, null, AppColors.iconColor, it, 3128, 4)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Even when skipping, the group must be closed so that the composer's slot positions
            // stay aligned with the previous composition.
            it.skipToGroupEnd()
        }
        Unit
    }) as (Composer, Int) -> Unit

    /**
     * Shows the label string resource, with style and colour read from the theme tokens just
     * before the call.
     */
    var lambda2: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(-546263910, false, { it: Composer, i: Int ->
        if ((i and 11) != 2 || !it.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-546263910, i, -1, "com.ralrivio.taxi_ui.managefavourites.favouriteaddress.ComposableSingletons\$AddEditFavouriteAddressFragmentKt.lambda-2.<anonymous> (AddEditFavouriteAddressFragment.kt:270)")
            }
            val d = AppTypography.textStyle
            val n = AppColors.textColor
            // Only the text, colour n and style d are given real values; the other positional
            // arguments are passed as zero, null or false.
            TextKt.Text(StringResources_androidKt.stringResource(StringResources2.label, it, 0), null, n, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, d, it, 384, 196608, 32762)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
        Unit
    }) as (Composer, Int) -> Unit

    /**
     * The small icon uses its own drawable and AppColors.smallIconColor, plus a modifier that
     * SizeKt.w builds from 16 dp.
     */
    var lambda3: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(-1004899429, false, { it: Composer, i: Int ->
        if ((i and 11) != 2 || !it.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1004899429, i, -1, "com.ralrivio.taxi_ui.managefavourites.favouriteaddress.ComposableSingletons\$AddEditFavouriteAddressFragmentKt.lambda-3.<anonymous> (AddEditFavouriteAddressFragment.kt:284)")
            }
            IconKt.Icon(PainterResources_androidKt.painterResource(IconResources.smallIcon, it, 0), null, SizeKt.w(Modifier, DpKt.getDp(16)), AppColors.smallIconColor, it, 3512, 0)
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            it.skipToGroupEnd()
        }
        Unit
    }) as (Composer, Int) -> Unit
}
