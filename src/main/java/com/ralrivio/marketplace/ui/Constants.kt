/*
 * Shared values: a 30-second refresh interval and phone and name patterns.
 */
package com.ralrivio.marketplace.ui

const val API_REFRESH_INTERVAL = 30000L
const val REGEX_PHONE_NO = "^(6|8|9)\\d{7}$"
const val REGEX_NAME = "^([A-Za-z0-9\\/. -]){1,65}$"
