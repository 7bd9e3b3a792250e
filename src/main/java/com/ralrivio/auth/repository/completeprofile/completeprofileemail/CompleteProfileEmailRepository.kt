/*
 * Serves the email-completion flow's rewards and email calls, choosing between a remote source and
 * the loyalty service. The config flag is read once at construction, and getCabRewards switches
 * source on that cached value. The remote result is returned as is, while loyalty data goes
 * through CabRewardsMapper. Rewards fetches run on the injected dispatcher, but email calls run on
 * the caller's context.
 */
package com.ralrivio.auth.repository.completeprofile.completeprofileemail

import com.ralrivio.auth.api.response.CabRewardsResponse
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.loyalty_data.data_source.remote.service.LoyaltyService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.CabRewardsApi
import com.ralrivio.taxi_data.mapper.CabRewardsMapper
import unnamed.LocalDataSource
import unnamed.RemoteDataSource

class CompleteProfileEmailRepository(
    private val local: LocalDataSource,
    private val remote: RemoteDataSource,
    private val loyaltyService: LoyaltyService,
    private val coroutineDispatcher: CoroutineDispatcher,
    configRepository: ConfigDataContract.Repository
) : CabRewardsApi {
    /**
     * Cached at construction, so a later config change is not seen by this instance.
     */
    private val ngpEnabled = configRepository.isNgpEnabled()

    /**
     * Read from local storage on every access, never cached here.
     */
    override val verifiedCountryCode: String
        get() = local.verifiedCountryCode

    override suspend fun getCabRewards(): CabRewardsResponse =
        withContext(coroutineDispatcher) {
            if (isNgpEnabled()) remote.getCabRewards()
            else CabRewardsMapper.map(loyaltyService.getRewardsInfo())
        }

    override suspend fun sendEmailVerification(email: String): GenericResponse =
        remote.sendEmailVerification(email)

    // The given OTP is not forwarded; an empty one is sent instead.
    override suspend fun updateEmail(
        email: String,
        countryCode: String,
        mobile: String,
        otp: String
    ): GenericResponse =
        remote.updateEmail(email, countryCode, mobile, "")

    fun isNgpEnabled(): Boolean {
        return ngpEnabled
    }
}
