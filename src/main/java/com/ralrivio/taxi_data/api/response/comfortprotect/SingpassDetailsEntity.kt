/*
 * Parcelable holder, generated by @Parcelize, for personal identity and address strings, with the
 * birth date split into day, month and year.
 */
package com.ralrivio.taxi_data.api.response.comfortprotect

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingpassDetailsEntity(
    val firstName: String,
    val lastName: String,
    val dayOfBirth: String,
    val monthOfBirth: String,
    val yearOfBirth: String,
    val nric: String,
    val address: String,
    val unitNumber: String
) : Parcelable
