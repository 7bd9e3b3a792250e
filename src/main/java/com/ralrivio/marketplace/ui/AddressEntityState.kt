/*
 * Represents a merchant address lookup as a default, success or error state; equals always returns
 * false, so no instance, Default included, equals anything, even itself.
 */
package com.ralrivio.marketplace.ui

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.marketplace_data.model.order.OrderErrorGeneral

sealed class AddressEntityState {
    // States never compare equal, so every new one counts as a change.
    override fun equals(other: Any?): Boolean = false

    object Default : AddressEntityState()
    data class Success(val addressEntity: AddressDomain?, val isFromTaxiSide: Boolean) :
        AddressEntityState() {
        /**
         * Needed again because a data class would otherwise generate a field-based equals.
         */
        override fun equals(other: Any?): Boolean = false
    }

    data class Error(val message: String, val stores: List<OrderErrorGeneral>?) :
        AddressEntityState() {
        override fun equals(other: Any?): Boolean = false
    }
}
