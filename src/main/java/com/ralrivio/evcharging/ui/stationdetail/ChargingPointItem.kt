/*
 * Draws one tappable card for a charging point, showing its id badge, the first connector's icon
 * and power, and its price per kWh. Whether the point has a usable connector, from
 * data.hasUsableConnector(), decides the background, the border and text colours, the 2dp padding,
 * the enabled state and whether a click goes through. Selection only changes the background and
 * the elevation. The card holds no state of its own: the caller passes isSelected, gets the tapped
 * data back through onSelected, and must update isSelected for the card to recompose as selected.
 */
package com.ralrivio.evcharging.ui.stationdetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.common.getConnectorIcon
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging_data.model.ChargingPointUIData

import com.ralrivio.evcharging.ui.theme.AccentColor
import timber.log.Timber
import com.ralrivio.evcharging.ui.theme.ColorFilterHolder
import com.ralrivio.evcharging.ui.theme.DisabledColor
import com.ralrivio.evcharging.ui.theme.PrimaryTextColor
import com.ralrivio.evcharging.ui.theme.SecondaryTextColor
import com.ralrivio.evcharging.ui.theme.SelectedCardColor

/**
 * Only the first element of connectorUIModels feeds the icon and power row, so any further
 * connectors of the point are not shown on this card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChargingPointItem(
    data: ChargingPointUIData,
    isSelected: Boolean,
    onSelected: (ChargingPointUIData) -> Unit
) {
    // Writes a debug log of availability and the first connector's id on every composition of the
    // card, not only when it is tapped.
    Timber.tag("ChargingPOints").d("isAvailable : ${data.hasUsableConnector()} :: ${data.connectorUIModels.firstOrNull()?.id}")
    val dimens = LocalSpacing.current
    // The background checks selection first, then availability. A selected card gets
    // SelectedCardColor even without a usable connector, an unselected usable card gets the card
    // background, and any other card gets DisabledColor. When the card is usable, the 2dp padding
    // leaves a ring of this background outside the Surface's own colour, which acts as the stroke;
    // unusable cards get 0dp and so no ring.
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(dimens.eightDp))
            .background(
                color = if (isSelected) SelectedCardColor else if (data.hasUsableConnector()) ColorFilterHolder.CardBackground else DisabledColor
            )
            .padding(2.dp.takeIf { data.hasUsableConnector() }?:0.dp), // width stroke
        enabled = data.hasUsableConnector(),
        elevation = if (isSelected) dimens.fourDp else 0.dp,
        onClick = {
            if (data.hasUsableConnector()) {
                // The availability check repeats what enabled already blocks, so onSelected is
                // only reached for cards with a usable connector.
                onSelected(data)
            }
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp.takeIf { data.hasUsableConnector() }?:0.dp)
                    .clip(RoundedCornerShape(dimens.eightDp)),
            ) {
                // Lays the id badge and the details column side by side within the card's inner
                // spacing.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimens.spacingExtraMedium)
                ) {
                    // The id badge is a square-cornered box with a 1dp border. The border is
                    // AccentColor when the point is usable and DisabledColor otherwise, matching
                    // the colour of the id text.
                    Surface(
                        modifier = Modifier
                            .wrapContentSize(),
                        shape = RectangleShape,
                        border = BorderStroke(
                            1.dp,
                            if (data.hasUsableConnector()) AccentColor else DisabledColor
                        ),
                        elevation = 0.dp
                    ) {
                        Text(
                            data.id.toString(),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(dimens.fourDp),
                            color = if (data.hasUsableConnector()) AccentColor else DisabledColor,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                    // The details start 34dp after the badge: a row with the connector icon and
                    // power, then the price line beneath it.
                    Column(
                        modifier = Modifier.padding(start = 34.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            IconButton(
                                onClick = {},
                                modifier = Modifier.size(dimens.defaultHorizontalPadding),
                                content = {
                                    // An empty icon URL falls back to the bundled icon of the connector type
                                    val painter =
                                        if (data.connectorUIModels.firstOrNull()?.icon?.isEmpty() == true) {
                                            // This branch is reached only when a first connector
                                            // exists and its icon is an empty string, so the type
                                            // passed to getConnectorIcon comes from a real
                                            // connector.
                                            painterResource(
                                                data.connectorUIModels.firstOrNull()?.type.getConnectorIcon()
                                            )
                                        } else {
                                            // Loads the icon through Coil. This branch also runs
                                            // when there is no connector or its icon is null, and
                                            // then the model passed is null.
                                            rememberAsyncImagePainter(
                                                model = data.connectorUIModels.firstOrNull()?.icon,
                                            )
                                        }

                                    Icon(
                                        painter = painter,
                                        contentDescription = stringResource(R.string.connector_icon_description),
                                        tint = if (data.hasUsableConnector()) ColorFilterHolder.IconTint else DisabledColor,
                                    )
                                }
                            )
                            // Shows only the first connector's maxKw. With no connector or a null
                            // maxKw, the text is left empty.
                            Text(
                                data.connectorUIModels.firstOrNull()?.maxKw?.let { "${FormatKwh.format(it)} kWh" } ?: "",
                                color = if (data.hasUsableConnector()) PrimaryTextColor else DisabledColor,
                                style = MaterialTheme.typography.body1,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(
                                        horizontal = dimens.eightDp,
                                        vertical = dimens.fourDp
                                    ),
                            )
                        }
                        // Builds the price text from "$", the FormatPrice result for data.price
                        // and " Per kWh". It uses the secondary colour and caption style, and
                        // turns DisabledColor like the other texts.
                        Text(
                            "$" + FormatPrice.format(data.price) + " Per kWh",
                            color = if (data.hasUsableConnector()) SecondaryTextColor else DisabledColor,
                            style = MaterialTheme.typography.caption,
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(
                                    horizontal = dimens.eightDp,
                                    vertical = dimens.fourDp
                                ),
                        )
                    }

                }

            }
        },
    )
}
