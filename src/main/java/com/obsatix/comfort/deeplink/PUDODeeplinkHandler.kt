/*
 * Contract for turning a pickup or drop-off deeplink into app navigation.
 */
package com.obsatix.comfort.deeplink

interface PUDODeeplinkHandler {

    suspend fun handleDeeplink(feature: String, lat: String, lng: String)
}
