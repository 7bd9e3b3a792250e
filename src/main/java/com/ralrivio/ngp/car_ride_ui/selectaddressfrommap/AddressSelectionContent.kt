/*
 * Draws one row of the map address picker: an optional tinted location icon, the selected
 * address's name and street line, and an Edit pill. The class is itself a composable lambda, so an
 * instance can be passed wherever a () -> Unit content slot is expected, and invoke builds the row
 * from the four constructor values. An address counts as selected only when getSelectedAddressRef
 * returns non-null. That same test chooses both the text shown and what the Edit pill does when it
 * calls back into the fragment.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.ngp.car_ride_ui.R

/**
 * All inputs are read-only vals read on every render. isConfirmFavourite switches between showing
 * the leading icon and showing the Edit pill, so the row never has both.
 */
internal class AddressSelectionContent(
    private val nonListScrollModifier: Modifier,
    private val isConfirmFavourite: Boolean,
    private val currentAddress: NgpAddress?,
    private val fragment: SelectAddressFromMapFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The caller's modifier is applied first, so it wraps the rounded clip, the small vertical
        // padding and the full-width sizing added after it.
        Row(modifier = nonListScrollModifier
            .clip(shape = RoundedCornerShape(localSpacing.current.small))
            .padding(top = localSpacing.current.small, bottom = localSpacing.current.small)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // In favourite-confirmation mode the row starts with a tinted icon followed by a small
            // gap.
            if (isConfirmFavourite) {
                Image(
                    painter = painterResource(id = R.drawable.ic_taxi_location_2),
                    contentDescription = null,
                    modifier = Modifier
                        .testIdTag(idTag = stringResource(R.string.test_id_img_location_logo))
                        .size(localSpacing.current.large)
                        .align(alignment = Alignment.CenterVertically),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(color = CdgZigColor.color08)
                )
                Spacer(modifier = Modifier.width(localSpacing.current.small))
            }
            // weight(1f) gives the text column all the width left over after the icon or pill.
            // Long names therefore get ellipsized instead of pushing the pill out of the row.
            Box(
                modifier = Modifier
                    .weight(weight = 1f)
            ) {
                // A null address and an address with no selected reference both land here. They
                // show the invalid-location message in place of the name and address.
                if (currentAddress?.getSelectedAddressRef() == null) {
                    Text(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterStart)
                            .padding(all = localSpacing.current.medium),
                        text = stringResource(id = R.string.confirm_address_invalid_location),
                        color = Color.Black,
                        style = CdgZigTextStyle.titleLarge
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // currentAddress is smart-cast to non-null in this branch. Its name and
                        // address may still be null and then render as empty strings, each limited
                        // to one line with an ellipsis.
                        Text(
                            text = currentAddress.name.orEmpty(),
                            modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_current_location_trade_name)),
                            color = CdgZigColor.color11,
                            style = CdgZigTextStyle.titleSmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(
                            text = currentAddress.address.orEmpty(),
                            modifier = Modifier.testIdTag(
                                stringResource(R.string.test_id_lbl_current_location_address)
                            ),
                            color = CdgZigColor.color27,
                            style = CdgZigTextStyle.labelMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            // Outside favourite confirmation, an outlined pill-shaped Edit button and a medium
            // trailing gap close the row.
            if (!(isConfirmFavourite)) {
                // Clip and border come before background and clickable, so the fill and the click
                // ripple stay inside the 50 dp rounded shape. The padding after clickable falls
                // inside the touch area.
                Box(
                    modifier = Modifier
                        .testIdTag(idTag = stringResource(R.string.test_id_btn_edit_location))
                        .clip(RoundedCornerShape(50.dp))
                        .border(
                            width = 1.dp,
                            color = CdgZigColor.color06,
                            shape = RoundedCornerShape(50.dp)
                        )
                        .background(color = CdgZigColor.color39)
                        .clickable {
                            // Selection is checked again at click time. Without a selected
                            // reference the fragment's goBack is called; otherwise
                            // onEditAddressSelected runs.
                            if (currentAddress?.getSelectedAddressRef() == null) {
                                fragment.goBack()
                            } else {
                                fragment.onEditAddressSelected()
                            }
                        }
                        .padding(horizontal = localSpacing.current.small, vertical = 2.dp)
                        .wrapContentSize()
                        .align(alignment = Alignment.CenterVertically)
                ) {
                    Text(
                        text = stringResource(R.string.select_address_from_map_btn_edit),
                        color = CdgZigColor.color07,
                        style = CdgZigTextStyle.labelLarge
                    )
                }
                Spacer(modifier = Modifier.width(localSpacing.current.medium))
            }
        }
    }
}
