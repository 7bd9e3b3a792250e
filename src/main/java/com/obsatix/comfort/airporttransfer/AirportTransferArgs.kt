/*
 * Moves the transfer screen's optional key to and from a Bundle under the "key" entry.
 */
package com.obsatix.comfort.airporttransfer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.AirportTransferKey

/** Arguments of [AirportTransferFragment]: the key it was opened with (`actionGlobalAirportTransferFragment(key)`). */
data class AirportTransferArgs(val key: AirportTransferKey? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("key", key) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AirportTransferArgs {
            // The class loader is set before reading so the key's parcelable class resolves; with
            // no "key" entry the key comes back null.
            bundle.classLoader = AirportTransferArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return AirportTransferArgs(bundle.getParcelable("key"))
        }
    }
}
