/*
 * Binds one WorkPlaceItem to a selection callback as a no-argument function.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import com.ralrivio.ngp.car_ride_ui.favourites.manage.WorkPlaceItem

internal class WorkPlaceClickAction1(
    private val onItemSelected: (clazz: String?, key: String) -> Unit,
    private val item: WorkPlaceItem
) : () -> Unit {
    override fun invoke() {
        // Sends the WorkPlaceItem qualified class name and the item id as key.
        onItemSelected(
            WorkPlaceItem::class.qualifiedName,
            item.id
        )
    }
}
