/*
 * Zero-argument action that holds the callback, pickUp and dropOff, and on invoke passes both
 * addresses with sameAddress set to false.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import com.ralrivio.core.model.taxi.AddressDomain

private class InvokeFalseCallback(
    private val callback: (addressDomain1: AddressDomain, addressDomain2: AddressDomain, sameAddress: Boolean) -> Unit,
    private val pickUp: AddressDomain,
    private val dropOff: AddressDomain
): () -> Unit {
    override fun invoke() {
        callback(pickUp, dropOff, false)
    }
}
