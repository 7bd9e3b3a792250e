package com.obsatix.comfort.deals

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.DealsKey

/**
 * Arguments of [DealsFragment]: the key it was opened with (`actionGlobalDealsFragment(key)`: from a shuttle or
 * boarding pass, a shop-front tile, or a deal's link with its id). The "key" argument is required.
 */
data class DealsArgs(val key: DealsKey) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("key", key) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DealsArgs {
            bundle.classLoader = DealsArgs::class.java.classLoader
            require(bundle.containsKey("key")) { "Required argument \"key\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val key = bundle.getParcelable<DealsKey>("key")
                ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
            return DealsArgs(key)
        }
    }
}
