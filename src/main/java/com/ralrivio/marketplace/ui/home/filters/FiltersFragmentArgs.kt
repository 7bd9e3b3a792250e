/*
 * Carries one required string argument, forType, for the filters screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "forType". Both readers reject bad input the
 * same way. A missing key and a key holding null each raise IllegalArgumentException with its own
 * message, so callers must always supply a non-null value.
 */
package com.ralrivio.marketplace.ui.home.filters

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FiltersFragmentArgs(
    val forType: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): FiltersFragmentArgs {
            // Set before reading so the bundle unpacks its values with this class's loader.
            bundle.classLoader = FiltersFragmentArgs::class.java.classLoader

            return FiltersFragmentArgs(
                forType = if (bundle.containsKey("forType")) {
                    bundle.getString("forType")
                        ?: throw IllegalArgumentException("Argument \"forType\" is marked as non-null but was passed a null value.")
                } else
                    throw IllegalArgumentException("Required argument \"forType\" is missing and does not have an android:defaultValue")

            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FiltersFragmentArgs {
            return FiltersFragmentArgs(
                forType = if (savedStateHandle.contains("forType")) {
                    savedStateHandle.get<String>("forType")
                        ?: throw IllegalArgumentException("Argument \"forType\" is marked as non-null but was passed a null value")
                } else
                    throw IllegalArgumentException("Required argument \"forType\" is missing and does not have an android:defaultValue")

            )
        }
    }

    fun toBundle(): Bundle {
        val result = android.os.Bundle()
        // Written under the same key the readers expect, so a toBundle result passes straight back
        // through fromBundle.
        result.putString("forType", this.forType)

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["forType"] = this.forType

        return result
    }
}
