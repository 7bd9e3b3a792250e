/*
 * Holds fixed composable lambdas for a station details screen filled with sample values. lambda_9
 * is the screen body: it builds a lazy list by passing lambda_1 through lambda_8 as item contents
 * in a set order. The header row in lambda_5 reuses lambda_4 as its button label. The remaining
 * lambdas build one charging point row, two matching labels and some icons, and lambda_16 wraps
 * lambda_15 in a button.
 */
package com.ralrivio.evcharging.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.components.ReportErrorButton

object StationInfoScreenComposableSingletons {

    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        StationGallery()
    }

    /**
     * The 24dp side padding lines this block up with the header row and the report button.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        StationInfo(
            Modifier
                .padding(horizontal = 24.dp, vertical = 32.dp),
        )
    }

    /**
     * size sets both width and height, but in a vertical list only the 24dp height adds space.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(24.dp),
        )
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = "Help",
        )
    }

    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all the width the Help button does not use, which pushes
            // the button to the end edge.
            Text(
                text = "Pick a Charging point",
                modifier = Modifier.weight(1f),
            )
            TextButton(
                onClick = { },
                content = lambda_4,
            )
        }
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.size(16.dp),
        )
    }

    /**
     * items calls this once per index, so with count 4 indices 0 to 3 are drawn and only index 0
     * shows as selected. Every point, the last included, is followed by an 8dp spacer, so 8dp sits
     * above the report button's own 32dp top padding.
     */
    internal val lambda_7: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        ChargingPoint(
            isSelected = index == 0,
        )
        Spacer(
            modifier = Modifier.size(8.dp),
        )
    }

    /**
     * The 32dp top padding separates the button from the charging points above it.
     */
    internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
        ReportErrorButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp),
            onReportError = { },
        )
    }

    internal val lambda_9: @Composable (PaddingValues) -> Unit = {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Items appear in call order: gallery, info block, 24dp gap, header, 16dp gap,
            // charging points, then the report button.
            item(content = lambda_1)
            item(content = lambda_2)
            item(content = lambda_3)
            item(content = lambda_5)
            item(content = lambda_6)
            items(
                count = 4,
                itemContent = lambda_7,
            )
            item(content = lambda_8)
        }
    }

    /**
     * The 44dp end padding, against 20dp at the start, leaves extra room after the socket type.
     */
    internal val lambda_10: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 44.dp, bottom = 24.dp),
        ) {
            ChargingNumber()
            // Weight 1f lets the details take whatever width ChargingNumber and SocketType leave,
            // with a 16dp gap on each side.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
            ) {
                Row {
                    Text(
                        text = "7.4",
                    )
                    Text(
                        text = "kW",
                    )
                }
                Text(
                    text = "Free charging here!",
                )
            }
            SocketType()
        }
    }

    /**
     * Builds a single-line, centered label at 14sp with a 16sp line height; copy keeps every other
     * body1 attribute, and lambda_12 uses the same style.
     */
    internal val lambda_11: @Composable () -> Unit = {
        Text(
            text = "56521",
            modifier = Modifier.padding(4.dp),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.body1.copy(
                fontSize = 14.sp,
                lineHeight = 16.sp,
            ),
        )
    }

    internal val lambda_12: @Composable () -> Unit = {
        Text(
            text = "DC",
            modifier = Modifier.padding(4.dp),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.body1.copy(
                fontSize = 14.sp,
                lineHeight = 16.sp,
            ),
        )
    }

    internal val lambda_13: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.text_info_station),
        )
    }

    /**
     * The tint follows the theme's onSurface color, so the icon keeps contrast against the surface
     * in both light and dark themes.
     */
    internal val lambda_14: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Favorite,
            contentDescription = stringResource(R.string.cd_favorite),
            tint = MaterialTheme.colors.onSurface,
        )
    }

    /**
     * No tint is passed, so Icon falls back to its default tint.
     */
    internal val lambda_15: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = stringResource(R.string.cd_info),
        )
    }

    /**
     * The RowScope receiver lets this be passed where row content is expected.
     */
    internal val lambda_16: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = { },
            content = lambda_15,
        )
    }
}
