/*
 * Holds one card record whose properties are all mutable and defaulted, so an empty instance can
 * be created and filled in later.
 */
package com.ralrivio.taxi_data.local.entities

/**
 * New instances start with isAddNew true and every other flag false.
 */
data class CabchargeEntity(
    var cardRegRef: String = "",
    var isAddNew: Boolean = true,
    var maskCardNo: String? = "",
    var paymentMode: String? = "",
    var expMonth: String? = "",
    var expYear: String? = "",
    var cardHolderName: String? = "",
    var cardType: String? = "",
    var cardTypeId: String? = "",
    var editMode: Boolean = false,
    var deefault: Boolean = false,
    var selected: Boolean = false,
    var dateAdded: String? = ""
)
