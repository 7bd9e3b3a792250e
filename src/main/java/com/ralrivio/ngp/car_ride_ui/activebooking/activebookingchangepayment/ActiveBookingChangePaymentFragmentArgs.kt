/*
 * Holds the single required navigation argument, key, and converts it to and from a Bundle or a
 * SavedStateHandle under the name "key". Writing and reading pick a Parcelable or Serializable
 * path by checking at runtime which interface the key's type implements; because that type is
 * fixed, every call takes the same branch. Reading rejects a missing entry and a stored null with
 * IllegalArgumentException, so a constructed instance always carries a non-null key, and a type
 * implementing neither interface makes every method throw UnsupportedOperationException.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation arguments of ActiveBookingChangePaymentFragment.
 */
data class ActiveBookingChangePaymentFragmentArgs(
    val key: com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs
) : NavArgs {
    /**
     * Returns a Bundle containing the navigation arguments
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        when {
            // Parcelable is tested first, so a type implementing both interfaces is stored with
            // putParcelable; the cast below cannot fail because the branch was chosen by the same
            // type check.
            Parcelable::class.java.isAssignableFrom(com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java) -> {
                result.putParcelable("key", key as android.os.Parcelable)
            }
            java.io.Serializable::class.java.isAssignableFrom(com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java) -> {
                result.putSerializable("key", key as java.io.Serializable)
            }
            else -> throw UnsupportedOperationException(
                com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Returns a SavedStateHandle containing the navigation arguments
     */
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same entry name and branch order as toBundle, so fromSavedStateHandle reads
        // back exactly what this writes.
        val result = SavedStateHandle()
        when {
            Parcelable::class.java.isAssignableFrom(com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java) -> {
                result.set("key", key as android.os.Parcelable)
            }
            java.io.Serializable::class.java.isAssignableFrom(com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java) -> {
                result.set("key", key as java.io.Serializable)
            }
            else -> throw UnsupportedOperationException(
                com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        /**
         * Creates a NavArgs instance from a Bundle
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActiveBookingChangePaymentFragmentArgs {
            // A Bundle restored from a parcel needs a class loader that can see the app's classes
            // before it can unmarshal a custom Parcelable; without this line reading the key could
            // fail with a class-not-found error.
            bundle.classLoader = ActiveBookingChangePaymentFragmentArgs::class.java.classLoader

            // containsKey is true for an entry stored as null, so an absent entry fails here while
            // a present null passes and is rejected at the null check below.
            if (!bundle.containsKey("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }

            val key: com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs? = when {
                Parcelable::class.java.isAssignableFrom(com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java) -> {
                    // Both branches read with the same untyped Bundle.get and cast, so a value of
                    // some other type under "key" throws ClassCastException here rather than
                    // IllegalArgumentException.
                    @Suppress("DEPRECATION")
                    bundle.get("key") as com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs?
                }
                Serializable::class.java.isAssignableFrom(com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java) -> {
                    @Suppress("DEPRECATION")
                    bundle.get("key") as com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs?
                }
                else -> throw UnsupportedOperationException(
                    com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            if (key == null) {
                throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
            }

            return ActiveBookingChangePaymentFragmentArgs(key = key)
        }

        /**
         * Creates a NavArgs instance from a SavedStateHandle
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActiveBookingChangePaymentFragmentArgs {
            // Mirrors fromBundle, except that no class loader is set before reading.
            if (!savedStateHandle.contains("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }

            val key: com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs? = when {
                Parcelable::class.java.isAssignableFrom(com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java) -> {
                    savedStateHandle.get<Parcelable>("key") as com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs?
                }
                Serializable::class.java.isAssignableFrom(com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java) -> {
                    savedStateHandle.get<Serializable>("key") as com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs?
                }
                else -> throw UnsupportedOperationException(
                    com.ralrivio.navigation.keys.ActiveBookingChangePaymentArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // As in fromBundle, an entry present with a null value reaches this check and fails.
            if (key == null) {
                throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
            }

            return ActiveBookingChangePaymentFragmentArgs(key = key)
        }
    }
}
