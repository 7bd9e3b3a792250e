/*
 * Implements the splash repository by forwarding every synchronous call unchanged to the Local
 * source. The user profile comes instead from the legacy profile repository, so this class joins
 * two separate data sources behind one contract.
 */
package com.ralrivio.taxi_data.repository.splash

import com.ralrivio.auth.repository.profile.ProfileRepositoryImpl
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

class SplashRepository(private val local: SplashDataContract.Local, private val legacyProfileRepository: ProfileRepositoryImpl) :
    SplashDataContract.Repository {
    override fun getNumOtpRequests(): Int {
        return local.numOtpRequests
    }

    override fun getOtpMaxReq(): Int {
        return local.otpMaxReq
    }

    override fun clearNumOtpRequests() {
        local.clearNumOtpRequests()
    }

    override fun isEmailVerificationRequired(): Boolean = local.isEmailVerificationRequired()

    override fun getAnalyticsUserId(): String = local.getAnalyticsUserId()

    /**
     * getOrNull turns a failed result into null, so callers must treat null as no profile rather
     * than expect an error.
     */
    override suspend fun getUserProfile(): NgpUserProfile? {
        return legacyProfileRepository.getProfile(false).getOrNull()
    }
}
