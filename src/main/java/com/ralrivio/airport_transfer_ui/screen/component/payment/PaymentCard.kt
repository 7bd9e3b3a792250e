/*
 * Draws a rounded card with a localized total label and the given price on one row and, only when
 * maskedCardNo is not blank, a second row with a payment-method label, the card icon and the
 * masked number. The ConstraintLayout places each child with a constraint object from this
 * package. Each object is called with the child's ConstrainScope, and most take the reference of
 * the child they anchor to. So the title and the method label act as anchors for the price and the
 * icon row.
 */
package com.ralrivio.airport_transfer_ui.screen.component.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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

import com.ralrivio.accompanist.designsystem.theme.spacing

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.airport_transfer_ui.R.string as StringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * cardIcon is a drawable resource id passed to painterResource. maskedCardNo both supplies the
 * footer text and decides whether the footer is shown.
 */
@Composable
fun PaymentCard(
    modifier: Modifier = Modifier,
    totalPrice : String,
    cardIcon: Int,
    maskedCardNo : String
) {
    // Clip comes before background so the fill follows the rounded corners. Padding comes after
    // background so the spacing sits inside the coloured area.
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(AppTheme.spacing.containerSpacing))
            .background(ColorPalette.cardBackground)
            .padding(AppTheme.spacing.containerSpacing)
    ) {
        // All four references are created on every composition, even when the footer children that
        // use number and paymentMethod are skipped.
        val (title, price, number, paymentMethod) = createRefs()

        Text(
            modifier = Modifier.constrainAs(title) {
                // The title constraints are a stateless singleton because they only link to the
                // parent.
                PaymentCardTitleConstraints.invoke(this)
            },
            text = stringResource(StringIds.paymentTotalLabel),
            style = TypographyTokens.primaryStyle,
            color = ColorPalette.primaryText,
            textAlign = TextAlign.Start
        )

        Text(
            text = totalPrice,
            style = TypographyTokens.primaryStyle,
            color = ColorPalette.primaryText,
            textAlign = TextAlign.End,
            modifier = Modifier.constrainAs(price) {
                // The price gets the title reference so it can start after the title and stretch
                // to the parent end. TextAlign.End then pushes the amount to the right edge of
                // that width.
                PaymentCardAmountConstraints(title).invoke(this)
            }
        )

        // Blank or whitespace-only numbers drop both the method label and the icon row, leaving a
        // single total row.
        if (maskedCardNo.isNotBlank()) {
            Text(
                text = stringResource(StringIds.paymentMethodLabel),
                style = TypographyTokens.secondaryStyle,
                color = ColorPalette.secondaryText,
                textAlign = TextAlign.Start,
                modifier = Modifier.constrainAs(number) {
                    PaymentCardNumberConstraints(title).invoke(this)
                }
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
                modifier = Modifier.constrainAs(paymentMethod) {
                    // The row is tied to the method label, not the title, so both footer pieces
                    // share the same top line.
                    PaymentCardFooterConstraints(number).invoke(this)
                }
            ) {
                // With no content description, accessibility services skip the icon. The shadow
                // clips to its rounded shape, so the background fills a rounded 20 by 16 dp box.
                Image(
                    painter = painterResource(cardIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .shadow(4.dp, RoundedCornerShape(AppTheme.spacing.itemSpacing))
                        .background(ColorPalette.iconBackground)
                        .size(20.dp, 16.dp)
                )
                // The start padding keeps the number itemSpacing away from the icon.
                Text(
                    text = maskedCardNo,
                    style = TypographyTokens.secondaryStyle,
                    color = ColorPalette.secondaryText,
                    textAlign = TextAlign.End,
                    modifier = Modifier.padding(start = AppTheme.spacing.itemSpacing),
                )
            }
        }

    }
}
