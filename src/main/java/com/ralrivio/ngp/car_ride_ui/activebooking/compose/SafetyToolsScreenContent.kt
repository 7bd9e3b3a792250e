/*
 * Renders a panel whose top corners are rounded and whose bottom corners are square, with a header
 * above a list of safety tool items. The caller's callbacks pass straight through: onClosed goes
 * to the header as its close handler, and each list selection is forwarded to onItemSelected with
 * its two strings in the same order. A null list is treated the same as an empty one.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.cms.configuration.domain.contentful.shopfront.domain.ShopFrontUIDataItem

/**
 * Both callbacks are required. The list may be omitted or passed as null, and either way the list
 * composable receives an empty list through orEmpty.
 */
@Composable
fun SafetyToolsScreenContent(
    onItemSelected: (String, String) -> Unit,
    onClosed: () -> Unit,
    list: List<ShopFrontUIDataItem>? = emptyList()
) {
    // Only the top corners use the default spacing radius. The bottom corners are 0.dp, so the
    // panel's lower edge stays square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = CdgZigColor.color12,
                shape = RoundedCornerShape(
                    topStart = MaterialTheme.spacing.default,
                    topEnd = MaterialTheme.spacing.default,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SafetyHeaderContent(
            modifier = Modifier.padding(
                horizontal = MaterialTheme.spacing.default
            ),
            onCloseClicked = onClosed
        )
        // The Box gives the list its own background color, separate from the panel's. It pads only
        // the bottom edge, so the list touches the header and both sides.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(CdgZigColor.color17)
                .padding(
                    top = 0.dp,
                    start = 0.dp,
                    end = 0.dp,
                    bottom = MaterialTheme.spacing.default
                ),
            contentAlignment = Alignment.Center
        ) {
            // The lambda keeps the argument order, so the list's first and second values arrive at
            // onItemSelected unswapped.
            SafetyToolsList(
                items = list.orEmpty(),
                onItemSelect = { first, second -> onItemSelected(first, second) }
            )
        }
    }
}

@Preview(showBackground = true, name = "SafetyToolsScreenContentPreview")
@Composable
private fun SafetyToolsScreenContentPreview() {
    // The preview relies on the list default of emptyList, so it shows the header above an empty
    // list area.
    SafetyToolsScreenContent(
        onItemSelected = { _, _ -> },
        onClosed = { }
    )
}
