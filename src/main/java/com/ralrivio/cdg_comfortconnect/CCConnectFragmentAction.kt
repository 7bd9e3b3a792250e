package com.ralrivio.cdg_comfortconnect

import com.ralrivio.core.model.taxi.AddressDomain

/** What the charter's screens ask of the fragment that hosts them. */
sealed class CCConnectFragmentAction {
    /** Leave the charter (the reason may be empty). */
    data class OnAbort(val reason: String) : CCConnectFragmentAction()

    /** The trip's pick-up and drop-off as the booking form holds them (null when empty). */
    data class OnClickBookTaxiAndPay(val pickUp: AddressDomain?, val dropOff: AddressDomain?, val isOneWay: Boolean) :
        CCConnectFragmentAction()
}
