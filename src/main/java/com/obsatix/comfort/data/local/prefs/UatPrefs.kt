/*
 * Keeps the chosen API host and a restarted flag in the given SharedPreferences. Both setters use
 * commit so the write finishes before they return, while clearAll removes every key with an
 * asynchronous apply.
 */
package com.obsatix.comfort.data.local.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.obsatix.comfort.ApiHost

class UatPrefs(private val prefs: SharedPreferences) {

    private val apiHostKey = "API_HOST"
    private val restartedKey = "RESTARTED"

    fun clearAll() {
        prefs.edit().clear().apply()
    }

    /**
     * A missing key, or a null stored value, reaches ApiHost.fromString as an empty string.
     */
    fun getApiHost() = ApiHost.fromString(prefs.getString(apiHostKey, "") ?: "")
    fun isRestarted() = prefs.getBoolean(restartedKey, false)

    @SuppressLint("ApplySharedPref")
    fun setApiHost(host: ApiHost) {
        prefs.edit().putString(apiHostKey, host.value).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setRestarted(restarted: Boolean) {
        prefs.edit().putBoolean(restartedKey, restarted).commit()
    }
}
