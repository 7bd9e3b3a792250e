/*
 * Plain country record for display and dialing, plus a check on its WhatsApp indicator.
 */
package com.ralrivio.taxi_data.local.entities

data class CountryEntity(
    val name: String,
    val flag: String?,
    val callingCode: Int?,
    val countryID: Int? = null,
    val whatsappIndicator: String = "",
    val alpha2Code: String = "",
) {
    /**
     * True only for the exact, case-sensitive "WAPP"; the default empty indicator gives false.
     */
    fun isWhatsAppSupportNumber() = this.whatsappIndicator == "WAPP"
}
