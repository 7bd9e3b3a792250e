/*
 * Implements the search Local contract. The booking reference and the flat-fare surge indicator
 * are read and written through Prefs, and settings are read from ComfortDb's settings DAO.
 */
package com.ralrivio.taxi_data.repository.search

import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.SettingsEntity

class SearchingLocalData(
        private val prefs: Prefs,
        private val comfortDb: ComfortDb) : SearchingDataContract.Local{
    override fun getBookingRefId(): String {
        return prefs.bookingRefId
    }

    override fun setBookingRefId(refId: String) {
        prefs.bookingRefId = refId
    }

    /**
     * The DAO call is synchronous and runs on whichever thread calls getSettings.
     */
    override fun getSettings(): SettingsEntity {
        return comfortDb.settingsDao().getSettingsEntity()
    }


    override fun getFlatFareSurgeInd(): Int {
        return prefs.getFlatFareSurgeInd()
    }

    override fun setFlatFareSurgeInd(surgeInd: Int) {
        prefs.setFlatFareSurgeInd(surgeInd)
    }
}
