/*
 * Reads the select-country key out of a navigation Bundle. The argument is required, so a missing
 * or wrongly typed value throws instead of falling back to a default.
 */
package com.obsatix.comfort.selectcountry

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.SelectCountryKey

/**
 * Arguments of [SelectCountryFragment]: the [SelectCountryKey] that the global select-country action
 * puts under "key".
 */
data class SelectCountryFragmentArgs(
    val args: SelectCountryKey
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCountryFragmentArgs {
            // The class loader is set before reading; otherwise unparcelling SelectCountryKey can
            // fail with ClassNotFoundException.
            bundle.setClassLoader(SelectCountryFragmentArgs::class.java.classLoader)
            // as? turns a parcelable of another type into null, so it hits the same exception as a
            // missing key.
            val key = bundle.getParcelable<Parcelable>("key") as? SelectCountryKey
                ?: throw IllegalArgumentException("Argument \"key\" is missing and does not have an android:defaultValue")
            return SelectCountryFragmentArgs(key)
        }
    }
}
