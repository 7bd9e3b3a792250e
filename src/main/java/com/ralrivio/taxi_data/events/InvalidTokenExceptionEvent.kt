/*
 * Data class carrying an integer response code; instances with equal codes compare equal.
 */
package com.ralrivio.taxi_data.events

data class InvalidTokenExceptionEvent(val responseCode: Int)
