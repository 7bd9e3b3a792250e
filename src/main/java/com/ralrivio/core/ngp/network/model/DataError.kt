/*
 * Wraps the optional list of per-field entries in an error payload.
 */
package com.ralrivio.core.ngp.network.model

data class DataError(
    val fields: List<ErrorItem>?
)
