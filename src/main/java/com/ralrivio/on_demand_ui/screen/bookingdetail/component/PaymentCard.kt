/*
 * Renders a rounded card that summarises a booking's payment in two rows: a total label with the
 * price right-aligned beside it, then a payment-method label with an optional card icon and the
 * card number pushed to the right edge. ConstraintLayout places the four children relative to one
 * another, so each value column takes whatever width its label leaves. The caller passes strings
 * that are already formatted, and nothing here changes them.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.spacing

import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ZigColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as ZigTypography
/**
 * A null iconRes leaves the image out entirely, while a null cardNumber still shows a fallback
 * text, so the second row is never empty.
 */
@Composable
fun PaymentCard(
    modifier: Modifier = Modifier,
    totalPrice: String,
    @DrawableRes iconRes: Int?,
    cardNumber: String?
) {
    // Clipping before the background keeps the surface colour inside the rounded corners, and
    // padding last insets the content from that painted area.
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(ZigTheme.spacing.large))
            .background(ZigColors.surface)
            .padding(ZigTheme.spacing.medium)
    ) {
        val (
            titleRef,
            totalPriceRef,
            subtitleRef,
            iconAndCardRef
        ) = createRefs()

        Text(
            text = stringResource(R.string.payment_total),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = ZigColors.textPrimary,
            textAlign = TextAlign.Start,
            style = ZigTypography.title
        )

        Text(
            text = totalPrice,
            modifier = Modifier.constrainAs(totalPriceRef) {
                top.linkTo(parent.top)
                // Linking start to the title's end and filling to constraints gives the price all
                // remaining width, so a long price wraps inside that space instead of overlapping
                // the title, while a short one stays flush right through TextAlign.End.
                start.linkTo(titleRef.end, 16.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = ZigColors.textPrimary,
            textAlign = TextAlign.End,
            style = ZigTypography.title
        )

        Text(
            text = stringResource(R.string.payment_method),
            modifier = Modifier.constrainAs(subtitleRef) {
                // The subtitle sits 8dp below the title and shares its start edge, so both labels
                // form a left-aligned column.
                top.linkTo(titleRef.bottom, 8.dp)
                start.linkTo(titleRef.start)
            },
            color = ZigColors.textSecondary,
            textAlign = TextAlign.Start,
            style = ZigTypography.body
        )

        Row(
            modifier = Modifier.constrainAs(iconAndCardRef) {
                // The row's top is tied to the subtitle's top rather than centred on it, so the
                // two tops line up even when the icon makes the row taller.
                top.linkTo(subtitleRef.top)
                start.linkTo(subtitleRef.end, 16.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When no icon is given, the text still keeps its small start padding.
            iconRes?.let {
                Image(
                    modifier = Modifier
                        .shadow(
                            4.dp,
                            RoundedCornerShape(ZigTheme.spacing.small)
                        )
                        .background(ZigColors.iconBackground)
                        .size(20.dp, 16.dp),
                    painter = painterResource(id = it),
                    contentDescription = null
                )
            }
            // A null card number is shown as "N/A".
            Text(
                text = cardNumber ?: "N/A",
                modifier = Modifier.padding(start = ZigTheme.spacing.small),
                color = ZigColors.textSecondary,
                textAlign = TextAlign.End,
                style = ZigTypography.body
            )
        }
    }
}
