package com.ralrivio.core.data.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * Set the values or get the values that are saved in the preferences
 */
interface DataStorePrefs {
    /**
     * Set the String values to preferences
     *
     * @param key stringPreferencesKey<String>
     * @param value String
     * @return Unit
     */
    fun setStringData(key: Preferences.Key<String>, value: String)

    /**
     * Set the Int values to preferences
     *
     * @param key intPreferencesKey
     * @param value Int
     * @return Unit
     */
    fun setIntData(key: Preferences.Key<Int>, value: Int)

    /**
     * Set the Boolean values to preferences
     *
     * @param key booleanPreferencesKey
     * @param value Boolean
     * @return Unit
     */
    fun setBooleanData(key: Preferences.Key<Boolean>, value: Boolean)

    /**
     * Get the String values to preferences
     *
     * @param key stringPreferencesKey<String>
     * @return Flow<String>
     */
    fun getStringData(key: Preferences.Key<String>): Flow<String>

    /**
     * Get the Int values to preferences
     *
     * @param key intPreferencesKey
     * @return Flow<Int>
     */
    fun getIntData(key: Preferences.Key<Int>): Flow<Int>

    /**
     * Get the Boolean values to preferences
     *
     * @param key booleanPreferencesKey
     * @return Flow<Boolean>
     */
    fun getBooleanData(key: Preferences.Key<Boolean>): Flow<Boolean>

    /**
     * Clears all the preferences data
     */
    fun clearAll()
}
