/*
 * Builds the rows of the ride landing screen's lazy list, in this order: a banner carousel, a
 * recent-booking row, an optional ride chooser, a fixed gap, and an optional recent-addresses
 * section. Each row's click handler calls a method on the fragment, which owns the behavior. Null
 * and empty inputs are treated differently, so which rows appear depends on both lists.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.ralrivio.core.model.taxi.AddressDomain

import unnamed.RideLandingItem

/**
 * This is an extension on LazyListScope, so it must be called inside a lazy list's content block.
 * Each item or items call adds rows in the order written here.
 */
internal fun LazyListScope.BodyRideLandingScreen1(
    rideItems: List<RideLandingItem>?,
    addresses: List<AddressDomain>?,
    fragment: RideLandingFragment
) {
    // The carousel's click callback ignores which banner was tapped and always calls the same
    // fragment handler.
    item {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Carousel(
                onItemClicked = {
                    fragment.onBannerClicked()
                },
            )
        }
    }
    // The booking row is always emitted, and whatever value it passes to onBook is handed
    // unchanged to the fragment.
    item {
        RecentBooking(
            onBook = {
                fragment.onBookNowBooking(it)
            }
        )
    }
    // A null list and an empty list both drop the chooser row completely, and no placeholder takes
    // its place.
    if (!rideItems.isNullOrEmpty()) {
        item {
            ChooseYourRide(
                rideItems = rideItems,
                onRideClicked = {
                    fragment.navigateToPlaceYourOrder(rideItemSelected = it)
                },
            )
        }
    }
    // This gap is always present, whether or not the chooser row was added.
    item {
        Spacer(
            modifier = Modifier.fillMaxWidth().height(50.dp)
        )
    }
    // A null list hides the whole section, header included. An empty list still shows the header,
    // followed by the empty-state card. For example, an empty list gives two rows (header and
    // card), while null gives none.
    if (addresses != null) {
        item {
            Text(
                text = "Recent Happy Rides",
                style = TextStyle(
                    color = Color.Black,
                    fontStyle = FontStyle.Italic,
                    textAlign = TextAlign.Right,
                    background = Color.Yellow,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.1.em
                )
            )
        }
        if (addresses.isNotEmpty()) {
            // This adds one row per address. No key is supplied, so rows are identified by their
            // position in the list.
            items(addresses) { address ->
                Column(
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Ellipsis taps and card taps go to separate fragment handlers, and each
                    // receives whatever value the card reports.
                    fragment.BottomSheetAddressCard(
                        domain = address,
                        onEllipsisClicked = { fragment.onEllipsisClicked(it) },
                        onClicked = { fragment.onAddressCardClicked(it) }
                    )
                }
            }
        } else {
            // This single card replaces the address rows only when the list is non-null but has no
            // entries.
            item {
                Card(
                    modifier = Modifier.padding(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFF0F0F0)),
                    shape = RoundedCornerShape(12.dp),
                    elevation = CardDefaults.cardElevation(4.dp),
                    border = BorderStroke(1.dp, Color(0xFFE2E2E2)),
                ) {
                    Column(
                        modifier = Modifier
                            .padding(24.dp)
                            .fillMaxWidth(),
                    ) {
                        Text(
                            text = "No recent records found",
                            color = Color(0xFF2A93BA),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Text(
                            text = "You haven't made any recent bookings yet.",
                            modifier = Modifier.padding(top = 16.dp),
                            color = Color(0xFF9B9A9A),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            }
        }
    }
}
