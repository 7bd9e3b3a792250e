/*
 * Renders a trip's receipt screen in Jetpack Compose from a single TripDetail. It shows a driver
 * header, an optional rate-driver prompt, receipt blocks for trip info, fare and extra charges, a
 * paid-amount card, and a footer with notes, ZigPoints and fee information. DetailContent lays
 * these sections out top to bottom and passes the callbacks down to the rows that use them. The
 * receipt rows come from getTripInfoItems, getFareItems and getAdditionalItems, which turn fields
 * into TwinTextItem lists; EReceiptBlock draws each list and closes it with a divider. Those
 * builders are composable because they read string resources, so they can only run during
 * composition, and every row's visibility is decided again from TripDetail on each recomposition.
 */
package com.ralrivio.taxi_ui.mytrips.tripdetails.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ralrivio.accompanist.designsystem.component.CdgTextButton
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testTagAutomation
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.extensions.toMaskedCardNumber
import com.ralrivio.payment.util.CardName
import com.ralrivio.taxi_ui.custom.compose.FitImage
import com.ralrivio.taxi_ui.custom.compose.RatingBar
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacing
import com.ralrivio.on_demand_ui.R.drawable as Drawables
import com.ralrivio.taxi_ui.R.drawable as PaymentDrawables
import com.ralrivio.shared.bus.R.string as Strings
import unnamed.SurfaceGray
import unnamed.TripDetailsState.TripDetail
import unnamed.TwinTextItem
import unnamed.TwinTextValue
import unnamed.driverAvatarRes
import unnamed.formatCurrency
import unnamed.formatCurrencyString
import kotlin.math.abs

/**
 * Builds the whole screen from detail. The driver header, rating prompt, charges and paid card sit
 * in a column with 16dp horizontal padding. The footer sits outside that column, so the ZigPoints
 * card can span the full width, while the footer's own columns add their own padding.
 * driverPhotoUrl is only used when driverImageType is 1, and tAndCUrl is only handed on to the
 * fare terms link.
 */
@Composable
fun DetailContent(
    detail: TripDetail,
    driverPhotoUrl: String,
    tAndCUrl: String,
    paddings: PaddingValues,
    onRateDriver: () -> Unit,
    onLandingZigRewards: () -> Unit,
    onTAndCClick: (String?) -> Unit,
) {
    // The ZigPoints card needs both the feature flag and a value that is neither null nor empty.
    // For example, an enabled flag with an empty string still hides the card.
    val isFareMaxDashVisible = !detail.zigPointsEarned.isNullOrEmpty() && detail.isZigPointsEnabled
    // paddings is applied before background, so the white fill starts inside the padding rather
    // than under it.
    Box(
        modifier = Modifier
            .padding(paddings)
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 16.dp)
            ) {
                DriverProfileContent(detail, driverPhotoUrl)
                // A rating of exactly 0 counts as unrated and shows the prompt.
                // DriverProfileContent shows stars only for ratings above 0, so a negative rating
                // shows neither the prompt nor stars.
                if (detail.driverRating == 0) {
                    Spacer(Modifier.height(16.dp))
                    RatingDriverCard(onRateDriver)
                }
                SpaceAndDivide()
                // The charges come before the paid card, and both stay inside the padded column.
                TripDetailChargesContent(detail, tAndCUrl, onTAndCClick)
                PaidAmountCard(detail)
            }
            // The footer gets the precomputed ZigPoints flag instead of recomputing it, so both
            // places use one rule.
            TripDetailsFooter(detail, isFareMaxDashVisible, onLandingZigRewards)
        }
    }
}

/**
 * Draws the three receipt blocks in a fixed order (trip info, fare, additional charges) and then
 * the optional fee rows. Each block adds its own divider only when it has items, so an empty block
 * leaves no gap or stray line.
 */
