/*
 * Zero-argument action that holds the callback and both addresses, and calls it with sameAddress
 * set to true when invoked.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import com.ralrivio.core.model.taxi.AddressDomain

private class InvokeTrueCallback(
    private val callback: (addressDomain1: AddressDomain, addressDomain2: AddressDomain, sameAddress: Boolean) -> Unit,
    private val pickUp: AddressDomain,
    private val dropOff: AddressDomain
): () -> Unit {
    override fun invoke() {
        callback(pickUp, dropOff, true)
    }
}
