/*
 * Gson wrapper for the "list" array; null when the key is absent.
 */
package com.ralrivio.core.shopfront

import com.google.gson.annotations.SerializedName

data class ServicesResponse(
    @SerializedName("list")
    val list: List<ServiceResponse>?
)
