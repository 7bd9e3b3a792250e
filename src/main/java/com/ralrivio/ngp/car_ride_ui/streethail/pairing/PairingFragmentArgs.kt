/*
 * Carries one required PairingArgs value under the "key" entry and converts it to and from a
 * Bundle or a SavedStateHandle for navigation. Each method checks the PairingArgs class: if it
 * implements Parcelable it is stored as Parcelable, otherwise as Serializable. If it implements
 * neither, every method throws UnsupportedOperationException. The two companion factories read
 * back exactly what toBundle and toSavedStateHandle write. They reject a missing or null "key"
 * with IllegalArgumentException.
 */
package com.ralrivio.ngp.car_ride_ui.streethail.pairing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.PairingArgs
import java.io.Serializable

data class PairingFragmentArgs(
    val key: PairingArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class PairingArgs, not on the runtime value, so every
        // instance takes the same branch. Parcelable is tested first, so a type that implements
        // both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PairingArgs::class.java)) {
            result.putParcelable("key", key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PairingArgs::class.java)) {
            result.putSerializable("key", key as Serializable)
        } else {
            throw UnsupportedOperationException(PairingArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Writes the same "key" entry as toBundle, which lets fromSavedStateHandle rebuild this object
     * from the result.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PairingArgs::class.java)) {
            result.set("key", key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PairingArgs::class.java)) {
            result.set("key", key as Serializable)
        } else {
            throw UnsupportedOperationException(PairingArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PairingFragmentArgs {
            // The bundle uses this class loader to create the stored PairingArgs when it unpacks
            // the value. Setting it before the read lets that type be resolved.
            bundle.setClassLoader(PairingFragmentArgs::class.java.classLoader)
            val __key : PairingArgs?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(PairingArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(PairingArgs::class.java)) {
                    // bundle.get returns an untyped value, and the cast restores PairingArgs. If
                    // "key" holds a value of another type, the cast throws ClassCastException
                    // here.
                    __key = bundle.get("key") as PairingArgs?
                } else {
                    throw UnsupportedOperationException(PairingArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A "key" that is present but holds null is rejected with its own message. That
                // keeps it distinct from a missing key, which is handled in the outer else.
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return PairingFragmentArgs(__key)
        }

        /**
         * Applies the same presence, type and null checks as fromBundle, but reads through
         * SavedStateHandle and does no class loader setup.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PairingFragmentArgs {
            val __key : PairingArgs?
            if (savedStateHandle.contains("key")) {
                if (Parcelable::class.java.isAssignableFrom(PairingArgs::class.java) ||
                    Serializable::class.java.isAssignableFrom(PairingArgs::class.java)) {
                    __key = savedStateHandle.get<PairingArgs?>("key")
                } else {
                    throw UnsupportedOperationException(PairingArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return PairingFragmentArgs(__key)
        }
    }
}