@Composable
private fun TripDetailChargesContent(
    detail: TripDetail,
    tAndCUrl: String,
    onTAndCClick: (String?) -> Unit,
) {
    // A plain local flag, recomputed on every composition. It records whether any of the cleaning,
    // cancellation, waiting or other fee rows was drawn, so those rows share one closing divider
    // instead of each adding its own.
    var isShowDivider = false

    // The items are built during composition, and the call order here is the order of the blocks
    // on the receipt.
    EReceiptBlock(items = getTripInfoItems(detail))
    EReceiptBlock(items = getFareItems(detail, tAndCUrl, onTAndCClick))
    EReceiptBlock(items = getAdditionalItems(detail))

    // The booking fee is read without a null fallback and gets its own divider right after it,
    // unlike the four fees below. A fee of 0.0 or less hides the row and its divider.
    if (detail.bookingFee > 0.0) {
        TwinTextView(
            primaryText = stringResource(Strings.booking_fee),
            secondaryText = "$${detail.bookingFee.formatCurrency()}",
            tip = TwinTextValue(
                stringResource(Strings.tag_booking_fee_label),
                stringResource(Strings.tag_booking_fee_value),
            ),
        )
        SpaceAndDivide()
    }

    // The elvis operator binds tighter than the comparison, so this reads (cleaningFee ?: 0.0) >
    // 0.0. Both null and zero hide the row, and so does any negative amount.
    if (detail.cleaningFee ?: 0.0 > 0.0) {
        isShowDivider = true
        TwinTextView(
            primaryText = stringResource(Strings.cleaning_fee),
            secondaryText = "$${detail.cleaningFee.formatCurrency()}",
            tip = TwinTextValue(
                stringResource(Strings.tag_cleaning_fee_label),
                stringResource(Strings.tag_cleaning_fee_value),
            ),
        )
    }

    // The cancellation fee and the other fee are drawn bold; the cleaning fee and the waiting fee
    // are not.
    if (detail.cancellationFee ?: 0.0 > 0.0) {
        isShowDivider = true
        TwinTextView(
            primaryText = stringResource(Strings.cancellation_fee),
            secondaryText = "$${detail.cancellationFee.formatCurrency()}",
            isBold = true,
            tip = TwinTextValue(
                stringResource(Strings.tag_cancellation_fee_label),
                stringResource(Strings.tag_cancellation_fee_value),
            ),
        )
    }

    if (detail.waitingFee ?: 0.0 > 0.0) {
        isShowDivider = true
        TwinTextView(
            primaryText = stringResource(Strings.waiting_fee),
            secondaryText = "$${detail.waitingFee.formatCurrency()}",
            tip = TwinTextValue(
                stringResource(Strings.tag_waiting_fee_label),
                stringResource(Strings.tag_waiting_fee_value),
            ),
        )
    }

    if (detail.otherFee ?: 0.0 > 0.0) {
        isShowDivider = true
        TwinTextView(
            primaryText = stringResource(Strings.other_fee),
            secondaryText = "$${detail.otherFee.formatCurrency()}",
            isBold = true,
            tip = TwinTextValue(
                stringResource(Strings.tag_other_fee_label),
                stringResource(Strings.tag_other_fee_value),
            ),
        )
    }

    // Example: with only waitingFee = 4.0 set, one row and then one divider are drawn. If all four
    // fees are null or zero, nothing follows the booking fee section.
    if (isShowDivider) SpaceAndDivide()
}

/**
 * Draws one list of TwinTextItem rows in a column. An empty list draws nothing at all, not even
 * the divider.
 */
@Composable
fun EReceiptBlock(modifier: Modifier = Modifier, items: List<TwinTextItem> = emptyList()) {
    if (items.isNotEmpty()) {
        Column(modifier = modifier) {
            // Bold alternates by position: indexes 1, 3 and 5 are bold, while 0, 2 and 4 are not.
            // Inserting or removing a row earlier in a list therefore flips the weight of every
            // row after it.
            items.forEachIndexed { index, item ->
                // Rows with a full width tip open their message in a modal
                if (item.isFullWidthTip) {
                    // Only this branch passes modalMessage, and only the other branch passes
                    // content, so an item's custom content is ignored when its tip is full width.
                    TwinTextWithModal(
                        primaryText = item.label,
                        secondaryText = item.value,
                        modalMessage = item.modalMessage,
                        isBold = index % 2 != 0,
                        tip = item.testTags,
                    )
                } else {
                    TwinTextView(
                        primaryText = item.label,
                        secondaryText = item.value,
                        content = item.content,
                        isBold = index % 2 != 0,
                        tip = item.testTags,
                    )
                }
            }
            // The divider sits inside the non-empty check, so each visible block ends with spacing
            // and a line.
            SpaceAndDivide()
        }
    }
}

/**
 * Returns the fare row, then one row per surcharge, then the reservation fee, in that order. It is
 * composable because it reads string resources, and the fare row also carries a composable lambda
 * that only runs where the row is drawn.
 */
