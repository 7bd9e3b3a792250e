/*
 * A warning list entry that holds a maximum count. Its id is constant for every instance.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

class MaximumWarningAlertItem(
    val maximum: Int
) : CompositeItems {
    override val id: String = "MaximumWarningAlertItem"
}
