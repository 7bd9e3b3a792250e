/*
 * Parcelable holder for an optional user ID; it defaults to null.
 */
package com.ralrivio.ngp.account_data.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UsersOwnProfile(
    val zigbizUserId: String? = null
): Parcelable