@Composable
fun getFareItems(
    detail: TripDetail,
    tAndCUrl: String,
    onTAndCClick: (String?) -> Unit,
): List<TwinTextItem> {

    val result = mutableListOf<TwinTextItem>()

    // A blank fare drops the fare row and its terms link, but the surcharges and the reservation
    // fee are still listed.
    if (detail.fare.isNotBlank()) {
        // The label comes from getFareType, which only knows F and M. "ComfortRIDE" therefore gets
        // the test tags below, but its label shows the raw code itself.
        val text = getFareType(detail.fareType)

        val value = detail.fare

        // Only the two fare types named here get test tags. Any other type, including F, gets an
        // empty TwinTextValue.
        val tags = when (detail.fareType) {
            "M" -> TwinTextValue(
                stringResource(Strings.tag_metered_fare_label),
                stringResource(Strings.tag_metered_fare_value),
            )

            "ComfortRIDE" -> TwinTextValue(
                stringResource(Strings.tag_comfort_ride_fare_label),
                stringResource(Strings.tag_comfort_ride_fare_value),
            )

            else -> TwinTextValue()
        }

        // Typed with a RowScope receiver because the link uses weight(1f), which exists only
        // inside a Row; the row that draws this item must invoke it in that scope. A tap always
        // sends tAndCUrl, whatever the fare type, and other fare types get an empty terms tag.
        val f: (@Composable RowScope.() -> Unit) = {
            val termsTag = when (detail.fareType) {
                "M" -> stringResource(Strings.tag_metered_fare_terms)
                "ComfortRIDE" -> stringResource(Strings.tag_comfort_ride_fare_terms)
                else -> ""
            }
            ClickableText(
                text = AnnotatedString(stringResource(Strings.fare_terms_link)),
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .weight(1f)
                    .testTagAutomation(termsTag),
                style = TextStyle(color = AppColors.link).merge(AppTypography.linkText),
                onClick = { onTAndCClick(tAndCUrl) }
            )
        }

        val item = TwinTextItem(
            label = text,
            value = value,
            testTags = tags,
            content = f
        )
        // The fare row, when present, is always first in the returned list.
        result.add(item)
    }

    // Surcharges keep the order of detail.surcharges. Their test tags use the description with all
    // whitespace removed as the format argument; for example, "Late Night" becomes "LateNight".
    // Two descriptions that differ only in spacing therefore share the same tags.
    detail.surcharges.forEach { surchargeDetail ->
        val item = TwinTextItem(
            label = surchargeDetail.description,
            value = "$${surchargeDetail.amount.formatCurrencyString()}",
            testTags = TwinTextValue(
                stringResource(
                    Strings.tag_surcharge_label_format,
                    surchargeDetail.description.filterNot { it.isWhitespace() }),
                stringResource(
                    Strings.tag_surcharge_value_format,
                    surchargeDetail.description.filterNot { it.isWhitespace() })
            )
        )
        result.add(item)
    }

    // Any non-empty string adds the row, and that string is passed to formatCurrencyString as the
    // amount.
    if (detail.reservationFee.isNotEmpty()) {
        result.add(
            TwinTextItem(
                label = stringResource(Strings.reservation_fee),
                value = "$${detail.reservationFee.formatCurrencyString()}",
                testTags = TwinTextValue(
                    stringResource(Strings.tag_reservation_fee_label),
                    stringResource(Strings.tag_reservation_fee_value)
                )
            )
        )
    }

    // toList hands back a separate read-only list rather than the mutable builder.
    return result.toList()
}

/**
 * Maps fare codes to labels: F to the flat-fare string and M to the metered string. Any other
 * code, including an empty one, is returned unchanged and shown as the label.
 */
@Composable
private fun getFareType(fareType: String): String {
    return when (fareType) {
        "F" -> stringResource(Strings.fare_type_flat)
        "M" -> stringResource(Strings.fare_type_metered)
        else -> fareType
    }
}

/**
 * Draws up to three stacked parts below the paid card: driver notes, the ZigPoints card, and a
 * column with fee info and the footer note. The ZigPoints card sits between the two columns, so
 * their horizontal padding does not apply to it.
 */
