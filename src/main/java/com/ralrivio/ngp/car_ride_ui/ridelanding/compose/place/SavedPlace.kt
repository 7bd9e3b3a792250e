/*
 * Composite item for a stored favourite, holding its id, display title and drawable icon resource.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place

import androidx.annotation.DrawableRes
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems

class SavedPlace(
    override val id: String,
    val title: String,
    @DrawableRes val icon: Int,
) : CompositeItems
