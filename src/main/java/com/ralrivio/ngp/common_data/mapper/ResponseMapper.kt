/*
 * Parses the JSON text held in a common-setting item into a list of WACountryResponse through a
 * Moshi list adapter; the response-level overload reads only the first item of its data list.
 */
package com.ralrivio.ngp.common_data.mapper

import com.ralrivio.core.di.provideMoshi
import com.ralrivio.ngp.common_data.data_source.remote.response.CommonSettingItemResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.CommonSettingResponse
import com.ralrivio.ngp.common_data.data_source.remote.response.WACountryResponse
import com.squareup.moshi.Types

/**
 * A null parse result, as for a JSON null, becomes an empty list, while malformed JSON makes
 * fromJson throw.
 */
@Suppress("USELESS_CAST")
fun CommonSettingItemResponse.toWACountryResponse(): List<WACountryResponse> =
    (provideMoshi().adapter<List<WACountryResponse>>(
        Types.newParameterizedType(List::class.java, WACountryResponse::class.java)
    ).fromJson(value) ?: emptyList<WACountryResponse>()) as List<com.ralrivio.ngp.common_data.data_source.remote.response.WACountryResponse>

/**
 * first() throws NoSuchElementException when data is empty, and any later items are ignored.
 */
@Suppress("USELESS_CAST")
fun CommonSettingResponse.toWACountryResponse(): List<WACountryResponse> = data.first().toWACountryResponse()
