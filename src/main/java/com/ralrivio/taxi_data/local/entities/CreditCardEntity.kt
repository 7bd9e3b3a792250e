/*
 * Models a saved card's text fields and UI flags, plus checks for completeness and for matching
 * two cards.
 */
package com.ralrivio.taxi_data.local.entities

data class CreditCardEntity(
    var cardRegRef: String = "",
    var maskedCardNo: String = "",
    var expMonth: String = "",
    var expYear: String = "",
    var cardHolderName: String = "",
    var cardType: String = "",
    var bankName: String = "",
    var editMode: Boolean = false,
    var selected: Boolean = false,
    var deefault: Boolean = false,
    var dateAdded: String = "",
) {
    fun isEmpty(): Boolean {
        // One blank key field makes the card empty; holder name and bank name are not checked.
        return cardRegRef.isEmpty() || maskedCardNo.isEmpty() || expMonth.isEmpty() || expYear.isEmpty() || cardType.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }

    fun isSameAs(other: CreditCardEntity): Boolean {
        // Two empty cards never match; otherwise only masked number and expiry are compared.
        if (this.isEmpty() && other.isEmpty()) return false
        return this.maskedCardNo == other.maskedCardNo && this.expMonth == other.expMonth && this.expYear == other.expYear
    }

}
