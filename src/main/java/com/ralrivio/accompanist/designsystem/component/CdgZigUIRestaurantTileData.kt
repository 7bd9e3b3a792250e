package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * One restaurant or deal card of [CdgZigRestaurantCardsRow]/[CdgZigUIRestaurantCard]: its picture, name and
 * description, the distance and preparation time (or a deal's price texts), the shipping fee and cuisines, and an
 * optional promotion badge over the picture. [testIdSet] overrides the test ids the card's [type] gives.
 */
data class CdgZigUIRestaurantTileData(
    val id: String,
    val name: String,
    val type: CdgZigUIRestaurantTileDataType,
    val imageUrl: String? = null,
    val description: String? = null,
    val distance: String? = null,
    val prepTime: String? = null,
    val dealsDistance: String? = null,
    val dealsPrepTime: String? = null,
    val shippingFee: String? = null,
    val cuisines: String? = null,
    val promoBadge: PromoBadge? = null,
    val testIdSet: RestaurantTestIdSet? = null,
) {
    /** The badge over a card's picture: its text and colours. */
    data class PromoBadge(val title: String, val backgroundColor: Color, val textColor: Color)
}

/** Test ids of a card's parts, in the order the card's type lists them. */
data class RestaurantTestIdSet(
    val promoTestId: String?,
    val imageTestId: String?,
    val keywordsTestId: String?,
    val distanceTestId: String?,
    val prepTimeTestId: String?,
    val nameTestId: String?,
)

/** A small rounded label in the given colours (a card's promotion badge). */
@Composable
fun cdgZigControls(modifier: Modifier = Modifier, title: String, containerColor: Color, textColor: Color) {
    Text(
        text = title,
        modifier = modifier
            .background(containerColor, RoundedCornerShape(66.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = textColor,
        style = CdgZigTextStyle.captionSmall,
        maxLines = 1,
    )
}

/**
 * A round button with its [content] (an icon) and, when [badgeCount] is above zero, the count in a badge at its
 * top end.
 */
@Composable
fun CdgZigBadgeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    badgeCount: Int = 0,
    content: @Composable () -> Unit,
) {
    androidx.compose.material3.BadgedBox(
        modifier = modifier,
        badge = { if (badgeCount > 0) androidx.compose.material3.Badge { Text(badgeCount.toString()) } },
    ) {
        androidx.compose.material3.FloatingActionButton(
            onClick = { if (enabled) onClick() },
            shape = androidx.compose.foundation.shape.CircleShape,
            content = content,
        )
    }
}
