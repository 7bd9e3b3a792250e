/*
 * Passes a PromoEntity to the view model's verifyPromoCode as a one-argument function value.
 */
package com.ralrivio.taxi_ui.streethail

import com.ralrivio.taxi_data.local.entities.PromoEntity

private class VerifyPromoReference(
    private val receiver: StreetHailViewModel
) : (PromoEntity) -> Unit {

    override fun invoke(p1: PromoEntity) =
        receiver.verifyPromoCode(p1)
}
