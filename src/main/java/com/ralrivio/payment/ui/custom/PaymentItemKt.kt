/*
 * Renders one row of a payment-method list: an icon, a title, an optional description, a trailing
 * status or action control, and an optional warning banner. PaymentItem picks the title from an
 * explicit title, then the card brand with its masked number, then a string resource. It picks the
 * description from the expiry date, then the subtitle, then a fallback resource. showDelete and
 * isChecked choose the trailing control: a delete icon, or one of the two private status
 * composables below. Test tags come from paymentType, or from the card icon and fixed card ids
 * when isPending is true.
 */
package com.ralrivio.payment.ui.custom

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithAlphaClick
import com.ralrivio.accompanist.designsystem.utils.setTestTag
import com.ralrivio.core.extensions.maskCardNumber
import com.fullstory.compose.fsMask
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.cdg_comfortconnect.R

/**
 * paymentType is the only required input and drives both the default icon and the test tags.
 * onClick is attached to the whole row, onDelete is handed to the clickable status set, and onEdit
 * is wired to the delete icon.
 */
@Composable
fun PaymentItem(modifier: Modifier = Modifier,
                title: String? = null,
                @StringRes titleRes: Int? = null,
                 subtitle: String? = null,
                @StringRes fallbackRes: Int? = null,
                 @DrawableRes iconRes: Int? = null,
                 expiryMonth: String? = null,
                 expiryYear: String? = null,
                 cardBrand: String? = null,
                 cardNumber: String? = null,
                 isSelected: Boolean = false,
                 paymentType: Int,
                onClick: (() -> Unit)? = null,
                onDelete:(() -> Unit)? = null,
                onEdit:(() -> Unit)? = null,
                isChecked: Boolean = false,
                showDelete: Boolean = false,
                isPending: Boolean = false,
                warningText: String? = null,
) {
    // Card brand followed by the card number, skipping missing parts
    val cardLabel: String = TextUtils.join(
        " ",
        listOf(cardBrand ?: "", cardNumber?.maskCardNumber() ?: "").filter { it.isNotEmpty() }
    )
    // An explicit title always wins, and the resource is used only when cardLabel is empty. For
    // example, cardBrand set and cardNumber null gives a label of the brand alone with no trailing
    // space, because empty parts are filtered out before joining.
    val defaultTitle = title
        ?: if (cardLabel.isEmpty()) stringResource(titleRes ?: R.string.payment_method_default_text) else cardLabel

    // Both month and year are required; with only one of them, no expiry line is built and the
    // subtitle or fallback text is shown instead.
    val expiryDate = if (expiryMonth != null && expiryYear != null) {
        // Pads a one-character month, so "3" becomes "03"; longer values pass through unchanged.
        val formattedMonth = if (expiryMonth.length == 1) "0$expiryMonth" else expiryMonth
        // The format resource receives the month first and the year second.
        stringResource(R.string.payment_method_expiry_format, formattedMonth, expiryYear)
    } else {
        null
    }

    // Expiry outranks subtitle, so a card with an expiry never shows its subtitle. The last step
    // is a resource, so defaultDesc is never null, though an empty subtitle can still make it
    // blank.
    val defaultDesc = expiryDate ?: subtitle ?: stringResource(fallbackRes ?: R.string.payment_method_default_text)

    // The click handler is attached even when onClick is null; in that case tapping the row has no
    // effect.
    Surface(
        modifier = modifier
            .clickableWithAlphaClick { onClick?.invoke() }
            .fillMaxWidth()
    ) {
        // The white padded column stacks the main row above the optional warning banner.
        Column(
            modifier = Modifier
                .background(AppColors.white)
                .padding(vertical = MaterialTheme.spacing.medium, horizontal = MaterialTheme.spacing.large),
            horizontalAlignment = Alignment.Start
        ) {
            // Children are laid out left to right: icon, weighted text column, trailing control
            // box.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only payment types 2, 4 and 5 get their own icons; 3 and every other value use
                // the default icon. A non-null iconRes overrides this choice.
                val defaultIcon = when (paymentType) {
                    2 -> R.drawable.ic_payment_type_2
                    3 -> R.drawable.ic_payment_default
                    4 -> R.drawable.ic_payment_type_4
                    5 -> R.drawable.ic_payment_type_5
                    else -> R.drawable.ic_payment_default
                }
                // Test tags follow the payment type, or the card icon when pending
                val iconTag = if (!isPending) {
                    // For non-pending rows, types outside 2 to 5 give a null tag, which becomes an
                    // empty test tag further down.
                    when (paymentType) {
                        2 -> stringResource(R.string.payment_type_2_icon_id)
                        3 -> stringResource(R.string.payment_type_3_icon_id)
                        4 -> stringResource(R.string.payment_type_4_icon_id)
                        5 -> stringResource(R.string.payment_type_5_icon_id)
                        else -> null
                    }
                } else {
                    // Pending rows are tagged by matching iconRes against the five card brand
                    // drawables. A null or unmatched iconRes yields no tag, even though
                    // defaultIcon is still drawn.
                    when (iconRes) {
                        R.drawable.ic_card_brand_1 -> stringResource(R.string.card_brand_1_icon_id)
                        R.drawable.ic_card_brand_2 -> stringResource(R.string.card_brand_2_icon_id)
                        R.drawable.ic_card_brand_3 -> stringResource(R.string.card_brand_3_icon_id)
                        R.drawable.ic_card_brand_4 -> stringResource(R.string.card_brand_4_icon_id)
                        R.drawable.ic_card_brand_5 -> stringResource(R.string.card_brand_5_icon_id)
                        else -> null
                    }
                }
                // The title tag follows the same split: a per-type id when not pending, and one
                // shared card id when pending.
                val titleTag = if (!isPending) {
                    when (paymentType) {
                        2 -> stringResource(R.string.payment_type_2_title_id)
                        3 -> stringResource(R.string.payment_type_3_title_id)
                        4 -> stringResource(R.string.payment_type_4_title_id)
                        5 -> stringResource(R.string.payment_type_5_title_id)
                        else -> null
                    }
                } else {
                    stringResource(R.string.card_title_id)
                }
                // The description tag uses the same pattern, with its own set of ids.
                val descTag = if (!isPending) {
                    when (paymentType) {
                        2 -> stringResource(R.string.payment_type_2_description_id)
                        3 -> stringResource(R.string.payment_type_3_description_id)
                        4 -> stringResource(R.string.payment_type_4_description_id)
                        5 -> stringResource(R.string.payment_type_5_description_id)
                        else -> null
                    }
                } else {
                    stringResource(R.string.card_description_id)
                }

                // The content description is the raw title parameter, so it is null whenever the
                // title came from the card label or a resource.
                Image(
                    painter = painterResource(iconRes ?: defaultIcon),
                    contentDescription = title,
                    modifier = Modifier
                        .setTestTag(iconTag ?: "")
                        .size(44.dp, 32.dp)
                        .padding(end = MaterialTheme.spacing.medium)
                        .background(Color.Unspecified),
                    contentScale = ContentScale.Fit
                )

                // Column for title (small text) + description (bigger text)
                Column(modifier = Modifier.weight(1f)) {
                        // defaultTitle is always non-empty text here, because the resource
                        // fallback covers the case where both title and cardLabel are missing.
                        Text(
                            text = defaultTitle,
                            modifier = Modifier.setTestTag(titleTag ?: "")
                                .fsMask(),
                            color = AppColors.black,
                            style = AppTypography.paymentHeading
                        )
                        // Hides the line when it is blank. For example, subtitle "" with no expiry
                        // passes the elvis chain unchanged, and the line is not shown.
                        if (!defaultDesc.isNullOrBlank()) {
                            Text(text = defaultDesc,
                                modifier = Modifier.setTestTag(descTag ?: ""),
                                color = AppColors.customColor2,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = AppTypography.paymentLabel3)
                        }
                    }
                // showDelete takes precedence over isChecked: when it is true, the status sets are
                // not shown at all.
                Box(
                    modifier = Modifier.align(Alignment.CenterVertically)) {
                    if(!showDelete){
                        if(isChecked){
                            // cardNumber and paymentType are forwarded so the set can tell card
                            // entries apart from entries that show only an arrow.
                            ClickableDefaultButtonSet(cardNumber, paymentType, isSelected, isPending, onDelete)
                        }else{
                            NonClickableDefaultButtonSet(isSelected)
                        }
                    }else{
                        // Tapping this icon invokes onEdit; onDelete is not called on this path.
                        Icon(  painter = painterResource(R.drawable.delete_icon),
                            contentDescription = "Delete payment method",
                            modifier =
                                Modifier.setTestTag(stringResource(R.string.payment_method_delete_icon_id))
                                    .clickable {
                                        onEdit?.invoke()
                                    },
                            tint = AppColors.primaryText,)
                    }
                }
            }
            // The banner appears for any non-empty warningText, including text made only of
            // whitespace.
            if (!warningText.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.small)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(MaterialTheme.corners.medium))
                        .background(Color(0xFFD6F4FF))
                        .padding(MaterialTheme.spacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.alert_icon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.orangetextmirror
                    )
                    // Long warnings are cut to two lines and end with an ellipsis.
                    Text(
                        text = warningText,
                        color = AppColors.black,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.paymentLabel3
                    )
                }
            }
        }
    }
}

