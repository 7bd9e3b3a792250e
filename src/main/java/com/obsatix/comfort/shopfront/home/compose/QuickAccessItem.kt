/*
 * Provides the home screen's quick-access composables: an empty-state card, rows for recent
 * locations and saved places, and a rounded white text button used by the empty card. Both row
 * types share one layout: a shaded 32dp icon tile, a weighted column holding two single-line
 * ellipsized texts, and a trailing ArrowIcon. A tap anywhere on a row passes the row's item to
 * onClick. The saved-place arrow forwards taps to its own onArrowClick, while the recent-location
 * arrow's handler does nothing. A recent location can also show a shaded line for its first child
 * point.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.ngp.car_ride_data.domain.FavType
import com.ralrivio.ngp.car_ride_data.domain.NgpFavorite

/**
 * Shows a card with a background picture and, over it, a centred title, a description and an
 * action button, whose tap calls onClick directly.
 */
@Composable
fun EmptyQuickAccessList(
    title: String, description: String, button: String, onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentSize(),
        shape = RoundedCornerShape(MaterialTheme.getSpacing().horizontalPadding),
        colors = CardDefaults.cardColors(
            containerColor = CdgZigColor.color12
        )
    ) {
        // The Box stacks its children in order, so the Image is drawn first and the text Column is
        // drawn over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(), contentAlignment = Alignment.BottomCenter
        ) {
            // The image fills the card width and scales with Fit, keeping its aspect ratio.
            // BottomEnd places any leftover space above and to the left of it.
            Image(
                painter = painterResource(R.drawable.cdg_bg_quick_access_empty),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth(),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Fit
            )
            // horizontalAlignment is Start, but every child below overrides it with
            // CenterHorizontally, so all three are centred.
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .wrapContentSize()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    text = title,
                    color = CdgZigColor.color11,
                    style = CdgZigTextStyle.titleLarge
                )
                // minLines = 2 reserves two lines even for a one-line description, so the card
                // height doesn't shrink for short copy.
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    text = description,
                    color = CdgZigColor.color15,
                    textAlign = TextAlign.Center,
                    minLines = 2,
                    style = CdgZigTextStyle.labelMedium
                )
                // The padding goes in as the button's outer modifier, so the 8dp gap sits outside
                // its white rounded background.
                RoundedWhiteButton(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    textContent = button,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * The caller's modifier is chained after clickable, so padding from the caller lies inside the
 * tappable area instead of shrinking it.
 */
@Composable
fun RecentLocationItem(
    modifier: Modifier = Modifier, item: NgpAddress, onClick: (NgpAddress) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .clickable(onClick = { onClick(item) })
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The modifier order sets the geometry: 16dp of margin on each side around a 32dp
            // shaded tile, which is 64dp of row width in all. The inner 8dp padding leaves a 16dp
            // area for the glyph.
            Icon(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(32.dp)
                    .background(
                        color = CdgZigColor.color03, shape = RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp),
                painter = painterResource(R.drawable.ic_shopfront_recent_location),
                contentDescription = null
            )
            // weight(1f) gives the texts all the width left after the icon and arrow. This bounds
            // their width so Ellipsis can trim long names and the arrow stays at the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null name or address becomes an empty string, so the Text is still laid out
                // and the row keeps its two-line height.
                Text(
                    modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_trade_name)),
                    text = item.name ?: "",
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.titleSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_location_address)),
                    text = item.address ?: "",
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The arrow's handler is empty, so tapping the arrow itself does nothing. The button
            // handles that tap, and the row's onClick does not receive it.
            ArrowIcon {
                // Do nothing
            }
        }

        // Display the first child location if available
        if (item.childPoints.isNotEmpty()) {
            // Padding comes before background, so the shaded band is inset 16dp at the sides and
            // starts 11dp below the main row. Only childPoints.first() is shown; other child
            // points are not rendered.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 11.dp, end = 16.dp)
                    .background(CdgZigColor.color12)
                    .fillMaxWidth()
                    .wrapContentSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier.padding(
                        horizontal = 16.dp, vertical = 8.dp
                    ), // Indent child address text
                    text = item.childPoints.first().name,
                    color = colorResource(id = R.color.quick_access_child_address_text_color),
                    style = CdgZigTextStyle.labelLarge
                )
            }
        }
    }
}

/**
 * The caller's modifier is applied first, so any padding or alignment it carries stays outside the
 * white shape and border.
 */
@Composable
fun RoundedWhiteButton(
    modifier: Modifier, textContent: String, onClick: () -> Unit
) {
    val shape = RoundedCornerShape(MaterialTheme.getSpacing().cornerRadius)
    // clip comes before clickable, so the press ripple is cut to the rounded corners instead of
    // spilling into a rectangle. Background and border take the same shape, so all three outlines
    // match.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(color = Color.White, shape = shape)
            .border(width = 1.dp, color = CdgZigColor.color13, shape = shape)
            .clip(shape = shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // maxLines = 1 keeps the label on one line. The spacing tokens set the padding between the
        // text and the button edge.
        Text(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(
                    horizontal = MaterialTheme.getSpacing().horizontalPadding,
                    vertical = MaterialTheme.getSpacing().verticalPadding
                ),
            text = textContent,
            color = CdgZigColor.color27,
            maxLines = 1,
            style = CdgZigTextStyle.labelLargeBold
        )
    }
}

/**
 * Same layout and click chaining as RecentLocationItem, but the icon and title depend on favType.
 * The arrow has its own callback.
 */
@Composable
fun SavedPlaceItem(
    modifier: Modifier = Modifier,
    item: NgpFavorite,
    onClick: (NgpFavorite) -> Unit = {},
    onArrowClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .clickable(onClick = { onClick(item) })
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Home and Work get dedicated icons, and every other favType falls back to the
            // bookmark icon.
            Icon(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(32.dp)
                    .background(
                        color = CdgZigColor.color03, shape = RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp),
                painter = when (item.favType) {
                    FavType.Home -> painterResource(R.drawable.ic_home_place)
                    FavType.Work -> painterResource(R.drawable.ic_work_place)
                    else -> painterResource(R.drawable.ic_bookmark_place)
                },
                contentDescription = null
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // For Home and Work the title is a fixed localized label, ignoring displayName.
                // For example, a Work favourite always shows the work display-name string,
                // whatever displayName holds.
                Text(
                    modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_trade_name)),
                    text = when (item.favType) {
                        FavType.Home -> stringResource(id = R.string.display_name_home)
                        FavType.Work -> stringResource(id = R.string.display_name_work)
                        else -> item.displayName
                    },
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.titleSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_location_address)),
                    text = item.address,
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // onArrowClick takes no item, so a caller that needs to know which place was tapped
            // must capture it when building this row.
            ArrowIcon(onClick = onArrowClick)
        }
    }
}

/**
 * Emits an IconButton with empty content. It takes up the button's size plus horizontal
 * iconPadding and reports taps to onClick.
 */
@Composable
private fun ArrowIcon(
    onClick: () -> Unit = {}
) {
    IconButton(
        modifier = Modifier.padding(horizontal = MaterialTheme.getSpacing().iconPadding),
        onClick = onClick,
        content = {},
    )
}
