/*
 * Holds the maintenance screen's navigation arguments and rebuilds them from a Bundle through
 * fromBundle.
 */
package com.obsatix.comfort.maintenance

import android.os.Bundle
import androidx.navigation.NavArgs

data class MaintenanceFragmentArgs(
    val shouldShowButton: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MaintenanceFragmentArgs {
            // The class loader is set before any read so unparcelling uses this module's classes.
            bundle.setClassLoader(MaintenanceFragmentArgs::class.java.classLoader)
            // A missing argument falls back to hiding the button
            val __shouldShowButton : Boolean
            // The key is checked first because getBoolean alone cannot tell a stored false from an
            // absent key.
            if (bundle.containsKey("shouldShowButton")) {
                __shouldShowButton = bundle.getBoolean("shouldShowButton")
            } else {
                __shouldShowButton = false
            }
            return MaintenanceFragmentArgs(__shouldShowButton)
        }
    }
}
