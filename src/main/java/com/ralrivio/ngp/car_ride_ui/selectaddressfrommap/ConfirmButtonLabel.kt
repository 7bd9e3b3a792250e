package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

/*
 * This label display confirm button text for Select Address From Map screen
 *
 * @param isConfirmFavourite as Boolean      Favourites screen
 * @param fragment as SelectAddressFromMapFragment     Calling fragment
 *
 * */
class ConfirmButtonLabel(
    private val isConfirmFavourite: Boolean,
    private val fragment: SelectAddressFromMapFragment,
) : @Composable () -> Unit
{
    @Composable
    override fun invoke() {
        // The favourite flag wins over designation. Any designation other than 2 or 3 falls
        // through to the pick-up label.
        Text(
            text = if (isConfirmFavourite) stringResource(id = R.string.dialog_button_confirm)
            // designations 2 and 3 are drop-off points
            else if (fragment.viewModel.designation.let { it == 2 || it == 3 }
            ) stringResource(id = R.string.confirm_address_drop_off)
            else stringResource(id = R.string.confirm_address_pick_up),
            color = Color.Unspecified,
            style = CdgZigTextStyle.subtitleLarge,
        )
    }
}
