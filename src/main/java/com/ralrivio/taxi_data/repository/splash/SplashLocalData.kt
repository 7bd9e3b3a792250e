/*
 * Reads splash values from auth preferences, except the OTP request limit, which comes from the
 * settings entity in the database.
 */
package com.ralrivio.taxi_data.repository.splash

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.taxi_data.local.db.ComfortDb

class SplashLocalData(private val authPrefs: AuthPrefs,private val db: ComfortDb?): SplashDataContract.Local {
    override val numOtpRequests: Int
        get() = authPrefs.numOtpRequests

    /**
     * Any null along the chain, including a null db passed to the constructor, yields 0.
     */
    override val otpMaxReq: Int
        get() = db?.settingsDao()?.getSettingsEntity()?.otpMaxRequestCount?:0

    override fun clearNumOtpRequests() {
        authPrefs.clearNumOtpRequests()
    }

    override fun isEmailVerificationRequired(): Boolean = authPrefs.isEmailVerificationRequired

    override fun getAnalyticsUserId(): String = authPrefs.analyticsUserId
}
