/*
 * Keeps one ProfileEntity in MMKV under a single fixed key and implements PrefLocalDataSource. The
 * MMKV instance is nullable, so when it is null every read returns null and every write does
 * nothing.
 */
package com.obsatix.comfort.data.local.prefs

import com.obsatix.comfort.data.local.entities.ProfileEntity
import com.tencent.mmkv.MMKV
import timber.log.Timber

class MMKVDataSource(private val mmkv: MMKV?) : PrefLocalDataSource {
    private val keyProfile = "KEY_PROFILE"
    override fun getProfile(): ProfileEntity? {
        return mmkv?.decodeParcelable(keyProfile, ProfileEntity::class.java)
    }

    override fun saveProfile(profileEntity: ProfileEntity) {
        mmkv?.encode(keyProfile, profileEntity)
    }

    override fun removeProfile() {
        mmkv?.removeValueForKey(keyProfile)
    }

    override fun saveEmailVerified(email: String, verified: Boolean) {
        // Read-modify-write: only email and emailVerified change, and the other profile fields
        // keep their stored values.
        val oldCopy = mmkv?.decodeParcelable(keyProfile, ProfileEntity::class.java)
        val newCopy =
            oldCopy?.copy(email = email, emailVerified = verified)
        mmkv?.encode(keyProfile, newCopy)
        Timber.d(newCopy.toString())
    }

    override fun clearAll() {
        mmkv?.clearAll()
    }
}
