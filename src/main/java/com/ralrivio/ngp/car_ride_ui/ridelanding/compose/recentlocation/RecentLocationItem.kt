/*
 * Draws one tappable recent-location row from an NgpAddress: a boxed location icon, a single-line
 * name and address, and a bookmark toggle, plus an optional child-point strip underneath.
 * RecentLocationItem reads the address, passes the result of isBookmark() to BookmarkIcon, and
 * passes the whole address to ChildPointInfo only when enableChildPoint is true. Row taps and
 * bookmark taps go to separate callbacks, and both default to no-ops. Two previews show the plain
 * row and the child-point variant.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding.compose.recentlocation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun RecentLocationItem(
    modifier: Modifier = Modifier,
    item: NgpAddress,
    enableChildPoint: Boolean = false,
    onClick: () -> Unit = {},
    onBookmarkClick: () -> Unit = {},
) {

    // The caller's modifier is chained after clickable, so any padding it adds falls inside the
    // tappable area, and it cannot remove the full width set here.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable { onClick() }
        .then(modifier)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Modifier order sets the box size: 16dp of horizontal padding comes first, then a
            // 32dp rounded background, then 8dp of inner padding, leaving a 16dp glyph inside a
            // 64dp-wide slot.
            Icon(
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_img_location_logo))
                    .padding(
                        horizontal = 16.dp
                    )
                    .size(32.dp)
                    .background(CdgZigColor.color03, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                painter = painterResource(R.drawable.ic_taxi_location_2),
                contentDescription = null,
                tint = CdgZigColor.color08,
            )
            // The weight gives the text column all the width left between the icon and the
            // bookmark button, so a long name is ellipsized instead of pushing the button off the
            // row.
            Column(modifier = Modifier.weight(1f)) {
                // A null name becomes an empty string, so the line is still laid out and row
                // height stays the same.
                Text(
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_trade_name)),
                    text = item.name ?: "",
                    color = CdgZigColor.color09,
                    style = CdgZigTextStyle.titleSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_location_address)),
                    text = item.address ?: "",
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // IconButton handles its own clicks, so tapping the bookmark calls onBookmarkClick and
            // not the row's onClick.
            BookmarkIcon(isBookmark = item.isBookmark(), onClick = onBookmarkClick)
        }
        // Turning the flag on does not guarantee a strip, because ChildPointInfo can still draw
        // nothing.
        if (enableChildPoint) {
            ChildPointInfo(address = item)
        }
    }
}

@Composable
private fun ChildPointInfo(address: NgpAddress) {
    // The strip is drawn only if a child is selected or at least one child point exists; with a
    // null selected name and an empty list, nothing is emitted.
    if (address.selectedChildName.isNotNullOrEmpty() || address.childPoints.isNotEmpty()) {
        // Falls back to the first child point when no child is selected
        val childPoint = address.selectedChildName.orEmpty().ifEmpty {
            // If the first child's name is null, the strip is still drawn with empty text. For
            // example, with no selection and points Gate A and Gate B, it shows Gate A.
            address.childPoints.firstOrNull()?.name.orEmpty()
        }
        // The first padding insets the shaded strip by 16dp on each side, and the second padding
        // keeps the text off the strip's edges.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(CdgZigColor.color12)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            text = childPoint,
            color = Color(0xFF080C4E),
            style = CdgZigTextStyle.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun BookmarkIcon(isBookmark: Boolean, onClick: () -> Unit = {}) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.padding(
            horizontal = MaterialTheme.spacing.small
        )
    ) {
        // The painter and its tint are chosen together as a pair: black for a filled bookmark, and
        // a theme color for the outline.
        val icon = if (isBookmark) {
            painterResource(R.drawable.cdg_ic_bookmark_filled_small) to Color.Black
        } else {
            painterResource(R.drawable.cdg_ic_bookmark_small) to CdgZigColor.color14
        }
        Icon(
            modifier = Modifier
                .size(16.dp),
            painter = icon.first,
            contentDescription = null,
            tint = icon.second
        )
    }

}

/**
 * This preview uses the default flag value, so no child-point strip appears.
 */
@Preview(showBackground = true)
@Composable
private fun RecentLocationItemPreview() {
    CdgZigTheme {
        RecentLocationItem(
            item = NgpAddress(
                name = "Konnichiwa",
                address = "1 Example Road, #01-01 Sample Plaza, Singapore 000000",
            ),
        )
    }
}

/**
 * The non-empty selectedChildName passes the guard and is shown as is, so the strip reads Gate B
 * rather than the first point, Gate A.
 */
@Preview(showBackground = true)
@Composable
private fun RecentLocationItemWithChildPointPreview() {
    CdgZigTheme {
        RecentLocationItem(
            item = NgpAddress(
                name = "Konnichiwa",
                address = "1 Example Road, #01-01 Sample Plaza, Singapore 000000",
                internalChildPoints = listOf(
                    NgpAddressChildPoint(name = "Gate A", addressLat = 0.0, addressLng = 0.0, addressRef = "1"),
                    NgpAddressChildPoint(name = "Gate B", addressLat = 0.0, addressLng = 0.0, addressRef = "2"),
                    NgpAddressChildPoint(name = "Gate C", addressLat = 0.0, addressLng = 0.0, addressRef = "3"),
                ),
                selectedChildName = "Gate B"
            ),
            enableChildPoint = true
        )
    }
}
