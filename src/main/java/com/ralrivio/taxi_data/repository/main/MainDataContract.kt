/*
 * Declares the repository contract for app-wide state, nested in an outer interface: preference
 * flags, the verified user's details, an unread notification count as LiveData, and wiping of
 * local data. Only clearCMSDatabase suspends, so it must be called from a coroutine.
 */
package com.ralrivio.taxi_data.repository.main

import androidx.lifecycle.LiveData

interface MainDataContract {

    interface Repository {

        val isChuckEnabled: Boolean

        fun setChuckEnabled(flag: Boolean)

        fun clearDatabase()

        fun hasPushedUserToCleverTap() : Boolean

        fun setPushedUserToCleverTap(done: Boolean)

        fun clearAddressByLatLng()

        fun setLastLocationPermission(locationPermission: String)

        fun clearPredictedAddress()

        fun initializeFavourites()

        fun getAnalyticsUserId(): String

        fun getVerifiedCountryCode(): String

        fun getVerifiedMobile(): String

        fun getNumUnreadNotifications(): LiveData<Int>

        fun isEmailVerificationRequired(): Boolean

        fun isRestarted(): Boolean

        fun setRestarted(flg: Boolean)

        suspend fun clearCMSDatabase()

    }
}
