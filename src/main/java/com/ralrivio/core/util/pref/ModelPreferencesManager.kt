package com.ralrivio.core.util.pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Keeps models as JSON in one preferences file (the booking screens park "BOOKING_DATA" here while the
 * payment screens run). BaseActivity opens it in onCreate through [with].
 */
object ModelPreferencesManager {
    private const val PREFERENCES_FILE_NAME = "model_preferences"

    @get:JvmName("preferencesField")
    lateinit var preferences: SharedPreferences
        private set

    fun with(context: Context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }

    fun getPreferences(): SharedPreferences = preferences

    fun <T> put(model: T, key: String) {
        preferences.edit().putString(key, Gson().toJson(model)).apply()
    }
}
