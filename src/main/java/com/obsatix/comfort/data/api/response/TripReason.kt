/*
 * Gson fills an integer id and a name from JSON keys with the same names.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class TripReason(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
