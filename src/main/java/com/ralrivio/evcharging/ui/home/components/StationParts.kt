/*
 * Provides the row and header pieces for the station list. StationRow makes the whole station card
 * clickable for selection and sends the card's direction action to a separate callback, while
 * StationHeader shows centered white heading text.
 */
package com.ralrivio.evcharging.ui.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.ralrivio.evcharging.ui.common.StationInfo
import androidx.compose.material3.MaterialTheme
import com.ralrivio.evcharging.ui.theme.white as White
import com.ralrivio.evcharging_data.model.stations.Station

/**
 * The same modifier is applied to both the Surface and the inner StationInfo.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StationRow(
    modifier: Modifier = Modifier,
    station: Station,
    onSelectionStation: (Station) -> Unit,
    openMapDirections: (Station) -> Unit
) {
    Surface(
        onClick = { onSelectionStation(station) },
        modifier = modifier,
        color = Color.White
    ) {
        StationInfo(
            modifier = modifier,
            onDirectionPressed = {
                openMapDirections(station)
            },
            station = station
        )
    }
}

@Composable
fun StationHeader(
    text: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = White,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 20.sp
            )
        )
    }
}
