/*
 * Holds the two navigation arguments of the select-address-from-map screen and turns them into, or
 * rebuilds them from, a Bundle or a SavedStateHandle under the keys "key" and "animDirective".
 * Writers store each value as Parcelable when the type allows it, otherwise as Serializable.
 * Readers check in a fixed order: key present, type storable, value non-null, then animDirective.
 * key is required. A missing animDirective falls back to VERTICAL, the same default as the
 * constructor. A bad state throws IllegalArgumentException, and a type that is neither Parcelable
 * nor Serializable throws UnsupportedOperationException.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.ConfirmBookingArgs
import com.ralrivio.navigation.utils.AnimDirective
import java.io.Serializable

data class SelectAddressFromMapFragmentArgs(
    val key: ConfirmBookingArgs,
    val animDirective: AnimDirective = AnimDirective.VERTICAL,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable; fromBundle reads it back with bundle.get, which returns whichever form was
        // stored.
        if (Parcelable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(
                ConfirmBookingArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }

        // Unlike key there is no throwing branch here. A Java enum is Serializable and takes the
        // second branch; a type that is neither is left out, and fromBundle then falls back to
        // VERTICAL.
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
            result.putParcelable("animDirective", this.animDirective as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
            result.putSerializable("animDirective", this.animDirective as Serializable)
        }

        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can rebuild the same object from the
     * handle this returns.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java)) {
            result.set("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java)) {
            result.set("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(
                ConfirmBookingArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.",
            )
        }

        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
            result.set("animDirective", this.animDirective as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
            result.set("animDirective", this.animDirective as Serializable)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectAddressFromMapFragmentArgs {
            // Uses this class's loader so that Parcelable values of app classes can be
            // unmarshalled when the bundle is read.
            bundle.classLoader = SelectAddressFromMapFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java)
                ) {
                    throw UnsupportedOperationException(ConfirmBookingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // bundle.get returns Any?; the nullable cast lets a stored null reach the
                    // explicit null check below instead of failing in the cast.
                    val key = bundle.get("key") as ConfirmBookingArgs?
                    if (key == null) {
                        throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                    } else {
                        val animDirective: AnimDirective
                        // An absent key gives the default, but a key that is present with a null
                        // value throws rather than defaulting.
                        if (bundle.containsKey("animDirective")) {
                            if (!Parcelable::class.java.isAssignableFrom(AnimDirective::class.java) &&
                                !Serializable::class.java.isAssignableFrom(AnimDirective::class.java)
                            ) {
                                throw UnsupportedOperationException(AnimDirective::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }

                            animDirective = bundle.get("animDirective") as AnimDirective?
                                ?: throw IllegalArgumentException("Argument \"animDirective\" is marked as non-null but was passed a null value.")
                        } else {
                            animDirective = AnimDirective.VERTICAL
                        }

                        return SelectAddressFromMapFragmentArgs(key, animDirective)
                    }
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectAddressFromMapFragmentArgs {
            // Same checks and order as fromBundle; no class loader is set on this path.
            if (!savedStateHandle.contains("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ConfirmBookingArgs::class.java)
                ) {
                    throw UnsupportedOperationException(ConfirmBookingArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // get<T> does not verify the type, so a wrong stored type surfaces later as a
                    // ClassCastException where the value is used.
                    val key = savedStateHandle.get<ConfirmBookingArgs?>("key")
                    if (key == null) {
                        throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
                    } else {
                        val animDirective: AnimDirective
                        if (savedStateHandle.contains("animDirective")) {
                            if (!Parcelable::class.java.isAssignableFrom(AnimDirective::class.java) &&
                                !Serializable::class.java.isAssignableFrom(AnimDirective::class.java)
                            ) {
                                throw UnsupportedOperationException(AnimDirective::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }

                            animDirective = savedStateHandle.get<AnimDirective?>("animDirective")
                                ?: throw IllegalArgumentException("Argument \"animDirective\" is marked as non-null but was passed a null value")
                        } else {
                            animDirective = AnimDirective.VERTICAL
                        }

                        return SelectAddressFromMapFragmentArgs(key, animDirective)
                    }
                }
            }
        }
    }
}