@Composable
private fun TripDetailsFooter(
    detail: TripDetail,
    isFareMaxDashVisible: Boolean,
    onLandingZigRewards: () -> Unit,
) {
    // The context is used only to read the notes label through getString; the other texts here use
    // stringResource.
    val context = LocalContext.current
    val cdgSpacing = MaterialTheme.cdgZigSpacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = cdgSpacing.medium),
    ) {
        // Notes appear only when non-empty. The label string is passed as the first text and the
        // notes as the second, which TripAdditionalInfo draws as title and value.
        if (detail.notesForDriver.isNotEmpty()) {
            TripAdditionalInfo(
                cdgSpacing = cdgSpacing,
                driverNotes = context.getString(Strings.lbl_notes_for_driver),
                tAndCLabel = detail.notesForDriver,
            )
        }
    }

    // The flag arrives already combined from DetailContent, so this card never checks
    // isZigPointsEnabled itself.
    if (isFareMaxDashVisible) {
        ZigPointsCard(
            detail = detail,
            onLandingZigRewards = onLandingZigRewards
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = MaterialTheme.cdgZigSpacing.medium),
    ) {
        // && binds tighter than ||, so this reads (waivableFee is set and not "Waived") or
        // otherFee > 0. For example, "Waived" with otherFee = 2.0 passes, while "Waived" with a
        // null otherFee does not.
        if (detail.waivableFee != null && detail.waivableFee != "Waived" || (
                    detail.otherFee ?: 0.0) > 0.0
        ) {
            // Even when the fee condition holds, the block needs a non-blank title or message, and
            // its divider is drawn only together with the info.
            if (detail.feeInfoTitle.isNotBlank() || detail.feeInfoMessage.isNotBlank()
            ) {
                SpaceAndDivide()
                TripAdditionalInfo(
                    cdgSpacing = cdgSpacing,
                    driverNotes = detail.feeInfoTitle,
                    tAndCLabel = detail.feeInfoMessage,
                )
            }

        }
        // The footer note and its divider are drawn for every payment mode except 0 and 2.
        when (detail.paymentMode) {
            0, 2 -> {}
            else -> {
                SpaceAndDivide()
                Text(
                    modifier = Modifier
                        .padding(cdgSpacing.medium)
                        .testTagAutomation(stringResource(Strings.tag_footer_note)),
                    text = stringResource(Strings.footer_note),
                    color = AppColors.textBody,
                    style = AppTypography.body,
                )
            }
        }
        // This trailing space always closes the screen, even when every optional part above is
        // hidden.
        Spacer(Modifier.height(cdgSpacing.medium))
    }

}

/**
 * A full-width grey row with the prompt text and a forward arrow; tapping it calls onRateDriver.
 * clip comes before background, so the grey fill has rounded corners. clickable comes after
 * padding, so the tap target is the area inside the 8dp padding.
 */
@Composable
private fun RatingDriverCard(onRateDriver: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(SurfaceGray)
            .padding(8.dp)
            .clickable { onRateDriver() },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = stringResource(Strings.rate_driver),
            modifier = Modifier.testTagAutomation(stringResource(Strings.tag_rate_driver)),
        )
        Image(
            painter = painterResource(id = Drawables.ic_forward),
            contentDescription = "Forward",
            modifier = Modifier.testTagAutomation(stringResource(Strings.tag_rate_driver_forward)),
        )
    }
}

@Suppress("FunctionName")

@Composable
fun DriverProfileContent(tripDetail: TripDetail, driverPhotoUrl: String) {
    // driverImageType picks the avatar source. With 0, driverAvatarRes picks a bundled drawable
    // from icon type, group and variant. With 1, Coil loads driverPhotoUrl and shows the
    // placeholder until it loads. Any other value shows the placeholder directly.
    val image: Painter = when (tripDetail.driverImageType) {
        0 -> painterResource(
            driverAvatarRes(
                tripDetail.iconType, tripDetail
                    .iconGroup, tripDetail.iconVariant
            )
        )

        // rememberAsyncImagePainter keeps the painter across recompositions, and the request is
        // built from LocalContext, so this branch only works inside composition.
        1 -> rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(driverPhotoUrl)
                .placeholder(Drawables.ic_driver_placeholder)
                .build()
        )

        else -> painterResource(id = Drawables.ic_driver_placeholder)
    }
    val columnModifier = Modifier
        .fillMaxWidth()
        .padding(top = 16.dp)
    // Both children use weight(1f). With a rating, the name side and the stars split the width
    // evenly; without one, the name side takes all of it.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = columnModifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Cropped into a 42dp circle, so pictures of any aspect ratio fill the avatar without
            // distortion.
            Image(
                painter = image,
                contentDescription = "avatar",
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .testTagAutomation(stringResource(Strings.tag_driver_avatar)),
                contentScale = ContentScale.Crop,
            )
            // The name is drawn above the vehicle number, with 6dp of space on each side between
            // the avatar and the rating.
            Column(
                modifier = Modifier.padding(horizontal = 6.dp),
            ) {
                Text(
                    modifier = Modifier.testTagAutomation(stringResource(Strings.tag_driver_name)),
                    text = tripDetail.driverName,
                    color = AppColors.textTitle,
                    style = AppTypography.titleBold,
                )
                Text(
                    modifier = Modifier.testTagAutomation(stringResource(Strings.tag_vehicle_number)),
                    text = tripDetail.vehicleNumber,
                    color = AppColors.textSecondary,
                    style = AppTypography.caption,
                )
            }
        }
        // driverRating is a whole number, so the bar gets whole stars; for example, 4 becomes
        // 4.0f.
        if (tripDetail.driverRating > 0) {
            Box(modifier = Modifier.weight(1f)) {
                RatingBar(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterEnd),
                    starIcon = painterResource(id = Drawables.ic_star),
                    starFillIcon = painterResource(id = Drawables.ic_star_filled),
                    size = DpSize(26.dp, 26.dp),
                    space = 4.dp,
                    rating = tripDetail.driverRating.toFloat(),
                )
            }
        }
    }
}

