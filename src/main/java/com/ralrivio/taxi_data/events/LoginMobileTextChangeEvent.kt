/*
 * Data class carrying one Boolean, isError; instances with the same flag compare equal.
 */
package com.ralrivio.taxi_data.events

data class LoginMobileTextChangeEvent(val isError: Boolean)
