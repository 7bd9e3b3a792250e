// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's entry point
// (com.google.android.libraries.mapsplatform.transportation:transportation-consumer), which no registry
// serves (the tree holds the SDK's own ConsumerApi only with its obfuscated internals, which are absent).
// Only the members the app calls. There is no Fleet Engine here: initialize and getInstance answer with a
// failed task, so the app takes its "no journey sharing" path.
package com.google.android.libraries.mapsplatform.transportation.consumer

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelManager

abstract class ConsumerApi {
    abstract val tripModelManager: TripModelManager?

    companion object {
        private fun unavailable(): Task<ConsumerApi> =
            Tasks.forException(IllegalStateException("The transportation consumer SDK is not available"))

        @JvmStatic
        fun getInstance(): Task<ConsumerApi> = unavailable()

        @JvmStatic
        fun initialize(context: Context, providerId: String, authTokenFactory: AuthTokenFactory): Task<ConsumerApi> =
            unavailable()
    }
}
