/*
 * Cabcharge registration navigation events; GoBack optionally carries a card's masked number and
 * default flag.
 */
package com.ralrivio.payment.ui.register.cabcharge

sealed class RegisterCabChargeNavEvents {
    data class GoBack(val maskCardNo: String? = null, val isDefault: Boolean = false) :
        RegisterCabChargeNavEvents()

    data object GoToStreetHail : RegisterCabChargeNavEvents()
    data object GoToBooking : RegisterCabChargeNavEvents()
}
