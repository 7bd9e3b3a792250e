package com.ralrivio.core.util.pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Keeps small models as JSON in one preferences file (the booking data handed between the booking,
 * street-hail and payment screens). [with] opens the file; BaseActivity calls it at start.
 */
object ModelPreferencesManager {
    private const val PREFERENCES_FILE = "model_preferences"

    lateinit var preferences: SharedPreferences
        private set

    fun with(context: Context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
    }

    /** Stores [model] as JSON under [key]. */
    fun <T> put(model: T, key: String) {
        preferences.edit().putString(key, Gson().toJson(model)).apply()
    }
}
