package com.obsatix.comfort.settings

/**
 * The settings screen's routes, as `SettingsFragment` asks for them (no file declared them).
 */
interface AppNavigation {
    fun settingsNavigator(): SettingsNavigator
}

interface SettingsNavigator {
    fun openCalendarSettings()
    fun openDeleteAccount()
    fun onLoggedOut()
}
