/*
 * Backs CommonPrefs with SharedPreferences, delegating each property to a typed preference wrapper
 * keyed by one of the constants below.
 */
package com.ralrivio.ngp.common_data.data_source.local.prefs

import android.content.SharedPreferences

import com.ralrivio.core.data.prefs.BooleanPreference
import com.ralrivio.core.data.prefs.LongPreference

class CommonPrefsImpl(prefs: SharedPreferences) : CommonPrefs {
	companion object {
		/**
		 * These strings are the stored keys, so renaming them leaves values saved under the old
		 * names unread.
		 */
		const val SETTING_EXPIRED = "SETTING_EXPIRED"
		const val LAST_UPDATE_SETTING_TIME = "LAST_UPDATE_SETTING_TIME"
	}
	
	override var isSettingExpired by BooleanPreference(prefs, SETTING_EXPIRED, false)
	override var lastUpdatedSettingsTime by LongPreference(prefs, LAST_UPDATE_SETTING_TIME, 0L)
}
