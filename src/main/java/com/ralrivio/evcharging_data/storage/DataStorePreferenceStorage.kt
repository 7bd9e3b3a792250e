/*
 * Writes the two account ids as strings into the shared DataStorePrefs. It does not read them
 * back.
 */
package com.ralrivio.evcharging_data.storage

import androidx.datastore.preferences.core.stringPreferencesKey
import com.ralrivio.core.data.prefs.DataStorePrefs

/** Keeps the account ids in the app's preferences data store. */
class DataStorePreferenceStorage(private val dataStorePrefs: DataStorePrefs) : PreferenceStorage {
    override fun setVirtaCustomerId(customerId: String) = dataStorePrefs.setStringData(virtaCustomerId, customerId)

    override fun setTaxiUserId(taxiUserId: String) = dataStorePrefs.setStringData(taxiUserIdKey, taxiUserId)

    /**
     * The key names are what is stored on disk; renaming one makes values saved under the old name
     * unreachable.
     */
    companion object {
        // Carries the same "ev_" prefix as DataStoreKeys' access token, which sits in the same
        // store.
        val virtaCustomerId = stringPreferencesKey("ev_virta_customer_id")
        val taxiUserIdKey = stringPreferencesKey("ev_taxi_user_id")
    }
}
