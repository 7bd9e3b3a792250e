/*
 * Outcome of an API call; defaults mean failure, code -1, no data.
 */
package com.ralrivio.ngp.core_network.domain

data class ApiGenericResult<out T>(val message: String, val isSuccess : Boolean = false, val responseCode : Int = -1, val data : T? = null)
