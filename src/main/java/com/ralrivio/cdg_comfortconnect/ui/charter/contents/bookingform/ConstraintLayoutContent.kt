package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.core.compose.theme.cdgStrokeColor
import com.ralrivio.core.model.taxi.AddressDomain

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Shows pick-up and drop-off as two tappable rows split by a divider. A tap calls
 * onAddressFormOpen with true for pick-up or false for drop-off, always passing both current
 * addresses.
 */
@Composable
private fun ConstraintLayoutScope.ConstraintLayoutContent(
    pickUpAddress: AddressDomain,
    dropOffAddress: AddressDomain,
    onAddressFormOpen: (Boolean, AddressDomain, AddressDomain) -> Unit
) {
    val (iconRef, lblPickUpRef, lblDropOffRef, dividerRef) = createRefs()

    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_pick_up_drop_off),
        contentDescription = null,
        modifier = Modifier
            .testTag("imgPickUpDropOff")
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
            .constrainAs(iconRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
    )

    // An empty address shows the hint in color500; a filled address uses color850.
    val textPrimaryStyle = TypographyTokens.TextPrimary2.copy(
        color = if (pickUpAddress.addressString.isNotEmpty()) {
            ColorPalette.color850
        } else {
            ColorPalette.color500
        },
    )
    val textPrimaryStyleDropOffColor = TypographyTokens.TextPrimary2.copy(
        color = if (dropOffAddress.addressString.isNotEmpty()) {
            ColorPalette.color850
        } else {
            ColorPalette.color500
        },
    )

    // Pick up location
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.spacing.space8)
            .clickable {
                // Clickable sits between the two paddings, so the outer horizontal padding is
                // outside the tap area and the top padding is inside it.
                onAddressFormOpen(true, pickUpAddress, dropOffAddress)
            }
            .padding(top = SpacingTokens.spacing.space4)
            .constrainAs(lblPickUpRef) {
                start.linkTo(iconRef.end)
                bottom.linkTo(dividerRef.top)
            },
    ) {
        // The field is disabled and drops edits, so it only displays text. Taps are handled by the
        // enclosing Box.
        BasicTextField(
            value = pickUpAddress.addressString.ifEmpty { stringResource(R.string.pick_up_location_hint) },
            onValueChange = {},
            enabled = false,
            singleLine = true,
            textStyle = textPrimaryStyle,
            modifier = Modifier
                .testTag("lblPickUpLocation"),
        )
    }

    // Drop off location
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.spacing.space8)
            .clickable {
                onAddressFormOpen(false, pickUpAddress, dropOffAddress)
            }
            .padding(bottom = 14.dp)
            .constrainAs(lblDropOffRef) {
                top.linkTo(dividerRef.bottom)
                start.linkTo(iconRef.end)
            },
    ) {
        BasicTextField(
            value = dropOffAddress.addressString.ifEmpty { stringResource(R.string.destination_location_hint) },
            onValueChange = {},
            enabled = false,
            singleLine = true,
            textStyle = textPrimaryStyleDropOffColor,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .testTag("lblDestinationLocation"),
        )
    }

    // Divider between the pick up and drop off locations
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, end = 32.dp)
            .size(1.dp)
            .background(color = cdgStrokeColor)
            .constrainAs(dividerRef) {
                // The pick-up bottom links to the divider top and the drop-off top links to the
                // divider bottom. This two-way chain keeps the rows stacked around the 1dp line,
                // so dropping a link lets the rows overlap.
                top.linkTo(lblPickUpRef.bottom)
                bottom.linkTo(lblDropOffRef.top)
                start.linkTo(iconRef.end)
            },
    )
}
