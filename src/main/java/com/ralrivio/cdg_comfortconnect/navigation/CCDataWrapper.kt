/*
 * Bundles the pickup and dropoff addresses with an observable, mutable credit card selection so
 * they can be passed along together.
 */
package com.ralrivio.cdg_comfortconnect.navigation

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import kotlinx.coroutines.flow.MutableStateFlow

data class CCDataWrapper(
    val pickUpLocation: AddressDomain?,
    val dropOffLocation: AddressDomain?,
    val creditCard: MutableStateFlow<CreditCardDomain?>
)
