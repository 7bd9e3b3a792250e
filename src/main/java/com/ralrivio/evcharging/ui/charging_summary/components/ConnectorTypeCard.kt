/*
 * Renders one connector as a full-width card with rounded corners. On the left, a bordered box
 * shows the station number, but only when evsId passes isValidStationNumber. To its right, a
 * column shows the connector icon and power text on one row, with the price underneath. The icon
 * is loaded from the chargingIcon string when it is non-empty; otherwise a local drawable is
 * chosen from the connector type. Everything comes from the parameters, and the composable holds
 * no state of its own.
 */
package com.ralrivio.evcharging.ui.charging_summary.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.RoundedCornerShape

import coil.compose.rememberAsyncImagePainter

import com.ralrivio.evcharging.ui.common.getConnectorIcon
import com.ralrivio.evcharging.ui.components.isValidStationNumber
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging_data.model.stations.ConnectorType

import com.ralrivio.evcharging.ui.theme.PowerTextColor
import com.ralrivio.evcharging.ui.theme.PriceTextColor
import com.ralrivio.evcharging.ui.theme.StationNumberColor

@Composable
fun ConnectorTypeCard(
    modifier: Modifier = Modifier,
    evsId: String,
    chargingIcon: String,
    connectorType: ConnectorType,
    kW: String,
    price: String,
) {
    // Clipping the outer Surface to a 10dp rounded shape trims both its background and its
    // children to the same corners.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = LocalSpacing.current.spacingMedium,
                vertical = LocalSpacing.current.spacingExtraMedium
            )
        ) {
            // When the station number is invalid, the border width drops to 0dp and the text is
            // empty. The box still takes its start padding and the text's 4dp padding, so the
            // column still sits a little further to the right.
            Surface(
                shape = RectangleShape,
                modifier = Modifier
                    .padding(start = LocalSpacing.current.spacingLarge)
                    .wrapContentWidth()
                    .background(MaterialTheme.colors.surface),
                // The border is only visible for a valid station number
                border = BorderStroke(
                    (if (evsId.isValidStationNumber()) 1 else 0).dp,
                    StationNumberColor
                ),
                elevation = 0.dp
            ) {
                // This repeats the validity check used for the border, so the text and the border
                // always appear or disappear together.
                Text(
                    text = if (evsId.isValidStationNumber()) evsId else "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(MaterialTheme.colors.surface)
                        .padding(4.dp),
                    color = StationNumberColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption
                )
            }
            Column(
                modifier = Modifier.padding(start = LocalSpacing.current.spacingLarge),
                horizontalAlignment = Alignment.Start
            ) {
                Row {
                    // An empty chargingIcon falls back to the drawable that getConnectorIcon maps
                    // for this ConnectorType. Any non-empty string is handed to Coil as the image
                    // source and loads asynchronously.
                    val painter: Painter = if (chargingIcon.isEmpty()) {
                        painterResource(connectorType.getConnectorIcon())
                    } else {
                        rememberAsyncImagePainter(chargingIcon)
                    }
                    Image(
                        painter = painter,
                        contentDescription = "CCS"
                    )
                    // kW and price are shown exactly as passed in, so the caller does any unit or
                    // currency formatting.
                    Text(
                        text = kW,
                        style = MaterialTheme.typography.body2.copy(color = PowerTextColor)
                    )
                }
                Text(
                    text = price,
                    style = MaterialTheme.typography.caption.copy(color = PriceTextColor)
                )
            }
        }
    }


}
