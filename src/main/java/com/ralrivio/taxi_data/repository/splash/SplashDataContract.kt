/*
 * Splits splash data into a Local source and a Repository that callers use, where the Repository
 * adds a suspending profile fetch that Local does not offer.
 */
package com.ralrivio.taxi_data.repository.splash

import com.ralrivio.ngp.account_data.domain.NgpUserProfile

interface SplashDataContract {
    interface Local {
        /**
         * Current stored count of OTP requests, read on each access.
         */
        val numOtpRequests: Int
        val otpMaxReq: Int
        fun clearNumOtpRequests()
        fun isEmailVerificationRequired(): Boolean
        fun getAnalyticsUserId(): String
    }

    interface Repository{
        fun getNumOtpRequests(): Int
        fun getOtpMaxReq(): Int
        fun clearNumOtpRequests()
        suspend fun getUserProfile(): NgpUserProfile?
        fun isEmailVerificationRequired(): Boolean
        fun getAnalyticsUserId(): String
    }
}
