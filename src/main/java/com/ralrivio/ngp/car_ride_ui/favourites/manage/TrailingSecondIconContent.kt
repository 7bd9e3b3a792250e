/*
 * Matches the first trailing icon: it renders the given drawable resource id as an Icon tinted
 * with color15 and has no content description, so the icon counts as decorative.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

internal class TrailingSecondIconContent(private val trailingSecondIcon: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = trailingSecondIcon),
            contentDescription = null,
            tint = CdgZigColor.color15
        )
    }
}
