package com.ralrivio.cdg_comfortconnect.domain.model.promo

import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams

/** A promo code to apply to the booking session [referenceId]. */
class ApplyPromoParams(val bookingId: String, val promoCode: String, val referenceId: String) : InteractorParams

/** Takes the promo code off the booking session [referenceId]. */
class RemovePromoParams(val referenceId: String, val bookingId: String) : InteractorParams
