/*
 * Fetches a user's profile and caches it locally, choosing between two remote service versions by
 * a config flag and writing the group id of a separate domain object into prefs. getProfile reads
 * the flag on every call and hands off to the V1 or V2 path. Each path looks in the DAO first and
 * calls the network only on a cache miss or when forceRemote is set. A remote result is stored
 * through clearAndSave before it is returned. Failures are wrapped in Result.Error, but
 * cancellation is rethrown.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.data_source.local.dao.ZigBizProfileDao
import com.ralrivio.ngp.payment_data.data_source.local.entity.ZigBizProfileEntity
import com.ralrivio.ngp.payment_data.data_source.remote.service.ZigBizProfileV1Service
import com.ralrivio.ngp.payment_data.data_source.remote.service.ZigBizProfileV2Service
import com.ralrivio.ngp.payment_data.domain.ZigBizProfileDomain
import com.ralrivio.ngp.payment_data.mapper.toDomain
import com.ralrivio.ngp.payment_data.mapper.toEntity

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class ZigBizProfileRepositoryImpl(
    private val zigBizProfileDao: ZigBizProfileDao,
    private val v1service: ZigBizProfileV1Service,
    private val v2service: ZigBizProfileV2Service,
    private val configRepository: ConfigDataContract.Repository,
    private val prefs: Prefs,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ZigBizProfileRepository {

    /**
     * Returns the cached row unless forceRemote is set. For example, with forceRemote=false and a
     * stored row, no network call is made. The DAO read and the remote call both run on
     * coroutineDispatcher.
     */
    private suspend fun getV1Profile(
        zigBizUserId: String,
        forceRemote: Boolean,
    ): Result<ZigBizProfileDomain> =
        withContext(coroutineDispatcher) {
            try {
                val profile = zigBizProfileDao.getProfile(userId = zigBizUserId)
                Timber.tag("ZigBizProfile").d("Force Remote=$forceRemote, profile in local cache=$profile")
                // A remote fetch happens when the cache is empty or when the caller forces it. A
                // forced fetch overwrites whatever row was cached.
                if (profile == null || forceRemote) {
                    Timber.d("Get Profile Service will trigger")
                    val profileV1Response =
                        v1service.getProfile(zigBizUserId = zigBizUserId)
                    val profileV1Data = profileV1Response.data
                    Timber.tag("ZigBizProfile").d("Get Profile Service finish triggered")
                    Timber.tag("ZigBizProfile").d("Save Profile into local cache : $profileV1Data")
                    // The cache write happens before the result is built, so a failure in saving
                    // turns the call into Result.Error even though the network call succeeded.
                    saveProfile(profileV1Data.toEntity())
                    Result.Success(profileV1Data.toDomain())
                } else {
                    Timber.tag("ZigBizProfile").d("Get Profile from local cache")
                    Result.Success(profile.toDomain())
                }
            } catch (ex: Throwable) {
                // Cancellation must escape this catch-all so the coroutine stops, instead of being
                // reported as an ordinary error result.
                if (ex is CancellationException) throw ex
                Result.Error(ex)
            }
        }

    /**
     * Same flow as getV1Profile, except that the V2 response data and its entity mapping can both
     * be null.
     */
    private suspend fun getV2Profile(
        zigBizUserId: String,
        forceRemote: Boolean,
    ): Result<ZigBizProfileDomain> =
        withContext(coroutineDispatcher) {
            try {
                val profile = zigBizProfileDao.getProfile(userId = zigBizUserId)
                Timber.tag("ZigBizProfile").d("Force Remote=$forceRemote, profile in local cache=$profile")
                if (profile == null || forceRemote) {
                    Timber.d("Get Profile Service will trigger")
                    val profileV2Response =
                        v2service.getProfile(zigBizUserId = zigBizUserId)
                    val profileV2Data = profileV2Response.data
                    Timber.tag("ZigBizProfile").d("Get Profile Service finish triggered")
                    Timber.tag("ZigBizProfile").d("Save Profile into local cache : $profileV2Data")
                    // If the data or its entity mapping is null, nothing is saved. A non-null
                    // domain mapping is still returned in that case.
                    profileV2Data?.let { profileV2Data ->
                        profileV2Data.toEntity()?.let {
                            saveProfile(it)
                        }
                    }
                    // Null data throws here, and the catch below turns that into Result.Error.
                    Result.Success(profileV2Data?.toDomain() ?: throw Exception("Error in loading zig biz"))
                } else {
                    Timber.tag("ZigBizProfile").d("Get Profile from local cache")
                    Result.Success(profile.toDomain())
                }
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                Result.Error(ex)
            }
        }

    /**
     * Has no dispatcher switch of its own, so it is called only from inside the withContext blocks
     * above.
     */
    private fun saveProfile(zigBizProfileEntity: ZigBizProfileEntity) =
        zigBizProfileDao.clearAndSave(zigBizProfileEntity)

    /**
     * Empties the DAO's profile storage on coroutineDispatcher, whatever the user.
     */
    override suspend fun deleteProfiles() =
        withContext(coroutineDispatcher) {
            Timber.tag("ZigBizProfile").d("Delete Profile from local cache will trigger")
            zigBizProfileDao.deleteAll()
        }

    override suspend fun getProfile(
        zigBizUserId: String,
        forceRemote: Boolean,
    ): Result<ZigBizProfileDomain> {
        Timber.tag("ZigBizProfile").d("Force Remote=$forceRemote, zigBizUserId=$zigBizUserId")
        val result =
            if (!configRepository.isZigBiz3TierEnabled()) {
                getV1Profile(zigBizUserId, forceRemote)
            } else {
                getV2Profile(zigBizUserId, forceRemote)
            }
        Timber.tag("ZigBizProfile").d("result :: $result")
        return result
    }

    /**
     * Touches only prefs. The cached profile rows are left unchanged.
     */
    override fun updateProfile(zigBizDomain: ZigBizDomain) {
        prefs.zigBizDefaultID = zigBizDomain.groupId
    }
}
