/*
 * Draws a single elevated row card with a caller-supplied icon, a left text column (transaction
 * label and optional subtitle) and a right column (point title, plus point icon beside the point
 * value). The PointCardType picks the corner radius, the gap after the icon and the style of the
 * point value. Every text is held to one line with an ellipsis and is tagged through testIdTag
 * with a string resource.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.material3.MaterialTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.cdg_comfortconnect.R

@Composable
fun CdgPointCard(
    modifier: Modifier,
    type: PointCardType = PointCardType.POINT_HISTORY,
    icon: @Composable () -> Unit,
    pointIcon: @Composable () -> Unit,
    transactionLabel: String,
    subtitle: String? = null,
    pointTitle: String,
    pointValue: String,
    pointValueColor: Color,
) {
    // Corner radius, spacing after the icon and style of the point value per card type
    val config = when (type) {
        // POINT_HISTORY gives 10dp corners, a 5dp gap after the icon and the regular bodyLarge
        // value, so the value matches the label's weight.
        PointCardType.POINT_HISTORY -> Triple(
            10.dp,
            5.dp,
            CdgZigTextStyle.bodyLarge,
        )

        // REWARD_CATALOGUE gives tighter 8dp corners, a wider 10dp gap and the semi-bold value
        // style.
        PointCardType.REWARD_CATALOGUE -> Triple(
            8.dp,
            10.dp,
            CdgZigTextStyle.bodyLargeSemiBold,
        )
    }

    val shape = RoundedCornerShape(config.first)

    // The 2dp elevation draws the card's shadow in the rounded shape built above.
    Surface(
        shape = shape,
        modifier = modifier.background(CdgZigColor.color12),
        elevation = 2.dp
    ) {
        // The 10dp inner padding is taken from the row's width before the weighted columns share
        // what is left.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()

            Spacer(modifier = Modifier.width(config.second))

            // Weights 6f and 3f split the width left after the icon, spacers and padding 2:1; with
            // 270dp left, this column gets 180dp and the right one 90dp.
            Column(
                modifier = Modifier.weight(6f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = transactionLabel,
                    modifier = Modifier.testIdTag(stringResource(R.string.point_card_transaction_label)),
                    color = CdgZigColor.color10,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CdgZigTextStyle.bodyLarge
                )

                // With a null subtitle only the label is shown, centred vertically against the
                // icon.
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.testIdTag(stringResource(R.string.point_card_subtitle)),
                        color = CdgZigColor.color15,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CdgZigTextStyle.bodyMedium,
                    )
                }
            }
            // Spacing between leftTexts and small right texts
            Spacer(modifier = Modifier.width(MaterialTheme.spacing.small))
            // Its children align to the end, so the point title and value sit flush against the
            // card's right padding.
            Column(
                modifier = Modifier.weight(3f, fill = true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = pointTitle,
                    modifier = Modifier.testIdTag(stringResource(R.string.point_card_point_title)),
                    color = CdgZigColor.color14,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CdgZigTextStyle.bodyMedium
                )
                // Top alignment keeps the point icon level with the top of the value text rather
                // than centred on it.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    pointIcon()
                    // The colour comes from the caller, so one card type can show values in
                    // different colours.
                    Text(
                        text = pointValue,
                        modifier = Modifier.testIdTag(stringResource(R.string.point_card_point_value)),
                        color = pointValueColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = config.third
                    )
                }
            }
        }
    }
}
