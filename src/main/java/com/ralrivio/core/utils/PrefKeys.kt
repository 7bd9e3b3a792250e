/*
 * Preference key strings for the OTP request count and the last request's time, connection and
 * account.
 */
package com.ralrivio.core.utils

const val NUM_OTP_REQUESTS = "NUM_OTP_REQUESTS"
const val LAST_OTP_REQUEST_DATE_TIME = "LAST_OTP_REQUEST_DATETIME"
const val LAST_OTP_REQUEST_CONNECTION = "LAST_OTP_REQUEST_CONNECTION"
const val LAST_OTP_REQUEST_ACCOUNT_ID = "LAST_OTP_REQUEST_ACCOUNT_ID"