/**
 * Builds the trailing control for checked rows. Entries with no card number and a non-zero type
 * get an arrow; every other entry gets a status label, which can be tapped when the entry is not
 * selected.
 */
@Composable
private fun ClickableDefaultButtonSet(
    cardNumber: String?,
    paymentType: Int,
    isSelected: Boolean,
    isPending: Boolean,
    onDelete: (() -> Unit)? = null
) {
    // For example, paymentType 2 with cardNumber null shows the arrow. paymentType 0 with
    // cardNumber null, or any type with a card number, falls through to the status label.
    if (cardNumber == null && paymentType != 0) {
        Icon(
            painter = painterResource(R.drawable.arrow_icon),
            contentDescription = "arrow icon",
            modifier = Modifier
                .setTestTag(stringResource(R.string.payment_method_RightArrowID))
                .size(8.dp, 14.dp)
                .background(Color.Unspecified),
            tint = AppColors.secondaryText
        )
    } else {
        // Only non-selected entries get a click handler, and tapping them invokes onDelete. The
        // selected entry gets the plain Modifier, so tapping it does nothing.
        val dialogModifier = if (!isSelected) {
            Modifier.clickable {
                onDelete?.invoke()
            }
        } else {
            Modifier
        }

        Row(
            modifier = dialogModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A selected entry shows the default text in green; any other entry shows the on-file
            // text in the secondary colour.
            val statusForIcon = if (isSelected) R.string.default_text else R.string.on_file_text
            val iconTint = if (isSelected) AppColors.green else AppColors.secondaryText
            Text(
                text = stringResource(statusForIcon),
                modifier = Modifier
                    .setTestTag(stringResource(R.string.payment_method_OnFileID))
                    .padding(end = MaterialTheme.spacing.small),
                color = iconTint,
                style = AppTypography.paymentNote
            )
            // Show green check if card is default (isSelected true)
            if (isSelected) {
                Icon(
                    painter = painterResource(id = R.drawable.green_tick),
                    contentDescription = "green tick",
                    modifier = Modifier
                        .setTestTag(stringResource(R.string.payment_method_delete_on_file_id)),
                    tint = AppColors.green
                )
            } else if (isPending) {
                // The pending indicator only appears when the entry is not selected; isSelected
                // wins when both flags are true.
                Icon(
                    painter = painterResource(id = R.drawable.indicator),
                    contentDescription = "indicator",
                    tint = AppColors.pendingColor
                )
            }
        }
    }
}

/**
 * Builds the trailing control for unchecked rows, with no click handling of its own. A selected
 * entry shows the default label with a tick; any other entry shows an arrow. No test tags are set
 * here.
 */
@Composable
private fun NonClickableDefaultButtonSet(isSelected: Boolean)
{
    if (isSelected) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same label, tint and tick as the selected case of the clickable set, so
            // both sets look the same when selected.
            val statusForIcon = stringResource(R.string.default_text)
            val iconTint =  AppColors.green
            Text(
                text = statusForIcon,
                modifier = Modifier.padding(end = MaterialTheme.spacing.small),
                color = iconTint,
                style = AppTypography.paymentNote
            )
            Icon(
                painter = painterResource(id = R.drawable.green_tick),
                contentDescription = "",
                tint = AppColors.green
            )
        }
    } else {
        // This arrow matches the one in the clickable set in size and tint, but it has no test
        // tag.
        Icon(
            painter = painterResource(R.drawable.arrow_icon),
            contentDescription = "arrow icon",
            modifier = Modifier
                .size(8.dp, 14.dp)
                .background(Color.Unspecified),
            tint = AppColors.secondaryText
        )
    }
}
