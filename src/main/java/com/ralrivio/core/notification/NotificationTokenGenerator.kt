/*
 * Contract for fetching a push token and saving it into AuthPrefs.
 */
package com.ralrivio.core.notification

import com.ralrivio.core.common.AuthPrefs

interface NotificationTokenGenerator {
    fun generateFirebasePushToken(prefs: AuthPrefs)
}
