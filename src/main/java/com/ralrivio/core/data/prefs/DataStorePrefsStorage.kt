/*
 * Key-value storage for strings, ints and booleans on Jetpack DataStore. Reads are exposed as
 * flows that emit again each time the stored data changes. Each setter and clearAll launches an
 * edit in the given scope, so a read made just after a write can still see the old value until the
 * edit commits. Once the scope is cancelled, no further writes run.
 */
package com.ralrivio.core.data.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * [DataStorePrefs] over one Preferences DataStore file. Writes run in [scope] and return at once;
 * reads are flows that emit the stored value, or "", 0 or false while the key is unset.
 */
class DataStorePrefsStorage(
    context: Context,
    private val scope: CoroutineScope,
) : DataStorePrefs {

    /**
     * DataStore allows only one active instance per file in a process, so only one of these
     * objects may exist for core_prefs at a time.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(scope = scope) {
        context.preferencesDataStoreFile(FILE_NAME)
    }

    override fun setStringData(key: Preferences.Key<String>, value: String) = set(key, value)

    override fun setIntData(key: Preferences.Key<Int>, value: Int) = set(key, value)

    override fun setBooleanData(key: Preferences.Key<Boolean>, value: Boolean) = set(key, value)

    /**
     * A stored empty string reads the same as an unset key.
     */
    override fun getStringData(key: Preferences.Key<String>): Flow<String> = dataStore.data.map { it[key] ?: "" }

    override fun getIntData(key: Preferences.Key<Int>): Flow<Int> = dataStore.data.map { it[key] ?: 0 }

    override fun getBooleanData(key: Preferences.Key<Boolean>): Flow<Boolean> = dataStore.data.map { it[key] ?: false }

    override fun clearAll() {
        scope.launch { dataStore.edit { it.clear() } }
    }

    private fun <T> set(key: Preferences.Key<T>, value: T) {
        scope.launch { dataStore.edit { it[key] = value } }
    }

    private companion object {
        const val FILE_NAME = "core_prefs"
    }
}
