/*
 * Exposes a settings-expired flag and a last-updated time as read-write properties.
 */
package com.ralrivio.ngp.common_data.data_source.local.prefs

interface CommonPrefs {
	var isSettingExpired: Boolean
	var lastUpdatedSettingsTime: Long
}
