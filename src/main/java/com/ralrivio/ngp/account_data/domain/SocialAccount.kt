/*
 * Parcelable pair of a linked sign-in account's ID and type.
 */
package com.ralrivio.ngp.account_data.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialAccount(
    val ssoID: String,
    val ssoType: String
) : Parcelable
