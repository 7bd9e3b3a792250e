/*
 * Holds a mobile number with an optional country, serializable via Moshi JSON and Android parcels.
 */
package com.ralrivio.core.model.taxi

import android.os.Parcelable
import com.ralrivio.core.domain.Country
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CountryCodeAndMobileNumberDomain(
    val country: Country?,
    val mobileNumber: String
) : Parcelable
