/*
 * Parcelable navigation key for account deletion, whose only field is a tag defaulting to its
 * class name.
 */
package com.ralrivio.taxi_data.repository.accountdeletion

import android.annotation.SuppressLint
import com.ralrivio.core.base.BaseKey
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class AccountDeletionKey(val tag: String = "AccountDeletionKey") : BaseKey()
