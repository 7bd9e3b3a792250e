/*
 * Renders a station summary row: a charging-point icon, the station's name and address, a wrapping
 * set of connector chips, and a direction button on the right. StationInfo walks each charging
 * data point and each of its connectors. For every connector it builds a ConnectorUIModel from the
 * connector, its icon (or "" when missing) and the data point's status (or 0 when missing), and
 * passes it to ChargingSocket. ChargingSocket shows either a remotely loaded icon or a bundled
 * drawable chosen by getConnectorIcon. Next to the icon it shows toDisplayValue(model.maxKw) with
 * a "kW" label, and the whole chip is dimmed when the connector is not available.
 */
package com.ralrivio.evcharging.ui.common

import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.components.DirectionButton
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging_data.model.ConnectorUIModel
import com.ralrivio.evcharging_data.model.stations.ConnectorType
import com.ralrivio.evcharging_data.model.stations.Station
import com.google.accompanist.flowlayout.FlowRow

import timber.log.Timber
import com.ralrivio.evcharging.ui.theme.UnavailableTextColor

/**
 * Holds no state of its own: pressing the direction button only calls onDirectionPressed, so any
 * navigation is left to the caller.
 */
@Composable
fun StationInfo(
    modifier: Modifier = Modifier,
    onDirectionPressed: () -> Unit,
    station: Station
) {
    // Row: Information + Button
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 0.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Width and height come from different LocalSpacing values, and the 3dp top padding moves
        // the icon down inside that box.
        Icon(
            modifier = Modifier
                .size(LocalSpacing.current.oneFourDp, LocalSpacing.current.oneEightDp)
                .padding(top = 3.dp),
            painter = painterResource(id = R.drawable.ic_charging_point),
            contentDescription = stringResource(R.string.ev_charging_point)
        )

        // Station Information
        Column(
            modifier = Modifier.padding(horizontal = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is cut to one line and the address to at most two, so long values cannot
            // push the chips further down.
            Text(
                text = station.name,
                style = MaterialTheme.typography.h6,
                color = MaterialTheme.colors.onSurface,
                maxLines = 1
            )
            Text(
                text = station.address,
                style = MaterialTheme.typography.caption,
                color = MaterialTheme.colors.onSurface,
                maxLines = 2
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.eightDp))

            // Chips wrap onto new lines when the weighted column runs out of width, with eightDp
            // between chips and oneFourDp between wrapped lines.
            FlowRow(
                mainAxisSpacing = LocalSpacing.current.eightDp,
                crossAxisSpacing = LocalSpacing.current.oneFourDp
            ) {
                // A null chargingDataPoints or a null connectors list produces no chips instead of
                // failing. Every connector takes its data point's status: a point with two
                // connectors and status 2 gives two chips, both built with status 2.
                station.chargingDataPoints?.forEach { chargingDataPoint ->
                    chargingDataPoint.connectors?.toList()?.forEach { connector ->
                        ChargingSocket(
                            model = ConnectorUIModel.fromConnector(
                                connector = connector,
                                icon = connector.icon ?: "",
                                status = chargingDataPoint.status ?: 0,
                            ),
                        )
                    }
                }
            }
        }

        // Placed after the column that has weight(1f), so the button keeps its fixed size while
        // the text column takes the rest of the row's width.
        DirectionButton(
            modifier = Modifier
                .size(LocalSpacing.current.defaultHorizontalPadding)
                .padding(
                    start = 0.dp,
                    top = LocalSpacing.current.spacingSmall,
                    end = 0.dp,
                    bottom = 0.dp,
                ),
            clickEvent = onDirectionPressed
        )
    }
}

/**
 * Draws one connector as a fixed 88x34dp chip. isAvailable controls both the alpha of the whole
 * chip (0.4 when unavailable) and the colour of its text.
 */
@Composable
private fun ChargingSocket(
    modifier: Modifier = Modifier,
    model: ConnectorUIModel,
) {
    Surface(
        modifier = modifier
            .height(34.dp)
            .width(88.dp)
            .border(
                width = 1.dp,
                color = Color.White,
                shape = MaterialTheme.shapes.large
            )
            .alpha(if (model.isAvailable) 1f else 0.4f),
        shape = RoundedCornerShape(LocalSpacing.current.spacingMedium),
        color = Color.White,
        elevation = 0.dp,
        content = {
            Row(
                modifier = Modifier.padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // These log calls run each time this row recomposes.
                Timber.d("icon:${model.icon} and type:${model.type.getConnectorIcon()}")
                Timber.d("ConnectorData :: $model")
                // An empty icon string falls back to the bundled drawable for model.type. Any
                // non-empty value is handed to Coil as an image source and loaded asynchronously.
                Image(
                    modifier = Modifier
                        .size(LocalSpacing.current.oneEightDp),
                    painter = if (model.icon.isEmpty()) painterResource(model.type.getConnectorIcon())
                    else rememberAsyncImagePainter(
                        model = model.icon,

                        ),
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = toDisplayValue(model.maxKw).toString(),
                    color = if (model.isAvailable) Color.Black else UnavailableTextColor,
                    style = MaterialTheme.typography.subtitle2,
                )

                Spacer(modifier = Modifier.width(4.dp))

                // Aligned to the bottom of the row with 6dp bottom padding, so the smaller unit
                // label sits lower than the value beside it.
                Text(
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(
                            top = 0.dp,
                            bottom = 6.dp
                        ),
                    text = "kW",
                    color = if (model.isAvailable) Color.Black else UnavailableTextColor,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    )
}

// Display connector icon depending on their type
fun ConnectorType?.getConnectorIcon(): Int {
    // The receiver is nullable: null and any type not listed here fall to else and get the CHAdeMO
    // drawable. Mennekes, TYPE_J and TYPE_2 all map to the same Type 2 drawable.
    return when (this) {
        ConnectorType.CCS -> R.drawable.ic_ccs
        ConnectorType.CHADEMO -> R.drawable.ic_chadamo
        ConnectorType.SCHUKO -> R.drawable.ic_schuko
        ConnectorType.Mennekes -> R.drawable.ic_type_2
        ConnectorType.TYPE_1 -> R.drawable.ic_type_1
        ConnectorType.TYPE_J -> R.drawable.ic_type_2
        ConnectorType.TYPE_2 -> R.drawable.ic_type_2
        else -> R.drawable.ic_chadamo
    }
}
