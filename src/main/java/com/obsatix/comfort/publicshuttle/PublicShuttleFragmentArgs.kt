package com.obsatix.comfort.publicshuttle

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.PublicShuttleArgs

/**
 * The public shuttle screen's navigation arguments: one optional argument "args" holding the
 * booking URL and where the screen was opened from.
 */
data class PublicShuttleFragmentArgs(
    val args: PublicShuttleArgs? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("args", args) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PublicShuttleFragmentArgs {
            bundle.setClassLoader(PublicShuttleFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            return PublicShuttleFragmentArgs(bundle.getParcelable("args") as PublicShuttleArgs?)
        }
    }
}
