/*
 * Stores the selected ApiHost and a restarted flag in SharedPreferences; clearAll removes every
 * entry in these preferences.
 */
package com.ralrivio.core.data.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.ralrivio.core.util.ApiHost

class UatPrefs(private val prefs: SharedPreferences) {

    companion object {
        const val API_HOST = "API_HOST"
        const val IS_RESTARTED = "RESTARTED"
    }

    fun clearAll() {
        prefs.edit().clear().apply()
    }

    /**
     * Reads fall back to API_2's title when nothing is stored. Writes use commit(), which blocks
     * until the value is saved, unlike the apply() used in clearAll.
     */
    @set:SuppressLint("ApplySharedPref")
    var apiHost: ApiHost
        get() = (prefs.getString(API_HOST, ApiHost.API_2.title) ?: ApiHost.API_2.title).let { ApiHost.fromTitle(it) }
        set(value) {
            prefs.edit().putString(API_HOST, value.title).commit()
        }

    @set:SuppressLint("ApplySharedPref")
    var isRestarted: Boolean
        get() = prefs.getBoolean(IS_RESTARTED, false)
        set(flg) {
            prefs.edit().putBoolean(IS_RESTARTED, flg).commit()
        }


}
