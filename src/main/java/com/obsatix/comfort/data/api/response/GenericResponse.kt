/*
 * Decodes a reply that holds only a numeric response code and a message.
 */
package com.obsatix.comfort.data.api.response

import com.google.gson.annotations.SerializedName

data class GenericResponse(

    @SerializedName("responseCode")
    val responseCode: Int,

    @SerializedName("message")
    val message: String,
)
