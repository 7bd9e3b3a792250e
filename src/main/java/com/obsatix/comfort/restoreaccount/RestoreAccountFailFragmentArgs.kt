/*
 * Rebuilds the restore-account-fail screen's arguments from a navigation bundle, reading the
 * details from the "key" entry although the property is named restoreAccountFailArgs; a missing or
 * null entry throws IllegalArgumentException.
 */
package com.obsatix.comfort.restoreaccount

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.RestoreAccountFailArgs

/** The screen's navigation arguments: the account details that TaxiNavGraphDirections.restoreAccountFail puts under "key". */
data class RestoreAccountFailFragmentArgs(val restoreAccountFailArgs: RestoreAccountFailArgs) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestoreAccountFailFragmentArgs {
            // The class loader must be set before getParcelable so the args class can be
            // unparcelled.
            bundle.classLoader = RestoreAccountFailFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val key = bundle.getParcelable<RestoreAccountFailArgs>("key")
                ?: throw IllegalArgumentException("Required argument \"key\" is missing or null")
            return RestoreAccountFailFragmentArgs(key)
        }
    }
}
