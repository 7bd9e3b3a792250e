/*
 * Response holding only a nullable status string.
 */
package com.ralrivio.taxi_data.api.response

data class CTGenericResponse(
        val status: String?
)
