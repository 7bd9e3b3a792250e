/*
 * Exposes the fragment's onBookmark as an (NgpAddress) -> Unit bound to that fragment, with arity
 * one and its reflection name and signature.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import com.ralrivio.core.ngp.model.NgpAddress

import kotlin.jvm.internal.FunctionReferenceImpl

private class BookmarkFunctionRef(receiver: RideLandingFragment) :
    FunctionReferenceImpl(
        1,
        receiver,
        RideLandingFragment::class.java,
        "onBookmark",
        "onBookmark(Lcom/ralrivio/core/ngp/model/NgpAddress;)V",
        0
    ),
    (NgpAddress) -> Unit {

    /**
     * Casts the bound receiver back before forwarding the address.
     */
    override fun invoke(p0: NgpAddress) {
        (receiver as RideLandingFragment).onBookmark(p0)
    }
}
