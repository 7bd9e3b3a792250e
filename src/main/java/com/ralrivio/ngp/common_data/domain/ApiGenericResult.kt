/*
 * Carries an API call's message and outcome; the defaults mean failure with code -1.
 */
package com.ralrivio.ngp.common_data.domain

data class ApiGenericResult(
    val message: String,
    val isSuccess: Boolean = false,
    val responseCode: Int = -1
)
