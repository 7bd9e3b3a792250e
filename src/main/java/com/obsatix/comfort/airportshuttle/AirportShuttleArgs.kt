/*
 * Moves the shuttle screen's optional key to and from a Bundle under the "key" entry.
 */
package com.obsatix.comfort.airportshuttle

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.AirportShuttleKey

/** Arguments of [AirportShuttleFragment]: the key it was opened with (`actionGlobalAirportShuttleFragment(key)`). */
data class AirportShuttleArgs(val key: AirportShuttleKey? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("key", key) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AirportShuttleArgs {
            // The class loader is set before reading so the key's parcelable class resolves; with
            // no "key" entry the key comes back null.
            bundle.classLoader = AirportShuttleArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return AirportShuttleArgs(bundle.getParcelable("key"))
        }
    }
}
