/*
 * Stand-in (stubs/): part of the project's own local backend (see BackendServer). Points the app at a
 * running BackendServer the way its environment picker would: the COMFORT_APP_UAT pref API_HOST gets the
 * server's base URL (read by CdgUrlProvider and BaseUrlHelper), and the reachability probe's settings
 * (comfort.probe.host / comfort.probe.port) and the chat's PubNub origin (comfort.pubnub.origin) get this
 * machine and the server's port, and the consumer SDK stand-in's Fleet Engine (comfort.fleetengine.url) the
 * server's base URL. For the start command
 * and tests, before the app's Koin graph is built.
 */
package stubs.backend

import android.content.Context

object LocalBackendSetting {
    fun apply(context: Context, baseUrl: String) {
        context.getSharedPreferences("COMFORT_APP_UAT", Context.MODE_PRIVATE).edit()
            .putString("API_HOST", baseUrl).commit()
        val url = java.net.URI(baseUrl)
        System.setProperty("comfort.probe.host", url.host)
        System.setProperty("comfort.probe.port", url.port.toString())
        System.setProperty("comfort.pubnub.origin", "${url.host}:${url.port}")
        System.setProperty("comfort.fleetengine.url", baseUrl)
    }
}
