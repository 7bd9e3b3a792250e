/*
 * Renders one promo-code card: an image column, a vertical divider, and a details column with the
 * code, an optional quantity badge, an optional details link, a description, a dashed rule, an
 * optional expiry date and a single action. The only local state is the card's measured height. It
 * is written after layout and read back by the image column and divider, so those two have zero
 * height on the first pass and take the real height on the next recomposition. The caller owns
 * selection: `chosenPromoCode` decides between Use now and Remove, and each action just invokes
 * the matching callback.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect as clickableWithRipple
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

/**
 * Compares `chosenPromoCode` with `item.promoCode` to pick the action button. A null
 * `chosenPromoCode` gives every card Use now, and two items with the same code would both show
 * Remove.
 */
@Composable
fun PromoCodeItem(
    item: NgpPromoCode,
    onChoosePromo: (NgpPromoCode) -> Unit,
    chosenPromoCode: String?,
    onRemovePromo: () -> Unit,
    onTermConditionsClicked: (() -> Unit)? = null,
) {
    val spacing = LocalSpacing.current
    // Starts at 0.dp. It is remembered without a key, so the measured height stays with this call
    // site across recompositions. Writing an equal Dp again does not trigger another
    // recomposition.
    val itemMaxHeight = remember { mutableStateOf(0.dp) }
    val localDensity = LocalDensity.current
    Surface(
        modifier = Modifier
            .rectangleShadow(spacing.small, CdgZigShadow.LightShadow)
            .clip(RoundedCornerShape(spacing.small)),
        color = CdgZigColor.color17
    ) {
        // IntrinsicSize.Min sizes this row from its children's minimum intrinsic heights, so the
        // details column sets the card height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .onGloballyPositioned {
                    // Measured row height, shared by the image column and the vertical divider
                    itemMaxHeight.value = with(localDensity) { it.size.height.toDp() }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The measured height lets the image column stretch to the full card, while
            // Alignment.Top keeps the 48dp image at its top edge.
            Row(
                modifier = Modifier
                    .height(itemMaxHeight.value)
                    .padding(horizontal = spacing.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The same logo drawable serves as the placeholder while loading and as the error
                // image, so a failed load still shows a picture.
                AsyncImage(
                    model = item.imgSmallUrl,
                    contentDescription = "Promo image",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(spacing.small))
                        .testIdTag(stringResource(id = R.string.test_id_img_promo_entry)),
                    contentScale = ContentScale.Crop,
                    placeholder = painterResource(id = R.drawable.ic_zig_logo),
                    error = painterResource(id = R.drawable.ic_zig_logo)
                )
            }
            // The explicit 1dp width and measured height come before the divider's own sizing, so
            // it draws as a vertical line between the image and the details.
            Divider(
                modifier = Modifier
                    .height(itemMaxHeight.value)
                    .width(1.dp),
                thickness = 1.dp,
                color = CdgZigColor.color24
            )
            // fillMaxWidth takes whatever width remains after the image column and the divider.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing.smallMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = item.promoCode,
                        style = CdgZigTextStyle.titleSmall,
                        color = CdgZigColor.color10,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .testIdTag(stringResource(id = R.string.test_id_lbl_promo_entry_name))
                    )
                    // The badge needs both conditions: with `displayCount` true, a counter of 3
                    // shows it, but a counter of 1 does not.
                    if (item.displayCount && item.promoCounter > 1) {
                        Spacer(modifier = Modifier.width(spacing.smallMedium))
                        QuantityCount(item.promoCounter)
                    }
                    // The weighted spacer pushes the details link to the right edge of the title
                    // row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Shown only for a non-null, non-empty terms URL. The tap calls
                    // `onTermConditionsClicked` when one is supplied. With the default null, the
                    // link is visible but the tap does nothing.
                    if (!item.termsUrl.isNullOrEmpty()) {
                        Text(
                            text = stringResource(R.string.promo_item_details_button_content),
                            color = CdgZigColor.color18,
                            style = CdgZigTextStyle.labelMedium,
                            modifier = Modifier
                                .clickableNoRipple { onTermConditionsClicked?.invoke() }
                                .testIdTag(stringResource(id = R.string.test_id_lbl_promo_entry_t_and_c))
                        )
                    }
                }
                // Small fixed gap so the description sits under the title.
                Spacer(modifier = Modifier.height(spacing.extraSmall))
                Text(
                    text = item.promoDesc,
                    style = CdgZigTextStyle.labelSmall,
                    color = CdgZigColor.color15,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .testIdTag(stringResource(id = R.string.test_id_lbl_promo_entry_details))
                )
                // The gap and the dashed rule split the card's upper text from the expiry and
                // action row below.
                Spacer(modifier = Modifier.height(spacing.smallMedium))
                DashedDivider(
                    thickness = 1.dp,
                    color = CdgZigColor.color13,
                    modifier = Modifier.fillMaxWidth()
                )
                // Top padding adds the same gap below the dashed rule as above it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing.smallMedium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Copied to a local so the null check can smart-cast it. Without it,
                    // `expiryDate.toLocalDate()` below would not compile against a nullable
                    // property.
                    val expiryDate = item.expiryDate
                    if (expiryDate != null) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.cdg_ic_clock_black),
                                contentDescription = "Clock",
                                modifier = Modifier
                                    .size(spacing.medium)
                                    .testIdTag(stringResource(id = R.string.test_id_img_promo_entry_time)),
                                tint = CdgZigColor.color10
                            )
                            Spacer(modifier = Modifier.width(spacing.small))
                            // `toLocalDate` drops any time part, and the pattern writes a
                            // two-digit day, a two-digit month and a four-digit year joined by
                            // hyphens, after the resource label and ": ".
                            Text(
                                text = stringResource(id = R.string.promo_code_prompt_exp_date) + ": " + expiryDate.toLocalDate()
                                    .format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                                style = CdgZigTextStyle.labelSmall,
                                color = CdgZigColor.color15,
                                modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_promo_entry_timestamp))
                            )
                        }
                    }
                    // The weighted spacer keeps the action at the right end, whether or not the
                    // expiry block is shown.
                    Spacer(modifier = Modifier.weight(1f))
                    val role = Role.Button
                    // A match means this card is the applied one, so it offers Remove. Any other
                    // card offers Use now.
                    if (chosenPromoCode == item.promoCode) {
                        Text(
                            text = stringResource(R.string.promo_code_prompt_remove),
                            color = CdgZigColor.color20,
                            style = CdgZigTextStyle.labelMedium,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .clickableWithRipple(role = role) { onRemovePromo() }
                                .testIdTag(stringResource(id = R.string.test_id_btn_remove))
                        )
                    } else {
                        // The tap logs the whole item under the "selectedPromoCode" tag and then
                        // passes it to `onChoosePromo`. The card does not change until the caller
                        // passes back a new `chosenPromoCode`.
                        Text(
                            text = stringResource(R.string.promo_code_prompt_use_now),
                            color = CdgZigColor.color26,
                            style = CdgZigTextStyle.labelMedium,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .clickableWithRipple(
                                    role = role,
                                    onClick = {
                                        Timber.tag("selectedPromoCode")
                                            .d("clicked use now :: $item")
                                        onChoosePromo(item)
                                    }
                                )
                                .testIdTag(stringResource(id = R.string.test_id_btn_promo_entry_use_now))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Strokes a rounded rectangle covering the canvas with a dash effect. The only call site sets
 * width but no height, so the canvas is zero pixels tall and the rectangle collapses into a single
 * horizontal dashed line `thickness` wide. With the default intervals, each dash is 10 pixels on
 * and 10 off, and the phase of 10 shifts where the pattern begins.
 */
@Composable
private fun DashedDivider(
    thickness: Dp,
    color: Color = MaterialTheme.colorScheme.outlineVariant,
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier = Modifier,
) {
    Canvas(modifier) {
        // `thickness` is in Dp and Stroke expects pixels, so it is converted with the canvas's
        // density.
        val strokeWidth = thickness.toPx()
        drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(
                    intervals = intervals,
                    phase = phase
                )
            )
        )
    }
}

/**
 * Formats `count` into the quantity string resource and shows it as a rounded, tinted pill.
 */
@Composable
private fun QuantityCount(count: Int) {
    val spacing = LocalSpacing.current
    Text(
        text = stringResource(R.string.promo_code_quantity_count, count),
        style = CdgZigTextStyle.captionSmall,
        color = CdgZigColor.color26,
        modifier = Modifier
            .background(CdgZigColor.color03, RoundedCornerShape(spacing.smallMedium))
            .padding(horizontal = spacing.small, vertical = spacing.extraSmall)
            .testIdTag(stringResource(id = R.string.test_id_lbl_promo_entry_quantity))
    )
}

@Composable
private fun PromoCodeItemPreview() {
    CdgZigTheme {

    }
}

@Composable
private fun PromoCodeItemPreview_NotSelected() {
    CdgZigTheme {

    }
}
