/*
 * Draws a 40dp square with rounded corners that holds a black-tinted 16dp add-place icon, and
 * reports taps on it. The class is itself a composable lambda, so an instance can be passed
 * wherever a slot expects @Composable () -> Unit. The item and the tap callback are fixed when it
 * is constructed.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableNoEffect as clickableWithoutIndication
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage

internal class AddNewPlaceTrailingIconContent(
    private val onClickTrailingIcon: (String, String) -> Unit,
    private val data: AddNewPlaceItem,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(
                    RoundedCornerShape(CdgZigThemeTokens.spacing.radius)
                )
                .clickableWithoutIndication {
                    // The callback gets the simple class name of AddNewPlaceItem as its first
                    // argument and data.id as its second. orEmpty turns a null simpleName into an
                    // empty string.
                    onClickTrailingIcon.invoke(
                        AddNewPlaceItem::class.simpleName.orEmpty(),
                        data.id
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            FitImage(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.ic_add_new_place_16),
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }
    }
}