/**
 * A card with the total paid, the payment method, card details for some modes, the promo status
 * and an optional payment remark. The card brand is read once from cardType and used by both the
 * method text and the card icon.
 */
@Composable
private fun PaidAmountCard(tripDetail: TripDetail) {
    val cdgSpacing = LocalCdgZigSpacing.current
    // The ?. uses below show that CardName.from can return null. When it does, both the method
    // text and the brand icon fall back.
    val cardType = CardName.from(tripDetail.cardType)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cdgSpacing.medium))
            .background(AppColors.cardBackground)
            .padding(cdgSpacing.medium),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                modifier = Modifier.testTagAutomation(stringResource(Strings.tag_total_paid_label)),
                text = stringResource(Strings.total_paid),
                color = AppColors.amountText,
                style = AppTypography.headline,
            )
            // The total is written as a dollar sign followed by formatCurrency, like the fee rows.
            Text(
                modifier = Modifier.testTagAutomation(stringResource(Strings.tag_total_paid_value)),
                text = "$${tripDetail.totalPaid.formatCurrency()}",
                color = AppColors.amountText,
                style = AppTypography.headline,
            )
        }

        Row(
            modifier = Modifier
                .padding(top = cdgSpacing.small)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                modifier = Modifier
                    .weight(1f)
                    .testTagAutomation(stringResource(Strings.tag_payment_method_label)),
                text = stringResource(Strings.payment_method),
                color = AppColors.textBody,
                style = AppTypography.body,
            )

            // Payment modes fall into five groups. Modes 0, 2, 6 and 7 show a fixed label, and
            // modes 1 and 3 show the brand name or a generic card text. Mode 4 shows the brand
            // name or its own label, and mode 5 shows an icon plus a label. Any other mode leaves
            // the value side empty.
            when (tripDetail.paymentMode) {
                0, 2, 6, 7 -> {
                    Text(
                        modifier = Modifier.testTagAutomation(stringResource(Strings.tag_payment_type)),
                        text = stringResource(
                            when (tripDetail.paymentMode) {
                                // The inner else is reached only for mode 7, since the outer
                                // branch admits just 0, 2, 6 and 7.
                                0 -> Strings.payment_mode_zero
                                2 -> Strings.payment_mode_two
                                6 -> Strings.payment_mode_six
                                else -> Strings.payment_mode_seven
                            }
                        ),
                        color = AppColors.textBody,
                        style = AppTypography.body,
                    )
                }

                // Modes 1 and 3 share this branch and carry no test tag on the text, unlike the
                // fixed labels above.
                1, 3 -> {
                    Text(
                        text = cardType?.displayName ?: stringResource(Strings.card_payment_fallback),
                        color = AppColors.textBody,
                        style = AppTypography.body,
                    )
                }

                4 -> {
                    Text(
                        text = cardType?.displayName ?: stringResource(Strings.payment_mode_four),
                        color = AppColors.textBody,
                        style = AppTypography.body,
                    )
                }

                5 -> {
                    // The icon's height is tied to the medium spacing token, and FitImage sizes it
                    // within that height.
                    FitImage(
                        Modifier
                            .padding(end = cdgSpacing.extraSmall)
                            .height(cdgSpacing.medium),
                        painterResource(id = Drawables.ic_payment_mode_five),
                    )

                    Text(
                        text = stringResource(Strings.payment_mode_five),
                        color = AppColors.textBody,
                        style = AppTypography.body,
                    )
                }

                else -> {}
            }
        }

        val paymentMode = tripDetail.paymentMode
        // A card row is added for modes 1, 2, 3 and 4. Modes 2 and 4 therefore show both their
        // label above and a card number here.
        if (paymentMode == 1 || paymentMode == 3 || paymentMode == 2 || paymentMode == 4) {
            Row(
                modifier = Modifier
                    .padding(top = cdgSpacing.small)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Modes 2 and 4 have their own icon, card payments show the card brand
                val image = when (tripDetail.paymentMode) {
                    2 -> Drawables.ic_payment_mode_two
                    4 -> Drawables.ic_payment_mode_four
                    else -> {
                        // For modes 1 and 3, the brand picks the icon. Visa's icon comes from the
                        // taxi_ui drawables and the others from on_demand_ui; an unknown or null
                        // brand uses the default card icon.
                        when (cardType) {
                            CardName.MASTERCARD -> Drawables.ic_mastercard
                            CardName.VISA -> PaymentDrawables.ic_visa
                            CardName.AMEX -> Drawables.ic_amex
                            CardName.JCB -> Drawables.ic_jcb
                            CardName.DINERS -> Drawables.ic_diners
                            CardName.DISCOVER -> Drawables.ic_discover
                            CardName.UNION_PAY -> Drawables.ic_union_pay
                            CardName.MAESTRO -> Drawables.ic_maestro
                            else -> Drawables.ic_card_default
                        }
                    }
                }

                Text(
                    modifier = Modifier
                        .weight(1f)
                        .testTagAutomation(stringResource(Strings.tag_card_label)),
                    text = stringResource(Strings.paid_by_card),
                    color = AppColors.textBody,
                    style = AppTypography.body,
                )

                FitImage(
                    Modifier
                        .padding(end = cdgSpacing.extraSmall)
                        .height(cdgSpacing.medium)
                        .testTagAutomation(stringResource(Strings.tag_card_icon)),
                    painterResource(id = image),
                )
                // The raw cardNumber is never shown; it always passes through toMaskedCardNumber
                // first.
                Text(
                    modifier = Modifier.testTagAutomation(stringResource(Strings.tag_card_number)),
                    text = tripDetail.cardNumber.toMaskedCardNumber(),
                    color = AppColors.textBody,
                    style = AppTypography.body,
                )
            }
        }

        // The promo status row is always shown. An empty promoCode reads as not applied, and any
        // other value reads as applied.
        Row(
            modifier = Modifier
                .padding(top = cdgSpacing.small)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                modifier = Modifier.testTagAutomation(stringResource(Strings.tag_promo_status_label)),
                text = stringResource(Strings.promo_status),
                color = AppColors.textBody,
                style = AppTypography.body,
            )
            Text(
                modifier = Modifier.testTagAutomation(stringResource(Strings.tag_promo_status_value)),
                text = if (tripDetail.promoCode.isEmpty()) {
                    stringResource(Strings.promo_not_applied)
                } else {
                    stringResource(Strings.promo_applied)
                },
                color = AppColors.textBody,
                style = AppTypography.body,
            )
        }

        // The code row appears only when a code exists. The label and the value split the width
        // 0.4 to 0.6.
        if (tripDetail.promoCode.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(top = cdgSpacing.small)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    modifier = Modifier.weight(0.4f),
                    text = stringResource(Strings.promo_code),
                    color = AppColors.textBody,
                    style = AppTypography.body,
                )
                // Without a promo name, the raw code is shown. With one, both go through the
                // promo_code_format string, name first and then code.
                Text(
                    text = if (tripDetail.promoName.isEmpty()) {
                        tripDetail.promoCode
                    } else {
                        stringResource(
                            Strings.promo_code_format,
                            tripDetail.promoName,
                            tripDetail.promoCode
                        )
                    },
                    modifier = Modifier.weight(0.6f),
                    color = AppColors.textBody,
                    textAlign = TextAlign.Start,
                    style = AppTypography.body,
                )
            }
        }

        // The remark section appears only for a non-empty remark, which is drawn inside a white
        // rounded box below its label.
        if (tripDetail.paymentRemark.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = cdgSpacing.small),
            ) {
                Text(
                    text = stringResource(Strings.payment_remark),
                    color = AppColors.textBody,
                    style = AppTypography.body,
                )
                Spacer(modifier = Modifier.height(cdgSpacing.small))
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(cdgSpacing.small))
                        .background(Color.White)
                        .padding(cdgSpacing.small),
                ) {
                    Text(
                        modifier = Modifier
                            .padding(top = cdgSpacing.small),
                        text = tripDetail.paymentRemark,
                        color = AppColors.textTitle,
                        style = AppTypography.body,
                    )

                }
            }
        }
    }
}

