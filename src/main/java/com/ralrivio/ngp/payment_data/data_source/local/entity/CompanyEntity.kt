/*
 * Parcelable company record that Room stores as JSON through CompanyEntityConverter.
 */
package com.ralrivio.ngp.payment_data.data_source.local.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyEntity(val id: String, val appId: String, val name: String) : Parcelable
