/*
 * Gson request body that names an already registered card by its cardRegRef.
 */
package com.obsatix.comfort.data.api.request

import com.google.gson.annotations.SerializedName

data class ExistingCardRequest(
    @SerializedName("cardRegRef")
    val cardRegRef: String
)
