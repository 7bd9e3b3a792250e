package com.obsatix.comfort.main.guance

import com.ft.sdk.FTSdk
import com.ft.sdk.garble.bean.UserData
import timber.log.Timber

class GuanceSessionUpdater {

    /**
     * Binds the user session to the Guance RUM data.
     *
     * [name] and [email] map onto the user data fields; [exts] and [mobile] are merged
     * into the `exts` map. Skipped when [userId] is blank.
     */
    fun bindSession(
        userId: String,
        name: String? = null,
        email: String? = null,
        mobile: String? = null,
        exts: Map<String, String>? = null,
        source: String,
    ) {
        // A blank id, including whitespace-only, returns without touching any user already bound.
        if (userId.isBlank()) {
            Timber.w("GuanceSessionUpdater.bindSession :: skipped, blank userId (source=$source)")
            return
        }
        // An empty merge becomes null, so no exts map is sent.
        val finalExts = buildMap {
            exts?.let { putAll(it) }
            // mobile is put after exts, so it overwrites an exts entry named "mobile".
            mobile?.let { put("mobile", it) }
        }.takeIf { it.isNotEmpty() }
        Timber.d("GuanceSessionUpdater.bindSession :: id=$userId (source=$source)")
        val userData = UserData()
        userData.setId(userId)
        userData.setName(name)
        userData.setEmail(email)
        // Copied into a new HashMap; null stays null.
        userData.setExts(finalExts?.let { HashMap(it) })
        FTSdk.bindRumUserData(userData)
    }

    /**
     * Clears the current user session at the SDK level.
     */
    fun unbindSession(source: String) {
        Timber.d("GuanceSessionUpdater.unbindSession :: source=$source")
        FTSdk.unbindRumUserData()
    }
}
