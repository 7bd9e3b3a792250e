package com.obsatix.comfort.comfortconnect

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.taxi_data.repository.pickupdropoff.PickUpDropOffData

/**
 * Arguments of [ComfortConnectFragment]: the pick-up and drop-off it may be opened with, and whether a notification
 * opened it (both unset unless given).
 */
data class ComfortConnectFragmentArgs(val pickUpDropOff: PickUpDropOffData? = null, val notification: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("pickUpDropOff", pickUpDropOff)
        putBoolean("notification", notification)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComfortConnectFragmentArgs {
            bundle.classLoader = ComfortConnectFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return ComfortConnectFragmentArgs(bundle.getParcelable("pickUpDropOff"), bundle.getBoolean("notification", false))
        }
    }
}
