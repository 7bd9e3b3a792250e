/*
 * Holds ready-made composable lambdas in two objects, so the airport welcome prompt and the ride
 * landing list can share UI pieces without rebuilding them. The first object covers the prompt's
 * animated body and its two action labels. The second covers the ride landing icon, a divider
 * band, the title row and an empty-state block. Each piece is a val, so it is created once when
 * its object is first used.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.custom.compose.FitImage
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignSystemTheme
// Shared composable lambdas used by AirportWelcomePromptBottomSheet.
internal object `ComposableSingletons$AirportWelcomePromptBottomSheetKt` {
    /**
     * The AnimatedVisibilityScope receiver means this can only be passed where content runs inside
     * an AnimatedVisibility block; all rendering is left to AirportWelcomePromptContent.
     */
    val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        AirportWelcomePromptContent()
    }

    /**
     * Uses default text styling, while lambda-3 sets label typography and accent color, so the two
     * actions look different.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.airport_welcome_prompt_primary_action))
    }

    val `lambda-3`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.airport_welcome_prompt_secondary_action),
            style = AppTypography.label,
            color = AppColors.accent,
        )
    }
}

// Shared composable lambdas used by RideLandingFragment.
internal object `ComposableSingletons$RideLandingFragmentKt` {
    /**
     * A null contentDescription makes screen readers skip this icon, so it must stay decorative.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ride_landing_icon),
            contentDescription = null,
            tint = AppColors.textSecondary,
        )
    }

    /**
     * A full-width spacer as tall as the medium spacing token and filled with the divider color;
     * the background comes after the height, so it fills that whole band.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(DesignSystemTheme.spacing.medium)
                .background(colorResource(R.color.ride_landing_divider)),
        )
    }

    /**
     * The test tag comes first in the chain, so it covers the full-width, padded area and not just
     * the text.
     */
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier
                .testIdTag(stringResource(R.string.ride_landing_title_test_tag))
                .fillMaxWidth()
                .padding(horizontal = DesignSystemTheme.spacing.medium),
            style = AppTypography.title,
            color = AppColors.textPrimary,
            text = stringResource(R.string.ride_landing_title),
        )
    }

    /**
     * Empty-state item: a 48dp top gap, then a centered image and message stacked in a column.
     */
    val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .padding(top = 48.dp)
                .fillMaxWidth(),
        ) {
            FitImage(
                Modifier
                    .testIdTag(stringResource(R.string.ride_landing_empty_image_test_tag))
                    .width(140.dp)
                    .align(Alignment.CenterHorizontally),
                painterResource(R.drawable.ride_landing_empty_image),
            )
            // The 20dp top padding sets the gap between the image and the message.
            Text(
                modifier = Modifier
                    .testIdTag(stringResource(R.string.ride_landing_empty_message_test_tag))
                    .padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally),
                style = AppTypography.body,
                color = AppColors.textSecondary,
                text = stringResource(R.string.ride_landing_empty_message),
            )
        }
    }
}
