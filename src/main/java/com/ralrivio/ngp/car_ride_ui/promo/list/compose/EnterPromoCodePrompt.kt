/*
 * Draws a tappable promo-code card with a title and subtitle on the left and a discount image on
 * the right, optionally preceded by a screen title. The public composable reads the theme spacing
 * once and passes it to the private card builder from both branches. The card is clickable only
 * when a non-null callback is given. The two previews show the untitled form with clicks off and
 * the titled form with clicks on.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Passing onClick = null previews the card with clicking and ripple turned off.
 */
@Composable
@Preview(showBackground = true)
private fun EnterCodePromptPreview() {
    CdgZigTheme {
        EnterPromoCodePrompt(
            showTitle = false,
            onClick = null
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun EnterCodePromptPreview_IsSelectRide() {
    CdgZigTheme {
        EnterPromoCodePrompt(
            showTitle = true,
            onClick = {}
        )
    }
}

/**
 * onClick defaults to an empty lambda, so the card is clickable unless the caller passes null. The
 * caller's modifier is applied only to the card, never to the title Column.
 */
@Composable
fun EnterPromoCodePrompt(
    modifier: Modifier = Modifier,
    showTitle: Boolean = false,
    onClick: (() -> Unit)? = {},
) {
    // The composition local is read once here and handed down, so the private builder takes the
    // spacing as a plain parameter.
    val cdgSpacingItem = localSpacing.current

    if (showTitle) {
        // This top padding and the card's own top padding each add one medium step, one above the
        // title and one between the title and the card.
        Column(
            modifier = Modifier.padding(top = cdgSpacingItem.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.taxi_list_promo_screen_title),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.titleLarge
            )
            EnterPromoCode(modifier.fillMaxWidth(), cdgSpacingItem, onClick)
        }
    } else {
        EnterPromoCode(modifier.fillMaxWidth(), cdgSpacingItem, onClick)
    }
}

@Composable
private fun EnterPromoCode(modifier: Modifier, cdgSpacingItem: CdgZigSpacing, onClick: (() -> Unit)?) {
    // Padding comes before the clip and the clickable modifier, so the top gap is neither clipped
    // nor touchable. Because clickable follows the clip, the ripple stays inside the rounded
    // corners. The safe-call wrapper is needed because onClick is nullable, and enabled is false
    // whenever it is null.
    Surface(
        modifier = modifier
            .padding(top = cdgSpacingItem.medium)
            .rectangleShadow(
                cornerRadius = cdgSpacingItem.small,
                style = CdgZigShadow.LightShadow
            )
            .clip(RoundedCornerShape(cdgSpacingItem.small))
            .clickableWithBlueRippleEffect(enabled = onClick != null, role = Role.Button, onClick = { onClick?.invoke() }),
        color = CdgZigColor.color17
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = cdgSpacingItem.medium, vertical = cdgSpacingItem.smallMedium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 7F and 3F weights split the row's inner width 70/30 between the texts and the
            // image. For example, a 300dp inner width gives 210dp and 90dp.
            Column(
                modifier = Modifier
                    .weight(7F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Test tags come from string resources, so UI tests must look them up by the same
                // resource ids.
                Text(
                    text = stringResource(R.string.promo_code_prompt_title),
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_have_promo_code)),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.titleSmall
                )
                Text(
                    text = stringResource(R.string.promo_code_prompt_sub_title),
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_enter_them_now)),
                    color = CdgZigColor.color22,
                    style = CdgZigTextStyle.labelSmall
                )
            }

            Row(
                modifier = Modifier
                    .weight(3F),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it. The spacing token extraLarge serves as the image size.
                Image(
                    painter = painterResource(id = R.drawable.cdg_img_discount),
                    contentDescription = null,
                    modifier = Modifier.size(cdgSpacingItem.extraLarge).testIdTag(stringResource(R.string.test_id_img_promo_code_logo))
                )
            }
        }
    }
}
