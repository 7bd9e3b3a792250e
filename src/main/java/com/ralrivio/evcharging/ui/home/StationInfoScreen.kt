/*
 * Renders a detail screen for one charging station with Jetpack Compose. StationInfoScreen first
 * sets a white status bar with dark icons. It then builds a Scaffold whose top bar has a back
 * button that calls the caller's onBackPressed lambda. The body stacks, from top to bottom, a
 * fixed-height gallery area, a block with the station's name, address and opening hours beside a
 * direction button, and one charging-point card. All shown text is written into the code, except
 * the opening-hours label, and the screen leaves ChargingPoint's isSelected at its default of
 * false.
 */
package com.ralrivio.evcharging.ui.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.EvStation
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.evcharging.ui.components.DirectionButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import com.ralrivio.evcharging.R.string as StringResources

@Composable
fun StationInfoScreen(
    onBackPressed: () -> Unit
) {
    // rememberSystemUiController keeps the same controller across recompositions, and SideEffect
    // runs after each successful composition, so the status bar colour is applied again on every
    // recomposition instead of during composition itself.
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Color.White,
            darkIcons = true
        )
    }

    // Scaffold passes paddingValues for the space the top bar takes, and the Column applies it so
    // its content is not drawn underneath the app bar.
    Scaffold(
        topBar = {
            InfoAppBar(onBackPressed)
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
        ) {
            StationGallery()
            StationInfo()
            ChargingPoint()
        }
    }
}

@Composable
private fun InfoAppBar(
    onBackPressed: () -> Unit
) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { onBackPressed() }) {
                // contentDescription is null, so accessibility services get no label for this back
                // icon.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = {

        },
        backgroundColor = Color.White
    )
}

@Composable
private fun StationGallery() {
    // Reserves a full-width area 210 dp tall at the top of the content, with no children inside
    // it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(210.dp)
    ) {
    }

}

@Composable
private fun StationInfo(
    modifier: Modifier = Modifier
) {
    Surface(
        color = Color.White
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives this column the width left after the 20 dp direction button is
            // measured, so long text wraps instead of pushing the button off the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text("Lakeside Tower")
                Text("45 Sample Street, Example City")
                // A 32 dp gap separates the address from the opening-hours block.
                Spacer(modifier = Modifier.height(32.dp))
                // Only this label is read from string resources, so it follows the device locale
                // while the lines around it stay as written.
                Text(stringResource(StringResources.opening_hours))
                Text("Monday - Sunday 24/7")
            }
            DirectionButton(
                modifier = Modifier.width(20.dp),
                clickEvent = {
                }
            )
        }
    }

}

@Composable
private fun SocketType() {
    // Flat card with a large shape and a 1 dp outline, the same styling ChargingNumber uses.
    Card(
        shape = MaterialTheme.shapes.large,
        elevation = 0.dp,
        border = BorderStroke(
            width = 1.dp,
            color = Color(0xFF254093)
        )
    ) {
        Row {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = ""
            )
            Text(text = "DC 180kW CCS 2")
        }
    }
}

@Composable
private fun ChargingNumber() {
    Card(
        shape = MaterialTheme.shapes.large,
        elevation = 0.dp,
        border = BorderStroke(
            width = 1.dp,
            color = Color(0xFF254093)
        )
    ) {
        Row {
            Icon(
                imageVector = Icons.Default.EvStation,
                contentDescription = ""
            )
            Text("01")
        }
    }
}

@Composable
private fun ChargingPoint(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
) {
    // Unselected cards are drawn at 40% opacity with a transparent border. With isSelected true,
    // the alpha is 1 and the border becomes a visible 1 dp line.
    val alpha = if (isSelected) 1f else 0.4f
    // The horizontal padding comes before height and alpha in the chain, so it adds a 24 dp margin
    // on each side outside the card. The alpha dims the whole card, including its border and
    // children.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .height(102.dp)
            .alpha(alpha),
        backgroundColor = Color.White,
        shape = MaterialTheme.shapes.small,
        elevation = 0.dp,
        border = BorderStroke(
            width = 1.dp,
            color = if (isSelected) Color(0xFF008BF8)
            else Color.Transparent
        )
    ) {
        // Inside an 8 dp inset, the summary line sits above the socket card and the number card.
        Column(modifier = Modifier.padding(all = 8.dp)) {
            Text(text = "2 Charging Points")
            SocketType()
            ChargingNumber()
        }
    }
}
