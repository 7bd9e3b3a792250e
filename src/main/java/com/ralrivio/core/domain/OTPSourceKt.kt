/*
 * Supplies SMS as the fallback when no OTP channel is set.
 */
@file:JvmName("OTPSourceKt")

package com.ralrivio.core.domain

fun OTPSource?.orSMS(): OTPSource = this ?: OTPSource.SMS
