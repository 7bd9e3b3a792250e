/*
 * Holds a nullable status string from a remote call's response.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

data class CTGenericResponse(
    val status: String?
)