/**
 * Two stacked texts: driverNotes is drawn as the title line and tAndCLabel as the value below it.
 * Callers pass either the notes label with the notes text, or the fee info title with its message.
 * Either string may be blank and is drawn as given.
 */
@Composable
private fun TripAdditionalInfo(
    cdgSpacing: CdgZigSpacing,
    driverNotes: String,
    tAndCLabel: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(cdgSpacing.medium),
    ) {
        Text(
            modifier = Modifier.testTagAutomation(stringResource(Strings.tag_additional_info_title)),
            text = driverNotes,
            color = AppColors.textBody,
            style = AppTypography.body,
        )
        Text(
            modifier = Modifier
                .padding(top = cdgSpacing.small)
                .testTagAutomation(stringResource(Strings.tag_additional_info_value)),
            text = tAndCLabel,
            color = AppColors.textTitle,
            style = AppTypography.body,
        )

    }
}

/**
 * A divider with 16dp of space above and below. Every section boundary on this screen uses it, so
 * changing it changes all those gaps at once.
 */
@Composable
private fun SpaceAndDivide() {
    Spacer(modifier = Modifier.height(16.dp))
    Divider()
    Spacer(modifier = Modifier.height(16.dp))
}

@Suppress("FunctionName")

@Composable
private fun ZigPointsCard(
    detail: TripDetail,
    onLandingZigRewards: () -> Unit
) {
    // This spacer sits outside the grey column, so the parent's white background shows as a gap
    // above the card.
    Spacer(modifier = Modifier.height(24.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SurfaceGray)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.padding(MaterialTheme.cdgZigSpacing.medium)
            ) {
                Image(
                    modifier = Modifier.testTagAutomation(stringResource(Strings.tag_zig_icon)),
                    painter = painterResource(id = Drawables.ic_zig_glossy),
                    contentDescription = "Glossy"
                )
                Spacer(modifier = Modifier.width(MaterialTheme.cdgZigSpacing.small))
                Text(
                    modifier = Modifier.testTagAutomation(stringResource(Strings.tag_zig_title)),
                    text = "ZigPoints",
                    color = AppColors.textTitle,
                    style = AppTypography.headline,
                )
            }

            // Only the forward button is tappable; the icon and title beside it are not.
            CdgTextButton(
                onClick = { onLandingZigRewards() },
                content = {
                    Image(
                        painter = painterResource(id = Drawables.ic_forward),
                        contentDescription = "Forward"
                    )
                })
        }
        Row(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.cdgZigSpacing.medium)
                .fillMaxWidth()
                .clip(RoundedCornerShape(MaterialTheme.cdgZigSpacing.small))
                .background(Color.White)
                .padding(
                    horizontal = MaterialTheme.cdgZigSpacing.medium,
                    vertical = MaterialTheme.cdgZigSpacing.small
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(Strings.zig_points_earned_title),
                style = AppTypography.bodyMedium,
                modifier = Modifier.testTagAutomation(stringResource(Strings.tag_zig_points_title)))

            // The points value and the following space are bold, and the suffix uses the body
            // style. For example, "120" is drawn bold, followed by a space and the suffix string.
            Text(
                text = buildAnnotatedString {
                    withStyle(AppTypography.titleBold.toSpanStyle()) {
                        // The null fallback only matters when this card is called directly, since
                        // DetailContent shows it only for non-empty values.
                        append(
                            detail.zigPointsEarned ?: ""
                        )
                    }
                    withStyle(AppTypography.titleBold.toSpanStyle()) {
                        append(" ")
                    }
                    withStyle(AppTypography.bodyMedium.toSpanStyle()) {
                        append(
                            stringResource(Strings.zig_points_suffix)
                        )
                    }
                },
                modifier = Modifier.testTagAutomation(stringResource(Strings.tag_zig_points_value)))

        }

        Spacer(modifier = Modifier.height(MaterialTheme.cdgZigSpacing.medium))
    }
}

