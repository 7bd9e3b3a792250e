package com.ralrivio.taxi_ui.managefavourites.manage

import kotlin.jvm.functions.Function0

import unnamed.HomePlace
import unnamed.im8
import unnamed.om6
import kotlin.jvm.functions.Function2

// Reports the place type name and the place id to the selection callback.
internal class HomePlaceClickAction2(
    val onPlaceSelected: Function2<String, String, im8>,
    val place: HomePlace,
) : Function0<im8> {
    override fun invoke(): im8 {
        // The first argument does not read place, so it is the same for every HomePlace.
        onPlaceSelected.invoke(om6.b(HomePlace::class.java).p(), place.id)
        return im8.a
    }
}
