/*
 * Models the current address lookup as a default state, a result holding a possibly null
 * AddressResult, or an error, whose equals never matches, even on itself.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.AddressResult

sealed class CurrentAddressState {
    override fun equals(other: Any?): Boolean = false

    object Default : CurrentAddressState()
    data class Result(val data: AddressResult?) : CurrentAddressState() {
        override fun equals(other: Any?): Boolean = false
    }

    object Error : CurrentAddressState() {
        override fun equals(other: Any?): Boolean = false
    }
}