/**
 * Returns the service fee, waivable fee, discount and redeemed rows, in that order, each only when
 * its condition holds.
 */
@Composable
fun getAdditionalItems(detail: TripDetail): List<TwinTextItem> {
    val result = mutableListOf<TwinTextItem>()

    // showServiceFee forces the row even at 0.0, so a zero fee can still be listed. Any non-zero
    // fee, including a negative one, is always listed.
    if (detail.serviceFee != 0.0 || detail.showServiceFee) {
        val item = TwinTextItem(
            label = stringResource(Strings.service_fee),
            value = "$${detail.serviceFee.formatCurrency()}",
            testTags = TwinTextValue(
                stringResource(Strings.tag_service_fee_label),
                stringResource(Strings.tag_service_fee_value),
                stringResource(Strings.tag_service_fee_info)
            )
        )
        result.add(item)
    }

    // Any non-null waivableFee adds a row. The string "Waived" switches the label and makes the
    // amount formatted from "0"; any other string is taken as the amount itself.
    if (detail.waivableFee != null) {
        val item = TwinTextItem(
            label = if (detail.waivableFee == "Waived") stringResource(Strings.waived_fee)
            else stringResource(Strings.fee),
            value = "$${
                (if (detail.waivableFee == "Waived") "0" else detail.waivableFee).formatCurrencyString()
            }",
            testTags = TwinTextValue(
                stringResource(Strings.tag_fee_label),
                stringResource(Strings.tag_fee_value)
            )
        )
        result.add(item)
    }

    // Built with positional arguments, so they must follow TwinTextItem's parameter order. It is
    // the only item here that passes discountMessage and a true flag.
    if (detail.discountAmount != 0.0) {
        val item = TwinTextItem(
            stringResource(Strings.discount),
            negativeAmountText(detail.discountAmount),
            true,
            detail.discountMessage,
            TwinTextValue(
                stringResource(Strings.tag_discount_label),
                stringResource(Strings.tag_discount_value),
                stringResource(Strings.tag_discount_info)
            )
        )
        result.add(item)
    }

    // A redeemed amount of any sign is shown as a deduction through negativeAmountText; only
    // exactly 0.0 hides it.
    if (detail.redeemedAmount != 0.0) {
        val item = TwinTextItem(
            label = stringResource(Strings.redeemed),
            value = negativeAmountText(detail.redeemedAmount),
            testTags = TwinTextValue(
                stringResource(Strings.tag_redeemed_label),
                stringResource(Strings.tag_redeemed_value)
            )
        )
        result.add(item)
    }

    return result.toList()
}

