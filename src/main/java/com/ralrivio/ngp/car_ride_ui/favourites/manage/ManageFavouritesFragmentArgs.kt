/*
 * Wraps the one required ManageFavouritesArgs navigation argument, stored under the name "key".
 * toBundle and toSavedStateHandle write it, and fromBundle and fromSavedStateHandle read it back
 * from the same entry name. Which storage form is used depends on the declared
 * ManageFavouritesArgs class, not on the runtime instance, so every call takes the same branch. If
 * the class is neither Parcelable nor Serializable, all four methods throw
 * UnsupportedOperationException.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.ManageFavouritesArgs
import java.io.Serializable

data class ManageFavouritesFragmentArgs(
    val key: ManageFavouritesArgs
) : NavArgs {
    /**
     * The casts below run only after the class checks pass, hence the suppressed compiler warning.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            // Reached only when the class implements neither interface, so no Bundle is returned.
            throw UnsupportedOperationException(
                    ManageFavouritesArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Mirrors toBundle with the same "key" name, so fromSavedStateHandle can read what this
        // writes.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java)) {
            result.set("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java)) {
            result.set("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(
                    ManageFavouritesArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ManageFavouritesFragmentArgs {
            // Lets the Bundle find this app's classes when it unparcels a custom Parcelable;
            // without it, reading may fail with a class-not-found error.
            bundle.classLoader = ManageFavouritesFragmentArgs::class.java.classLoader
            val __key : ManageFavouritesArgs?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java)) {
                    // Bundle.get is deprecated, hence the suppression; a value of another type
                    // fails the cast with ClassCastException.
                    __key = bundle.get("key") as ManageFavouritesArgs?
                } else {
                    throw UnsupportedOperationException(ManageFavouritesArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key.
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null "
                            + "but was passed a null value.")
                }
            } else {
                // The argument has no default, so a missing entry is an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"key\" is missing and does "
                        + "not have an android:defaultValue")
            }
            return ManageFavouritesFragmentArgs(__key)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ManageFavouritesFragmentArgs {
            val __key : ManageFavouritesArgs?
            if (savedStateHandle.contains("key")) {
                if (Parcelable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ManageFavouritesArgs::class.java)) {
                    __key = savedStateHandle.get<ManageFavouritesArgs?>("key")
                } else {
                    throw UnsupportedOperationException(ManageFavouritesArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null "
                            + "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does "
                        + "not have an android:defaultValue")
            }
            return ManageFavouritesFragmentArgs(__key)
        }
    }
}
