package com.ralrivio.taxi_data.repository.invitefriends

import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.Observable as a

/**
 * Each value is read synchronously when the method is called, before a.just wraps it, not when it
 * is subscribed.
 */
internal class InviteFriendsRepository(private val localData: InviteFriendsDataContract.Local) :
    InviteFriendsDataContract.Repository {
    override fun getCabRewardsInfo(): a<CabRewardsEntity> {
        return localData.getCabRewardsInfo()?.let { a.just(it) } ?: a.empty()
    }

    override fun getSettings(
        deviceId: String,
        deviceType: String
    ): a<SettingsEntity> {
        return a.just(localData.getSettings())
    }


}
