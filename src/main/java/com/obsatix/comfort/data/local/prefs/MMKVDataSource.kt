package com.obsatix.comfort.data.local.prefs

import com.obsatix.comfort.data.local.entities.ProfileEntity
import com.tencent.mmkv.MMKV
import m.a.a

/**
 * A null mmkv makes every method a no-op, and getProfile then returns null.
 */
class MMKVDataSource(private val mmkv: MMKV?) : PrefLocalDataSource {
    private val keyProfile = "KEY_PROFILE"
    override fun getProfile(): ProfileEntity? {
        return mmkv?.c(keyProfile, ProfileEntity::class.java)
    }

    override fun saveProfile(profileEntity: ProfileEntity) {
        mmkv?.g(keyProfile, profileEntity)
    }

    override fun removeProfile() {
        mmkv?.m(keyProfile)
    }

    override fun saveEmailVerified(email: String, verified: Boolean) {
        val oldCopy = mmkv?.c(keyProfile, ProfileEntity::class.java)
        // Other fields keep oldCopy's values; with no oldCopy, newCopy is null and still passed
        // on.
        val newCopy =
            oldCopy?.copy(email = email, isEmailVerified = verified)
        mmkv?.g(keyProfile, newCopy)
        a.d(newCopy.toString())
    }
}
