/*
 * Turns a navigation Bundle back into the screen's arguments: fromBundle reads the EditEmailArgs
 * under "key" and throws when it is missing or null, so the screen never holds null arguments.
 */
package com.obsatix.comfort.editprofile.editemail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.verifyemail.EditEmailArgs

/** The screen's navigation arguments: the EditEmailArgs that TaxiNavGraphDirections.toEditEmail puts under "key". */
data class EditEmailFragmentArgs(val key: EditEmailArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditEmailFragmentArgs {
            // Set before reading, so the Bundle unparcels EditEmailArgs with a loader that knows
            // that class.
            bundle.classLoader = EditEmailFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val key = bundle.getParcelable<EditEmailArgs>("key")
                ?: throw IllegalArgumentException("Required argument \"key\" is missing or null")
            return EditEmailFragmentArgs(key)
        }
    }
}
