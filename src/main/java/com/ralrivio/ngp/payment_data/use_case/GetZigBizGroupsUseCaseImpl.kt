/*
 * Loads ZigBiz groups for the user id stored in prefs. With no id, it deletes the stored profiles
 * and returns an empty list. Otherwise it fetches the profile from the repository and maps it to
 * ZigBizDomain groups. The mapping chooses V2 or V1 flattening from a config flag, marks defaults
 * from prefs.zigBizDefaultID, and can keep only corp-billing groups.
 */
package com.ralrivio.ngp.payment_data.use_case

import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.result.map
import com.ralrivio.ngp.payment_data.domain.ZigBizProfileDomain
import com.ralrivio.ngp.payment_data.mapper.flatToV1Domains
import com.ralrivio.ngp.payment_data.mapper.flatToV2Domains
import com.ralrivio.ngp.payment_data.repository.ZigBizProfileRepository

import timber.log.Timber

class GetZigBizGroupsUseCaseImpl (
    val prefs: Prefs,
    val repository: ZigBizProfileRepository,
    val configRepository: ConfigDataContract.Repository,
) : GetZigBizGroupsUseCase {

    private fun map(
        userID: String,
        profileData: ZigBizProfileDomain,
        corpBillingOnly: Boolean,
        isZigBiz3TierEnabled: Boolean,
    ): List<ZigBizDomain> {
        Timber.d("profileData :: " + profileData.groups.size)
        var data = if (isZigBiz3TierEnabled) {
            // With 3-tier enabled, a group is marked default only when its groupId equals the
            // stored default id.
            profileData.flatToV2Domains(userID).map { group ->
                group.copy(
                    default = prefs.zigBizDefaultID == group.groupId
                )
            }
        } else {
            // With 3-tier disabled, every group gets the same default flag. The flag is true
            // whenever any default id is stored, and false when that id is null or empty.
            profileData.flatToV1Domains().map { group ->
                group.copy(
                    default = prefs.zigBizDefaultID.isNotNullOrEmpty()
                )
            }
        }
        // The filter runs after the default flags are set, so a default group that is not corp
        // billing is dropped.
        if (corpBillingOnly) {
            data = data.filter { it.isCorpBilling() }
        }
        return data
    }

    override suspend fun invoke(forceRemote: Boolean, corpBillingOnly: Boolean): Result<List<ZigBizDomain>> {
        val userId = prefs.zigBizUserId
        Timber.d("User ID="  + userId )

        // A whitespace-only id counts as missing, just like null or empty.
        return if (userId.isNullOrBlank()) {
            Timber.d("User ID either Null or Blank, delete profile repository will trigger")
            // The deletion finishes before the empty success is returned. An exception thrown by
            // it is not turned into a Result here.
            repository.deleteProfiles()
            return Result.success(emptyList())
        } else {
            Timber.d("User ID exists, get profile repository will trigger")
            // forceRemote is handed to the repository unchanged. The 3-tier flag is read inside
            // the map lambda, so each call uses the config value current at that moment.
            repository.getProfile(userId, forceRemote)
                .map { map(userId, it, corpBillingOnly, configRepository.isZigBiz3TierEnabled()) }

        }
    }
}
