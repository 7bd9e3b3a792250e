/*
 * Implements the invite-friends Local contract by reading cab rewards and settings through
 * ComfortDb's DAOs and the verified phone details from AuthPrefs.
 */
package com.ralrivio.taxi_data.repository.invitefriends

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity

internal class InviteFriendsLocalData(
    private val db: ComfortDb,
    private val prefs: AuthPrefs
) : InviteFriendsDataContract.Local {
    /**
     * Passes the DAO's nullable result through unchanged; InviteFriendsRepository turns null into
     * an empty Observable.
     */
    override fun getCabRewardsInfo(): CabRewardsEntity? {
        return db.cabRewardsDao().getCabRewardEntity()
    }

    override fun getSettings(): SettingsEntity {
        return db.settingsDao().getSettingsEntity()
    }

    /**
     * Read from preferences, not the database.
     */
    override fun getVerifiedMobileNumber(): String {
        return prefs.verifiedMobileNumber
    }

    override fun getVerifiedCountryCode(): String {
        return prefs.verifiedCountryCode
    }

}
