// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's entry point
// (com.google.android.libraries.mapsplatform.transportation:transportation-consumer), which no registry
// serves (the tree holds the SDK's own ConsumerApi only with its obfuscated internals, which are absent).
// Only the members the app calls. The SDK follows a trip at Fleet Engine; here Fleet Engine is the local
// backend's replacement, at the URL the setting `comfort.fleetengine.url` names (LocalBackendSetting sets it).
// Without that setting initialize and getInstance answer with a failed task, so the app takes its "no
// journey sharing" path. The trip models poll their trip there (managers/LocalTripModel).
package com.google.android.libraries.mapsplatform.transportation.consumer

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.LocalTripModel
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelManager

abstract class ConsumerApi {
    abstract val tripModelManager: TripModelManager?

    /** The consumer API of one provider (the app's project) against the Fleet Engine at [fleetEngineUrl]. */
    private class Local(val fleetEngineUrl: String, providerId: String, authTokenFactory: AuthTokenFactory) : ConsumerApi() {
        override val tripModelManager: TripModelManager = object : TripModelManager() {
            private val models = HashMap<String, TripModel>()

            override fun getTripModel(tripName: String): TripModel? = synchronized(models) {
                // A trip name is "providers/{provider}/trips/{trip}"; another provider's trip is not ours.
                if (!tripName.startsWith("providers/$providerId/trips/")) return null
                models.getOrPut(tripName) { LocalTripModel(fleetEngineUrl, tripName, authTokenFactory) }
            }
        }
    }

    companion object {
        /** The setting naming the Fleet Engine replacement's base URL. */
        const val FLEET_ENGINE_URL = "comfort.fleetengine.url"

        private var instance: Local? = null

        private fun unavailable(): Task<ConsumerApi> =
            Tasks.forException(IllegalStateException("The transportation consumer SDK is not available"))

        @JvmStatic
        fun getInstance(): Task<ConsumerApi> =
            instance?.takeIf { it.fleetEngineUrl == System.getProperty(FLEET_ENGINE_URL) }?.let { Tasks.forResult(it) } ?: unavailable()

        @JvmStatic
        fun initialize(context: Context, providerId: String, authTokenFactory: AuthTokenFactory): Task<ConsumerApi> {
            val url = System.getProperty(FLEET_ENGINE_URL) ?: return unavailable()
            return Tasks.forResult(Local(url, providerId, authTokenFactory).also { instance = it })
        }
    }
}
