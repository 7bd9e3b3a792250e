package com.obsatix.comfort.ondemand

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.OnDemandArgs

/**
 * Arguments of [OnDemandFragment]: the key it was opened with (`actionGlobalOnDemandFragment(key)`) and whether the
 * screens fill the whole window ([fullScreen], false unless given).
 */
data class OnDemandFragmentArgs(val key: OnDemandArgs? = null, val fullScreen: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("key", key)
        putBoolean("fullScreen", fullScreen)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnDemandFragmentArgs {
            bundle.classLoader = OnDemandFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return OnDemandFragmentArgs(bundle.getParcelable("key"), bundle.getBoolean("fullScreen", false))
        }
    }
}
