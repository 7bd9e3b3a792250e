package com.ralrivio.taxi_ui.managefavourites.manage

import kotlin.jvm.functions.Function0

import com.ralrivio.ngp.car_ride_ui.favourites.manage.OtherPlaceItem
import unnamed.im8
import unnamed.om6
import kotlin.jvm.functions.Function2

// Reports the place type name and the place id to the selection callback.
internal class OtherPlaceItemClickAction1(
    val onPlaceSelected: Function2<String, String, im8>,
    val place: OtherPlaceItem,
) : Function0<im8> {
    override fun invoke(): im8 {
        // The first argument does not read place, so it is identical for every OtherPlaceItem.
        onPlaceSelected.invoke(om6.b(OtherPlaceItem::class.java).p(), place.id)
        return im8.a
    }
}
