/*
 * Renders a checkout summary as a titled list of bus rows followed by an optional titled list of
 * add-on rows. CheckOutAddOnField receives both lists and emits one CheckOutBusItem per fleet
 * entry and one CheckOutAddOnItem per add-on, passing each the matching nested style so every
 * element gets its own test tag. Each row shows a 44dp thumbnail, a quantity such as "3x", a name
 * clipped to two lines, and a dollar price built from formatAmount. The thumbnail is a tinted
 * local drawable when the image URL is null or empty, and a Coil-loaded remote image otherwise.
 * Nothing is remembered between recompositions, so output depends only on the arguments.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.utils.tintedPainter

import com.ralrivio.cdg_comfortconnect.domain.model.AddOn as AddOnDm
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.cdg_comfortconnect.R

/**
 * Draws one bus line, taking the quantity from count. The default CheckOutItemStyle lets it be
 * used outside CheckOutAddOnField with default tags.
 */
@Composable
fun CheckOutBusItem(
    busItem: FleetsDm,
    styles: CheckOutItemStyle = CheckOutItemStyle(),
) {
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Image and quantity are kept together in their own row
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // isNullOrEmpty catches both null and "", so a blank URL never reaches AsyncImage. Bus
            // rows fall back to bus_placeholder, while add-on rows fall back to the generic
            // placeholder.
            if (busItem.imageUrl.isNullOrEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.bus_placeholder),
                    contentDescription = null, // decorative element
                    modifier = Modifier
                        .size(44.dp)
                        .testIdTag(styles.imageTag),
                    colorFilter = ColorFilter.tint(AppColors.iconTint),
                )
            } else {
                // While the request is loading, Coil draws the tinted placeholder. Crop fills the
                // 44dp square, trimming the edges of non-square images.
                AsyncImage(
                    model = busItem
                        .imageUrl,
                    contentDescription = "Bus Image",
                    modifier = Modifier
                        .size(44.dp)
                        .testIdTag(styles.imageTag),
                    placeholder = tintedPainter(
                        painterResource(id = R.drawable.placeholder),
                        colorFilter = ColorFilter.tint(AppColors.iconTint),
                    ),
                    contentScale = ContentScale.Crop,
                )
            }

            Spacer(
                modifier = Modifier
                    .width(LocalCdgZigSpacing.current.small)
            )
            // The quantity comes from a string template, so a count of 3 renders as "3x".
            Text(
                text = "${busItem.count}x",
                style = AppTypography.label.copy(color = AppColors.textPrimary),
                modifier = Modifier
                    .testIdTag(styles.quantityTag),
            )
        }
        Spacer(
            modifier = Modifier
                .width(LocalCdgZigSpacing.current.small)
        )
        // As the only weighted child, the name takes all width left after the image, quantity,
        // spacers and price, which pushes the price to the right end. The factor 2f therefore
        // gives the same result as 1f. Names longer than two lines end in an ellipsis.
        Text(
            text = busItem.name,
            style = AppTypography.body.copy(color = AppColors.textPrimary),
            modifier = Modifier
                .weight(2f)
                .testIdTag(styles.nameTag),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(
            modifier = Modifier
                .width(LocalCdgZigSpacing.current.medium)
        )
        // A literal "$" is prepended to whatever formatAmount returns. No maxLines is set here, so
        // a long price can wrap, unlike the add-on price.
        Text(
            text = "$" + formatAmount(busItem.price),
            style = AppTypography.price.copy(color = AppColors.textPrimary),
            modifier = Modifier
                .testIdTag(styles.priceTag),
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Mirrors CheckOutBusItem for an add-on, reading the quantity from quantity instead of count.
 */
@Composable
fun CheckOutAddOnItem(
    item: AddOnDm,
    styles: CheckOutItemStyle = CheckOutItemStyle(),
) {
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Image and quantity are kept together in their own row
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The empty-URL fallback here uses the same generic placeholder that AsyncImage shows
            // while loading.
            if (item.imageUrl.isNullOrEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.placeholder),
                    contentDescription = null,
                    modifier = Modifier
                        .size(44.dp)
                        .testIdTag(styles.imageTag),
                    colorFilter = ColorFilter.tint(AppColors.iconTint),
                )
            } else {
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = "Add-on Image",
                    modifier = Modifier
                        .size(44.dp)
                        .testIdTag(styles.imageTag),
                    placeholder = tintedPainter(
                        painterResource(id = R.drawable.placeholder),
                        colorFilter = ColorFilter.tint(AppColors.iconTint),
                    ),
                    contentScale = ContentScale.Crop,
                )
            }

            Spacer(
                modifier = Modifier
                    .width(LocalCdgZigSpacing.current.small)
            )
            Text(
                text = "${item.quantity}x",
                style = AppTypography.label.copy(color = AppColors.textPrimary),
                modifier = Modifier
                    .testIdTag(styles.quantityTag),
            )
        }
        Spacer(
            modifier = Modifier
                .width(LocalCdgZigSpacing.current.small)
        )
        // The name is again the only weighted child, so it absorbs the free width and keeps the
        // price aligned to the row's end.
        Text(
            text = item.name,
            style = AppTypography.body.copy(color = AppColors.textPrimary),
            modifier = Modifier
                .weight(1f)
                .testIdTag(styles.nameTag),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(
            modifier = Modifier
                .width(LocalCdgZigSpacing.current.medium)
        )
        // maxLines = 1 keeps the add-on price on a single line even when the name squeezes the
        // row.
        Text(
            text = "$" + formatAmount(item.price),
            style = AppTypography.price.copy(color = AppColors.textPrimary),
            modifier = Modifier
                .testIdTag(styles.priceTag),
            textAlign = TextAlign.End,
            maxLines = 1,
        )
    }
}

@Composable
fun CheckOutAddOnField(
    buses: List<FleetsDm>,
    addOns: List<AddOnDm>,
    modifier: Modifier,
    styles: CheckOutAddOnFieldStyle = CheckOutAddOnFieldStyle(),
) {
    // The heading style is built once and shared by both section titles so they match.
    val defaultTextStyle = AppTypography.heading.copy(color = AppColors.textPrimary)

    Column(modifier = modifier) {
        // The buses title is unconditional, so an empty bus list still shows the heading with no
        // rows beneath it.
        Text(
            text = stringResource(id = R.string.checkout_buses_title),
            style = defaultTextStyle,
            modifier = Modifier
                .testIdTag(styles.busesTitleTag),
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            // Rows appear in list order. No key is supplied, so rows are identified by position
            // across recompositions.
            buses.forEach {
                CheckOutBusItem(
                    busItem = it,
                    styles = styles.busItemStyle,
                )
            }
        }
        // The add-ons title appears only when at least one add-on exists. Otherwise the section
        // collapses to nothing.
        if (addOns.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.checkout_add_ons_title),
                style = defaultTextStyle,
                modifier = Modifier
                    .testIdTag(styles.addOnsTitleTag),
            )
        }
        // This column is composed even for an empty list. With no children it adds no visible
        // height.
        Column(modifier = Modifier.fillMaxWidth()) {
            addOns.forEach {
                CheckOutAddOnItem(item = it, styles = styles.addOnItemStyle)
            }
        }
    }
}
