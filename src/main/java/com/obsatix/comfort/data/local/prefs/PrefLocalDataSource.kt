/*
 * Contract for locally saved preferences built around one ProfileEntity; MMKVDataSource implements
 * it by keeping the profile under a single key.
 */
package com.obsatix.comfort.data.local.prefs

import com.obsatix.comfort.data.local.entities.ProfileEntity

interface PrefLocalDataSource {

    fun getProfile():ProfileEntity?

    fun saveProfile(profileEntity: ProfileEntity)

    fun removeProfile()

    fun saveEmailVerified(email: String, verified: Boolean)

    /** Removes everything stored here (the profile included). */
    fun clearAll()
}
