/*
 * Converts the one required SearchLocationArgs value for the location search screen between a
 * typed object and either a Bundle or a SavedStateHandle, always under the name "key". The two
 * writers store it, and the two companion readers rebuild it and throw on a missing or null entry.
 * Each path tests the declared class at runtime, trying Parcelable before Serializable.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.SearchLocationArgs
import java.io.Serializable

data class SearchLocationFragmentArgs(
        val key: SearchLocationArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable; the test is on the declared class, not on the runtime value.
        if (Parcelable::class.java.isAssignableFrom(SearchLocationArgs::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchLocationArgs::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            // When neither interface applies, nothing is written and the caller gets this
            // exception instead of a partial Bundle.
            throw UnsupportedOperationException(SearchLocationArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SearchLocationArgs::class.java)) {
            // The same Parcelable-then-Serializable order as toBundle keeps both writers storing
            // the value the same way.
            result.set("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchLocationArgs::class.java)) {
            result.set("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(SearchLocationArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchLocationFragmentArgs {
            // The class loader must be set before get, or the Bundle may fail to unmarshal the
            // app's own Parcelable class.
            bundle.classLoader = SearchLocationFragmentArgs::class.java.classLoader
            val __key : SearchLocationArgs?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(SearchLocationArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(SearchLocationArgs::class.java)) {
                    // The nullable cast lets a stored null through, so the check below reports it
                    // as an IllegalArgumentException rather than a cast failure.
                    __key = bundle.get("key") as SearchLocationArgs?
                } else {
                    throw UnsupportedOperationException(SearchLocationArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A key that is absent and a key mapped to null fail with different messages,
                // which helps tell the two cases apart.
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return SearchLocationFragmentArgs(__key)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchLocationFragmentArgs {
            val __key : SearchLocationArgs?
            if (savedStateHandle.contains("key")) {
                if (Parcelable::class.java.isAssignableFrom(SearchLocationArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(SearchLocationArgs::class.java)) {
                    // SavedStateHandle needs no class loader setup here, unlike the Bundle path.
                    __key = savedStateHandle.get<SearchLocationArgs?>("key")
                } else {
                    throw UnsupportedOperationException(SearchLocationArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return SearchLocationFragmentArgs(__key)
        }
    }
}
