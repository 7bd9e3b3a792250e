/*
 * Renders the location card of an advance trip: the pickup and drop-off addresses, each beside its
 * pin icon, with a dotted connector between the pins. TripLocationSection puts a ConstraintLayout
 * inside TripDetailCard. The address columns set the positions. The pickup column is pinned to the
 * top and the drop-off column hangs below it. Each icon is centred on its column, and the dots
 * stretch to fill the space between the two icons. A preview renders the section with sample
 * addresses.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

/**
 * iconSize sets the size of both pins and the width of the dotted connector, so all three stay
 * lined up in one column.
 */
@Composable
fun TripLocationSection(
    modifier: Modifier = Modifier,
    pickupAddress: String,
    dropOffAddress: String,
    iconSize: Dp = MaterialTheme.spacing.large
) {
    // Read once in composable scope so the constrainAs blocks, which are plain lambdas rather than
    // composables, can use its values.
    val spacing = MaterialTheme.spacing

    TripDetailCard(
        title = stringResource(R.string.advance_trip_detail_location_detail),
        modifier = modifier,
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The references exist before any child is placed, so a constraint can point at a
            // sibling declared later, as the dots do with dropOffIcon.
            val (pickupIcon, dropOffIcon, dotsIcon, pickupAddressColumn, dropOffAddressColumn) = createRefs()
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_green_pickup_pin),
                contentDescription = stringResource(R.string.advance_trip_detail_pickup_location),
                modifier = Modifier
                    .size(iconSize)
                    .constrainAs(pickupIcon) {
                        start.linkTo(parent.start)
                        // Linking both top and bottom to the column centres the pin on the whole
                        // address block. For example, a 24dp icon beside a 40dp column sits 8dp
                        // below the column's top.
                        top.linkTo(pickupAddressColumn.top)
                        bottom.linkTo(pickupAddressColumn.bottom)
                    },
                tint = Color.Unspecified
            )
            Column(
                modifier = Modifier
                    .constrainAs(pickupAddressColumn) {
                        // With start and end both linked, fillToConstraints gives the column all
                        // the width left after the icon and margin, so long addresses wrap inside
                        // the card.
                        start.linkTo(pickupIcon.end, margin = spacing.large)
                        end.linkTo(parent.end)
                        // The whole layout hangs from this one link; every other vertical position
                        // follows from this column.
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.advance_trip_detail_pickup_location),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelSmall,
                )
                Spacer(modifier = Modifier.height(spacing.extraSmall))
                Text(
                    text = pickupAddress,
                    color = CdgZigColor.color11,
                    style = CdgZigTextStyle.titleSmall,
                )
            }
            // Dotted line stretched between the pickup and drop-off pins
            Icon(
                painter = painterResource(id = R.drawable.bg_verticle_dot),
                contentDescription = null,
                modifier = Modifier
                    .width(iconSize)
                    .constrainAs(dotsIcon) {
                        start.linkTo(parent.start)
                        // The dots are as wide as the pin and span from the parent start to the
                        // pin's end, so they line up under the pin.
                        end.linkTo(pickupIcon.end)
                        top.linkTo(pickupIcon.bottom, margin = spacing.extraSmall)
                        bottom.linkTo(dropOffIcon.top, margin = spacing.extraSmall)
                        // The height stretches between the two pins, less the extraSmall margins.
                        // A taller pickup address pushes the drop-off pin down and lengthens the
                        // line.
                        height = Dimension.fillToConstraints
                    },
                tint = Color.Unspecified
            )
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_red_drop_off_pin),
                contentDescription = stringResource(R.string.advance_trip_detail_drop_off_location),
                modifier = Modifier
                    .size(iconSize)
                    .constrainAs(dropOffIcon) {
                        // With no end link, the pin sits at the parent start, the same as the
                        // pickup pin, so both pins form one column.
                        start.linkTo(parent.start)
                        top.linkTo(dropOffAddressColumn.top)
                        bottom.linkTo(dropOffAddressColumn.bottom)
                    },
                tint = Color.Unspecified
            )
            Column(
                modifier = Modifier
                    .constrainAs(dropOffAddressColumn) {
                        start.linkTo(dropOffIcon.end, margin = spacing.large)
                        end.linkTo(parent.end)
                        // The drop-off block follows the pickup block's actual height plus a
                        // medium gap, never a fixed offset.
                        top.linkTo(pickupAddressColumn.bottom, margin = spacing.medium)
                        width = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.advance_trip_detail_drop_off_location),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelSmall,
                )
                Spacer(modifier = Modifier.height(spacing.extraSmall))
                Text(
                    text = dropOffAddress,
                    color = CdgZigColor.color11,
                    style = CdgZigTextStyle.titleSmall,
                )
            }
        }
    }
}

/**
 * Preview with sample addresses, wrapped in CdgZigTheme with its flag set to false.
 */
@Preview
@Composable
private fun TripLocationSectionPreview() {
    CdgZigTheme(false) {
        TripLocationSection(
            modifier = Modifier,
            pickupAddress = "1 Sample Street, #01-01, Singapore 000001",
            dropOffAddress = "2 Sample Road, #02-02, Singapore 000002"
        )
    }
}
