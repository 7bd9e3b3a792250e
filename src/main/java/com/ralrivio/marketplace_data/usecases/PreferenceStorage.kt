package com.ralrivio.marketplace_data.usecases

import android.content.Context
import android.content.SharedPreferences

/** The marketplace's own settings on the device: the marketplace user, and the "nuked" flag that drops a kept cart. */
interface PreferenceStorage {
    /** The user's id on the marketplace (MP) side. */
    var userId: String?

    /** The user's id on the ride (taxi) side, which the marketplace passes along with reservations and analytics. */
    var taxiUserId: String?

    /** The marketplace access token, sent (with the device id) as the bearer token of its payment pages. */
    var accessToken: String?

    fun isNuked(): Boolean
    fun setNuked(nuked: Boolean)

    /** Whether the marketplace user was synced with the ride user (done once). */
    fun isUserSynced(): Boolean
    fun setUserSynced(synced: Boolean)
}

class SharedPreferenceStorage(context: Context) : PreferenceStorage {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override var userId: String?
        get() = prefs.getString(KEY_USER_ID, null)
        set(value) = prefs.edit().putString(KEY_USER_ID, value).apply()

    override var taxiUserId: String?
        get() = prefs.getString(KEY_TAXI_USER_ID, null)
        set(value) = prefs.edit().putString(KEY_TAXI_USER_ID, value).apply()

    override var accessToken: String?
        get() = prefs.getString(KEY_ACCESS_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_ACCESS_TOKEN, value).apply()

    override fun isNuked(): Boolean = prefs.getBoolean(KEY_NUKED, false)

    override fun setNuked(nuked: Boolean) = prefs.edit().putBoolean(KEY_NUKED, nuked).apply()

    override fun isUserSynced(): Boolean = prefs.getBoolean(KEY_USER_SYNCED, false)

    override fun setUserSynced(synced: Boolean) = prefs.edit().putBoolean(KEY_USER_SYNCED, synced).apply()

    private companion object {
        const val PREFS_NAME = "marketplace_prefs"
        const val KEY_USER_ID = "mp_user_id"
        const val KEY_TAXI_USER_ID = "taxi_user_id"
        const val KEY_NUKED = "nuked"
        const val KEY_USER_SYNCED = "user_synced"
        const val KEY_ACCESS_TOKEN = "mp_access_token"
    }
}
