package com.ralrivio.evcharging_data.storage

import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the EV part's values in the app's preferences data store. */
object DataStoreKeys {
    /** The charging partner's access token for the signed-in account. */
    val accessToken = stringPreferencesKey("ev_access_token")

    fun accessTokenKey() = accessToken
}
