/*
 * Holds eight fixed composable lambdas, each drawing one icon or one text label in the design
 * system's colours and subtitleLarge style. Because they are properties of a singleton object,
 * every caller shares one instance of each lambda. Text labels resolve their strings through
 * stringResource during composition, so they follow the current locale.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.ngp.car_ride_ui.R

object ComposableSingletonsSaveFavouriteFragmentKt {

    /**
     * Filled pin icon sized to the medium spacing read from LocalSpacing at composition time, so
     * it follows whatever spacing the theme provides; the null contentDescription marks it as
     * decorative for accessibility services.
     */
    internal val lambda_1: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_pin_filled),
            contentDescription = null,
            modifier = Modifier.size(localSpacing.current.medium),
            tint = CdgZigColor.color08,
        )
    }

    /**
     * Label from the edit_saved_place_btn_delete string; lambda_3 below differs only in the string
     * it shows.
     */
    internal val lambda_2: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.edit_saved_place_btn_delete),
            style = CdgZigTextStyle.subtitleLarge
        )
    }

    internal val lambda_3: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.edit_saved_place_btn_save),
            style = CdgZigTextStyle.subtitleLarge
        )
    }

    /**
     * Map icon with no size modifier, so it keeps Icon's default size, unlike lambda_1.
     */
    internal val lambda_4: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.cdg_ic_map),
            contentDescription = null,
            tint = CdgZigColor.color26,
        )
    }

    internal val lambda_5: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.manage_favourites_replace),
            style = CdgZigTextStyle.subtitleLarge
        )
    }

    internal val lambda_6: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.manage_favourites_cancel),
            style = CdgZigTextStyle.subtitleLarge
        )
    }

    internal val lambda_7: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.manage_favourites_remove),
            style = CdgZigTextStyle.subtitleLarge
        )
    }

    /**
     * Renders the same cancel text and style as lambda_6.
     */
    internal val lambda_8: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.manage_favourites_cancel),
            style = CdgZigTextStyle.subtitleLarge
        )
    }
}
