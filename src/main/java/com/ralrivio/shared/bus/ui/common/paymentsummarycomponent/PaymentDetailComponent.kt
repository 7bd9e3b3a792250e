/*
 * Renders a payment summary for a shuttle pass purchase using composables that take all data and
 * callbacks as parameters and keep no state of their own. The two public entry points,
 * paymentSummary and promoCodeSection, both delegate to shuttlePassSection. That function lays out
 * a fixed sequence of heading, pass price row, subtotal, optional discount, fare lines and total,
 * and offers two slots: content1 above the subtotal and content2 below the total. paymentSummary
 * fills only content2, with an optional note and a read-only saved card. promoCodeSection fills
 * content1 with the promo code input and content2 with a clickable card row. Every visible element
 * is tagged from the supplied test id set.
 */
package com.ralrivio.shared.bus.ui.common.paymentsummarycomponent

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ralrivio.accompanist.designsystem.theme.zigSpacing as spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as withTestId
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.model.taxi.payment.CardType
import com.ralrivio.core.model.taxi.payment.CreditCardDomain

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.shared.bus.R.drawable as DefaultBrandIcons
import com.ralrivio.shared.bus.ui.common.promocodecomponent.PromoCodeComponent
import com.ralrivio.shared.bus.ui.common.promocodecomponent.PromoCodeStatus
import com.ralrivio.shared.bus.R.string as Strings
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Stacks the card number over its expiry line in a left-aligned column. The number is displayed
 * through lastFour rather than as passed in.
 */
@Composable
private fun cardDetailsRow(
    modifier: Modifier,
    cardNumber: String,
    expiredDate: String,
    testIdSet: CardTestIdSet,
) =
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.withTestId(testIdSet.cardNumber),
            text = cardNumber.lastFour(),
            style = TypographyTokens.bodyBold,
            textAlign = TextAlign.Start,
            color = ColorPalette.textPrimary,
        )
        // The expiry string arrives already formatted by PaymentCard, so no formatting or padding
        // happens here.
        Text(
            modifier = Modifier.withTestId(testIdSet.expiredDate),
            text = expiredDate,
            style = TypographyTokens.caption,
            textAlign = TextAlign.Start,
            color = ColorPalette.textSecondary,
        )
    }

/**
 * Draws one bordered card row with a brand icon, either card details or a placeholder, and an
 * optional action link. A null domain means no card is available, and a null onClick leaves out
 * the link entirely.
 */
@Composable
private fun PaymentCard(
    modifier: Modifier,
    domain: CreditCardDomain?,
    onClick: (() -> Unit)? = null,
    testIdSet: CardTestIdSet,
) = Card(
    modifier = modifier
        .border(BorderStroke(1.dp, ColorPalette.divider), RoundedCornerShape(MaterialTheme.spacing.small)),
    colors = CardDefaults.cardColors(containerColor = ColorPalette.surface),
) {
    // Padding is applied before fillMaxWidth, so the content area is the full width minus the
    // content spacing on each side.
    ConstraintLayout(
        modifier = Modifier
            .padding(MaterialTheme.spacing.content)
            .wrapContentHeight()
            .fillMaxWidth(),
    ) {
        // Three references anchor the icon, the middle text and the action link. Both branches
        // below constrain to the same number reference, and only one of them runs, so exactly one
        // middle element is placed.
        val (icon, number, action) = createRefs()
        // With no card, DEFAULT still supplies a CardType, so the icon and action test ids are
        // always built from a real value.
        val cardType = domain?.cardType ?: CardType.DEFAULT
        // Linking both top and bottom to the parent centres the icon vertically. With no card, the
        // module's default card drawable is used.
        Image(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
                .withTestId(testIdSet.icon(cardType)),
            painter = painterResource(domain?.brandDrawable ?: DefaultBrandIcons.defaultCard),
            contentDescription = null,
        )

        // Declared without a value, so Kotlin's definite-assignment check forces both branches to
        // set it before the ClickableText below reads it.
        val tvTitle: AnnotatedString

        // A present card shows its details and labels the action as a change. No card shows a
        // placeholder and labels the action as an add.
        if (domain != null) {
            tvTitle = AnnotatedString(stringResource(Strings.changeCard))

            // Placed 12dp after the icon's end and centred vertically. The month is left-padded to
            // two digits, so month "3" with year "27" reaches the cardExpiry format as "03" and
            // "27", while "11" passes through unchanged.
            cardDetailsRow(
                modifier = Modifier.constrainAs(number) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(icon.end, 12.dp)
                },
                cardNumber = domain.maskedCardNo,
                expiredDate = stringResource(
                    Strings.cardExpiry,
                    domain.expMonth.padStart(2, '0'),
                    domain.expYear,
                ),
                testIdSet = testIdSet,
            )
        }
        else {
            tvTitle = AnnotatedString(stringResource(Strings.addCard))

            // Uses the same constraints as the card details, so the middle text sits in the same
            // place in both states.
            Text(
                modifier = Modifier
                    .constrainAs(number) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(icon.end, 12.dp)
                    }
                    .withTestId(testIdSet.noCard),
                text = stringResource(Strings.noCardAdded),
                style = TypographyTokens.caption,
                color = ColorPalette.textSecondary,
                textAlign = TextAlign.Start,
            )
        }

        // Only a caller that passes a click handler gets the link. paymentSummary passes none, so
        // its card row is read-only.
        if (onClick != null) {
            // Pinned to the parent end and centred vertically. ClickableText hands its callback
            // the tapped character offset; the lambda ignores it, so a tap anywhere on the text
            // calls onClick once. With TextStyle.merge, any value the caption token sets takes
            // precedence over the link colour and end alignment given here.
            ClickableText(
                modifier = Modifier
                    .constrainAs(action) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .withTestId(testIdSet.action(cardType)),
                text = tvTitle,
                style = TextStyle(
                    color = ColorPalette.link,
                    textAlign = TextAlign.End,
                ).merge(TypographyTokens.caption),
                onClick = { onClick.invoke() },
            )
        }
    }
}

