/*
 * Fulfils the environment picker contract by passing the API host and restart flag straight
 * through to UatPrefs, keeping no copy here.
 */
package com.ralrivio.taxi_data.repository.environmentpicker

import com.ralrivio.core.data.prefs.UatPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.ApiHost
import com.ralrivio.taxi_data.local.db.ComfortDb

class EnvironmentPickerRepositoryImpl(private val uatPrefs: UatPrefs, private val prefs: Prefs, private val comfortDb: ComfortDb): EnvironmentPickerRepository {
    override var apiHost: ApiHost
        get() = uatPrefs.apiHost
        set(host) { uatPrefs.apiHost = host }

    /**
     * Empties the general Prefs store and every table in ComfortDb; this method does not itself
     * touch uatPrefs.
     */
    override fun clearDatabase() {
        prefs.clearAll()
        comfortDb.clearAllTables()
    }

    override var isRestarted: Boolean
        get() = uatPrefs.isRestarted
        set(flg) {
            uatPrefs.isRestarted = flg
        }
}
