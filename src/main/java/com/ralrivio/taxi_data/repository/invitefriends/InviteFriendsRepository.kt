package com.ralrivio.taxi_data.repository.invitefriends

import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import io.reactivex.Observable

/**
 * Each value is read synchronously when the method is called, before Observable.just wraps it, not when it
 * is subscribed.
 */
internal class InviteFriendsRepository(private val localData: InviteFriendsDataContract.Local) :
    InviteFriendsDataContract.Repository {
    override fun getCabRewardsInfo(): Observable<CabRewardsEntity> {
        return localData.getCabRewardsInfo()?.let { Observable.just(it) } ?: Observable.empty()
    }

    override fun getSettings(
        deviceId: String,
        deviceType: String
    ): Observable<SettingsEntity> {
        return Observable.just(localData.getSettings())
    }


}