/**
 * Lays out the summary body inside a clipped, rounded surface. The row order is fixed, and only
 * content1 and content2 vary. A null info still draws every fixed row, with empty strings for the
 * price, subtotal and total, and with no discount or fare rows.
 */
@Composable
private fun shuttlePassSection(
    modifier: Modifier,
    info: ShuttlePassInfo?,
    shuttlePassTitle: String,
    @DrawableRes iconRes: Int,
    content1: @Composable (() -> Unit)? = null,
    content2: @Composable (() -> Unit)? = null,
    testIdSet: ShuttlePassTestIdSet,
) = Column(
    modifier = modifier
        .clip(RoundedCornerShape(MaterialTheme.spacing.content))
        .background(ColorPalette.surface)
) {
    Row(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.horizontal)
            .padding(top = MaterialTheme.spacing.content),
    ) {
        // The heading always uses the paymentSummary string. shuttlePassTitle appears only in the
        // price row below.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .withTestId(testIdSet.title),
            text = stringResource(Strings.paymentSummary),
            style = TypographyTokens.title,
            color = ColorPalette.heading,
            textAlign = TextAlign.Start,
        )
    }
    Divider(
        modifier = Modifier
            .padding(top = MaterialTheme.spacing.small)
            .padding(horizontal = MaterialTheme.spacing.horizontal),
        thickness = 1.dp,
        color = ColorPalette.divider,
    )
    //Icon and title
    shuttlePassPriceRow(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.horizontal)
            .padding(top = MaterialTheme.spacing.block),
        title = shuttlePassTitle,
        iconRes = iconRes,
        shuttlePassPrice = info?.shuttlePassPrice ?: "",
        testIdSet = testIdSet,
    )

    // Separates the pass price row from content1, or from the totals when content1 is absent.
    Divider(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.horizontal)
            .padding(top = MaterialTheme.spacing.block),
        thickness = 1.dp,
        color = ColorPalette.divider,
    )

    // When content1 is null nothing is drawn here, but the spacer below still leaves a block gap
    // before the subtotal.
    content1?.invoke()

    Spacer(modifier = Modifier.height(MaterialTheme.spacing.block))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.horizontal,
            )
            .padding(top = MaterialTheme.spacing.rowGap),
    ) {
        // Label and value both take weight 1f, so each gets half of the row; the value is
        // end-aligned. The discount, fare and total rows follow the same pattern.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .withTestId(testIdSet.subtotalLabel),
            text = stringResource(Strings.subtotal),
            style = TypographyTokens.body,
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.Start,
        )
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .withTestId(testIdSet.subtotal),
            text = info?.subtotal ?: "",
            style = TypographyTokens.body,
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.End,
        )
    }

    // The discount row appears only when discountAmount is a non-empty string. A null info, a null
    // amount or an empty amount skips it.
    if (info?.discountAmount?.isNotEmpty() == true) {
        //discount
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.spacing.horizontal,
                )
                .padding(top = MaterialTheme.spacing.rowGap),
        ) {
            // A null discountName falls back to the generic discount label.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .withTestId(testIdSet.promoCode.discountName),
                text = info?.discountName ?: stringResource(Strings.discount),
                style = TypographyTokens.bodyMedium,
                color = ColorPalette.accent,
                textAlign = TextAlign.Start,
            )
            // The minus sign is added here, so a discountAmount of "2.00" is shown as "-2.00".
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .withTestId(testIdSet.promoCode.discountAmount),
                text = "-${info?.discountAmount ?: ""}",
                style = TypographyTokens.body,
                color = ColorPalette.discount,
                textAlign = TextAlign.End,
            )
        }
    }

    //Fare list
    info?.fares?.forEach {
        //Fare
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.spacing.horizontal,
                )
                .padding(top = 5.dp),
        ) {
            // Every fare row reuses the same fareName and fareAmount tags, so with three fares a
            // lookup by tag matches three nodes. These rows use a fixed 5dp top gap instead of the
            // rowGap token.
            Text(
                it.name,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .withTestId(testIdSet.fareName),
                style = TypographyTokens.body,
                color = ColorPalette.textPrimary,
                textAlign = TextAlign.Start,
            )
            Text(
                it.amount,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .withTestId(testIdSet.fareAmount),
                style = TypographyTokens.body,
                color = ColorPalette.textPrimary,
                textAlign = TextAlign.End,
            )
        }
    }

    //Total Amount
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.horizontal,
            )
            .padding(top = MaterialTheme.spacing.rowGap),
    ) {
        // The total row uses the bold body style on both label and value to set it apart from the
        // subtotal and fares.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .withTestId(testIdSet.totalLabel),
            text = stringResource(Strings.totalAmount),
            style = TypographyTokens.bodyBold,
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.Start,
        )
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .withTestId(testIdSet.totalAmount),
            text = info?.totalAmount ?: "",
            style = TypographyTokens.bodyBold,
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.End,
        )
    }

    // content2 sits after the total and before the footer. paymentSummary uses it for the note and
    // saved card; promoCodeSection uses it for the clickable card row.
    content2?.invoke()

    // The footer uses content spacing horizontally, unlike the horizontal token on the other rows,
    // and its text is end-aligned.
    Text(
        modifier = Modifier
            .padding(horizontal = MaterialTheme.spacing.content)
            .padding(
                top = MaterialTheme.spacing.block,
                bottom = MaterialTheme.spacing.content,
            )
            .withTestId(testIdSet.footer),
        text = stringResource(Strings.footerNote),
        style = TypographyTokens.footnote,
        color = ColorPalette.textSecondary,
        textAlign = TextAlign.End,
    )
}

