/*
 * Builds the Rate Us screen as a fixed header above a scrollable body holding an image, a title, a
 * message, a star rating bar and an optional action button. The composable keeps no rating state
 * of its own: the caller passes the current rating in and receives each new value through
 * onRatingChange, so the caller must pass the updated rating back in.
 */
package com.obsatix.comfort.rateus.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as cdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.filledButtonByType

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
@Composable
fun RateUsUiContent(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    rating: Float = 0f,
    onRatingChange: (Float) -> Unit,
    buttonLabel: String,
    buttonAction: (() -> Unit)? = null
) {
    // The outer column takes no modifier, so the header is never affected by the caller's
    // modifier.
    Column {
        CalendarSettingsHeader(
            onBackClick = onBackClick
        )
        // The caller's modifier goes on this inner column, and weight(1f, true) makes it fill the
        // height left below the header, so only the body scrolls.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, true),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.size(300.dp),
                painter = painterResource(id = R.drawable.cdg_logo_rating),
                contentDescription = stringResource(R.string.cdg_logo_rating_title)
            )
            // Title and message share the same color and centering but differ in text style and
            // padding.
            Text(
                text = stringResource(id = R.string.rate_us_opinion_title),
                modifier = Modifier.padding(top = 40.dp),
                color = AppColors.textLightBlueNormal,
                style = AppTypography.h3(),
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = R.string.rate_us_opinion_msg),
                style = AppTypography.b1(),
                color = AppColors.textLightBlueNormal,
                modifier = Modifier.padding(vertical = 40.dp),
                textAlign = TextAlign.Center,
            )
            // Each star click value is passed unchanged to onRatingChange.
            ScaleRatingBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                rating = rating,
                onStarClick = { onRatingChange(it) })
            Spacer(modifier = Modifier.weight(1f))
            // This fixed 36dp gap keeps the button apart from the content above it.
            Spacer(modifier = Modifier.height(36.dp))
            // The action button is only shown when an action is supplied
            buttonAction?.let { action ->
                filledButtonByType(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 36.dp),
                    onClick = action,
                    buttonType = ButtonTypes.LIGHT_BLUE,
                    text = { Text(text = buttonLabel, style = AppTypography.h4()) }
                )
            }
        }
    }
}

/**
 * Wraps the shared subpage header with the rate-us title and a back button that is always shown,
 * routing its click to onBackClick.
 */
@Composable
private fun CalendarSettingsHeader(
    onBackClick: () -> Unit
) {
    cdgZigSubpagesHeader(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(id = R.string.drawer_btn_rate_us),
        showBackButton = true,
        onBackClick = onBackClick
    )
}
