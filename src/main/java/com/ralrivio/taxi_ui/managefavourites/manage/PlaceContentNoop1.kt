package com.ralrivio.taxi_ui.managefavourites.manage

import kotlin.jvm.functions.Function0

import unnamed.im8

// Default callback that does nothing.
internal object PlaceContentNoop1 : Function0<im8> {
    /**
     * Returns im8.a on every call and has no other effect.
     */
    override fun invoke(): im8 = im8.a
}