/**
 * One row holds the pass icon, the title and the price. The price has no weight, so it is measured
 * first at its own width, and the weighted title gets whatever width remains.
 */
@Composable
private fun shuttlePassPriceRow(
    modifier: Modifier,
    title: String,
    @DrawableRes iconRes: Int,
    shuttlePassPrice: String,
    testIdSet: ShuttlePassTestIdSet,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    // The icon is decorative, so its contentDescription is null.
    Image(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .withTestId(testIdSet.icon),
        painter = painterResource(iconRes),
        contentDescription = null,
    )
    Text(
        modifier = Modifier
            .padding(start = MaterialTheme.spacing.block)
            .align(Alignment.CenterVertically)
            .weight(1f)
            .withTestId(testIdSet.shuttlePassTitle),
        text = title,
        color = ColorPalette.textPrimary,
        textAlign = TextAlign.Start,
        style = TypographyTokens.body,
    )
    // The start padding keeps a gap between the price and a title that fills all of its remaining
    // width.
    Text(
        modifier = Modifier
            .padding(
                start = MaterialTheme.spacing.content,
            )
            .align(Alignment.CenterVertically)
            .withTestId(testIdSet.shuttlePassPrice),
        text = shuttlePassPrice,
        color = ColorPalette.textPrimary,
        textAlign = TextAlign.End,
        style = TypographyTokens.bodySemiBold,
    )
}

