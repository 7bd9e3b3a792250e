/*
 * Groups a nullable response code and message with a masked card number, bank name and expiry
 * strings.
 */
package com.ralrivio.ngp.payment_data.domain

data class NgpNETSRegisterToken(
    val responseCode : Int?,
    val message : String?,
    val maskedCardNo : String?,
    val bankName : String?,
    val cardExpMonth : String?,
    val cardExpYear : String?,
)
