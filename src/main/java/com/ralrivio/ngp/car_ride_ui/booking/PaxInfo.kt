/*
 * Private pairing of an optional user profile with a required payment choice.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

private data class PaxInfo(
    val profile: NgpUserProfile?,
    val payment: PaymentDomain,
)