/**
 * Read-only variant with no promo input. The card, if present, is shown without an action link.
 * The caller's modifier goes on the Box, while shuttlePassSection receives a bare Modifier.
 */
@Composable
fun paymentSummary(
    modifier: Modifier,
    domain: CreditCardDomain?,
    info: ShuttlePassInfo?,
    shuttlePassTitle: String,
    @DrawableRes iconRes: Int,
    testIdSet: ShuttlePassTestIdSet,
) {
    Box(
        modifier = modifier,
    ) {
        shuttlePassSection(
            modifier = Modifier,
            info = info,
            shuttlePassTitle = shuttlePassTitle,
            iconRes = iconRes,
            content2 = {
                // The note is only shown when it has text and is flagged visible
                info?.note?.let { note ->
                    if (note.isNotEmpty() && info.isNoteVisible) {
                        // This divider separates the note from the total row above it.
                        Divider(
                            modifier = Modifier
                                .padding(horizontal = MaterialTheme.spacing.horizontal)
                                .padding(top = MaterialTheme.spacing.block),
                            thickness = 1.dp,
                            color = ColorPalette.divider,
                        )
                        // info.note is the same value the let block just checked, so it is
                        // non-null and non-empty here.
                        NoteBanner(
                            modifier = Modifier
                                .padding(top = MaterialTheme.spacing.block)
                                .padding(horizontal = MaterialTheme.spacing.horizontal)
                                .background(ColorPalette.surface),
                            text = info.note,
                            testId = testIdSet.note,
                        )
                    }
                }
                if (domain != null) {
                    // The card row is framed by dividers above and below, and the whole block is
                    // omitted when domain is null.
                    Divider(
                        modifier = Modifier
                            .padding(top = MaterialTheme.spacing.block)
                            .padding(horizontal = MaterialTheme.spacing.horizontal),
                        thickness = 1.dp,
                        color = ColorPalette.divider,
                    )
                    // No onClick is passed, so PaymentCard draws no change-card link.
                    PaymentCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.spacing.block)
                            .padding(horizontal = MaterialTheme.spacing.horizontal),
                        domain = domain,
                        testIdSet = testIdSet.card,
                    )
                    Divider(
                        modifier = Modifier
                            .padding(top = MaterialTheme.spacing.block)
                            .padding(horizontal = MaterialTheme.spacing.horizontal),
                        thickness = 1.dp,
                        color = ColorPalette.divider,
                    )
                }
            },
            testIdSet = testIdSet,
        )
    }
}

/**
 * Interactive variant in which the caller owns the promo code text, its status and every callback,
 * and this function only forwards them. Each edit is reported through onChangedPromoCode and
 * appears on screen only once the caller passes it back in as promoCode.
 */
@Composable
fun promoCodeSection(
    modifier: Modifier,
    shuttlePassTitle: String,
    @DrawableRes iconRes: Int,
    domain: CreditCardDomain?,
    info: ShuttlePassInfo?,
    promoCode: String,
    promoCodeStatus: PromoCodeStatus,
    onChangedPromoCode: (String) -> Unit,
    onApplyPromoCode: () -> Unit,
    onRemovePromoCode: () -> Unit,
    onAddChangeCardClick: () -> Unit,
    testIdSet: ShuttlePassTestIdSet,
) {
    Box(
        modifier = modifier,
    ) {
        // content1 places the promo code input between the price divider and the subtotal.
        // content2 always draws the card row; with a null domain it shows the no-card placeholder
        // with an add-card link that calls onAddChangeCardClick.
        shuttlePassSection(
            modifier = Modifier,
            info = info,
            shuttlePassTitle = shuttlePassTitle,
            iconRes = iconRes,
            content1 = {
                PromoCodeComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.spacing.horizontal)
                        .padding(top = MaterialTheme.spacing.content),
                    promoCode = promoCode,
                    status = promoCodeStatus,
                    testIdSet = testIdSet.promoCode,
                    onChanged = onChangedPromoCode,
                    onApply = onApplyPromoCode,
                    onRemove = onRemovePromoCode,
                )
            },
            content2 = {
                PaymentCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.spacing.content)
                        .padding(top = MaterialTheme.spacing.block),
                    domain = domain,
                    onClick = onAddChangeCardClick,
                    testIdSet = testIdSet.card,
                )
            },
            testIdSet = testIdSet,
        )
    }
}
