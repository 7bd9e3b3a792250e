/*
 * Lays out a rounded fee card as one row: a weighted text column that takes the width the button
 * leaves, and an optional pay button at its own size on the end. The caller's modifier comes first
 * in the chain, so any size or padding it adds applies outside the card's own background and inner
 * padding.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing

/**
 * The outstanding fee under an activity item: title, description and amount on the left, the pay
 * button on the right unless [hidePayButton]. The button sits centred on the text column when
 * [isPayButtonCenterVertically], else at its top.
 */
@Composable
fun outStandingFeeCard(
    modifier: Modifier = Modifier,
    title: String?,
    titleColor: Color = CdgZigColor.color15,
    titleTextStyle: TextStyle = CdgZigTextStyle.labelMedium,
    description: String?,
    descriptionColor: Color = CdgZigColor.color15,
    descriptionTextStyle: TextStyle = CdgZigTextStyle.labelSmall,
    amountText: String,
    hidePayButton: Boolean = false,
    isPayButtonCenterVertically: Boolean = true,
    onPayClick: () -> Unit = {},
) {
    // The background is drawn before the padding, so the rounded fill covers the padded area and
    // the inner spacing stays inside the card.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = CdgZigColor.color12, shape = RoundedCornerShape(MaterialTheme.spacing.small))
            .padding(MaterialTheme.spacing.smallMedium),
        verticalAlignment = if (isPayButtonCenterVertically) Alignment.CenterVertically else Alignment.Top,
    ) {
        // weight(1f) gives the column all the width the button does not use, so a long title wraps
        // instead of pushing the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            // A null, empty or whitespace-only title or description leaves out its Text entirely,
            // so no blank line takes space, while the amount line always shows, even when
            // amountText is empty.
            if (!title.isNullOrBlank()) Text(text = title, color = titleColor, style = titleTextStyle)
            if (!description.isNullOrBlank()) Text(text = description, color = descriptionColor, style = descriptionTextStyle)
            Text(text = amountText, color = CdgZigColor.color10, style = CdgZigTextStyle.bodyMediumSemiBold)
        }
        // When the button is hidden, onPayClick cannot be reached from this card at all.
        if (!hidePayButton) {
            CdgZigButton(
                onClick = onPayClick,
                modifier = Modifier.padding(start = MaterialTheme.spacing.small),
                text = stringResource(R.string.outstanding_fee_button),
                contentPadding = CdgZigButtonDefaults.contentPadding(small = true),
            )
        }
    }
}
