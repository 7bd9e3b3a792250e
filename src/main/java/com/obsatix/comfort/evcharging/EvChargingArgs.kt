package com.obsatix.comfort.evcharging

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.EvChargingKey

/**
 * Arguments of [EvChargingFragment]: the key it was opened with (from the side menu, a shop-front
 * tile or a charging notification with its station). The "key" argument is required.
 */
data class EvChargingArgs(val key: EvChargingKey) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("key", key) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EvChargingArgs {
            bundle.classLoader = EvChargingArgs::class.java.classLoader
            require(bundle.containsKey("key")) { "Required argument \"key\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val key = bundle.getParcelable<EvChargingKey>("key")
                ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
            return EvChargingArgs(key)
        }
    }
}