/**
 * The trip ID, date and vehicle type rows appear when their strings are not blank. Distance
 * appears only for completed bookings.
 */
@Composable
fun getTripInfoItems(detail: TripDetail): List<TwinTextItem> {
    val result = mutableListOf<TwinTextItem>()

    if (detail.tripId.isNotBlank()) {
        val item = TwinTextItem(
            label = stringResource(Strings.trip_id),
            value = detail.tripId,
            testTags = TwinTextValue(
                stringResource(Strings.tag_trip_id_label),
                stringResource(Strings.tag_trip_id_value)
            )
        )
        result.add(item)
    }

    if (detail.tripDate.isNotBlank()) {
        val item = TwinTextItem(
            label = stringResource(Strings.trip_date),
            value = detail.tripDate,
            testTags = TwinTextValue(
                stringResource(Strings.tag_trip_date_label),
                stringResource(Strings.tag_trip_date_value)
            )
        )
        result.add(item)
    }

    if (detail.vehicleType.isNotBlank()) {
        val item = TwinTextItem(
            label = stringResource(Strings.vehicle_type),
            value = detail.vehicleType,
            testTags = TwinTextValue(
                stringResource(Strings.tag_vehicle_type_label),
                stringResource(Strings.tag_vehicle_type_value)
            )
        )
        result.add(item)
    }

    // Compared against BookingStatus.COMPLETED.value, so trips in any other status never show
    // distance, even when it is set.
    if (detail.statusCode == BookingStatus.COMPLETED.value) {
        // A blank distance is shown as 0KM; otherwise the string is used as given with KM
        // appended, so "12.5" gives "12.5KM".
        val item = TwinTextItem(
            label = stringResource(Strings.distance),
            value = "${
                detail.distance
                    .let { value -> if (value.isBlank()) "0" else value }
            }KM",
            testTags = TwinTextValue(
                stringResource(Strings.tag_distance_label),
                stringResource(Strings.tag_distance_value)
            )
        )
        result.add(item)
    }

    return result.toList()
}

/**
 * Always puts a minus sign before the dollar sign and formats the absolute value. Both 5.0 and
 * -5.0 give "-$" followed by the formatted 5.0, so the stored sign has no effect on the text.
 */
@Suppress("SpellCheckingInspection")
private fun negativeAmountText(amount: Double): String =
    "-$${abs(amount).formatCurrency()}"
