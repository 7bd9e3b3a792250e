package com.ralrivio.taxi_data.repository.settings

import android.content.Context
import androidx.lifecycle.LiveData
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.ContentfulUIDB
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.mapper.SettingsMapper
import com.ralrivio.cms.configuration.data.cache.CMSPrefs as CmsPrefs
import com.google.gson.Gson as ss4

class AppSettingsLocalData(private val context: Context, private val gson: ss4, private val prefs: Prefs,
                           private val authPrefs: AuthPrefs,
                           private val comfortDb: ComfortDb,
                           private val cmsPrefs: CmsPrefs,
                           private val contentfulUIDB: ContentfulUIDB,
                           private val settingMapper: SettingsMapper) : AppSettingDataContract.Local {
    /**
     * Wipes both preference stores and every table of both databases, so more than settings is
     * lost.
     */
    override fun clearDatabase() {
        prefs.clearAll()
        cmsPrefs.clearAll()
        comfortDb.clearAllTables()
        contentfulUIDB.clearAllTables()
    }

    override fun getSettingsLiveData(): LiveData<SettingsEntity> {
        return comfortDb.settingsDao().getSettingsLiveData()
    }

    /**
     * Never returns null: with no stored row, falls back to the defaults bundled in assets.
     */
    override fun getSettingsEntity(): SettingsEntity {
        val entity = comfortDb.settingsDao().getSettingsEntity()

        // The asset fallback is not written back, so each call made without a stored row reads the
        // assets again.
        return entity ?: settingMapper.loadSettingFromAssets(context, gson)
    }

    override fun saveSettings(settingsEntity: SettingsEntity) {
        comfortDb.settingsDao().saveSettings(settingsEntity)
    }

    override fun getVerifiedMobileNumber(): String {
        return authPrefs.verifiedMobileNumber
    }

    override fun getVerifiedCountryCode(): String {
        return authPrefs.verifiedCountryCode
    }
}
