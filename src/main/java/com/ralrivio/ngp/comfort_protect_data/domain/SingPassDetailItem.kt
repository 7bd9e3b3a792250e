/*
 * Holds one person's name, date of birth, NRIC and address parts, each as a non-null string.
 */
package com.ralrivio.ngp.comfort_protect_data.domain

data class SingPassDetailItem(
    val fullName: String,
    val dateOfBirth: String,
    val nric: String,
    val block: String,
    val building: String,
    val street: String,
    val floor: String,
    val postcode: String,
    val unitNumber: String,
)
