/*
 * Holds a single required CancellationReasonArgs value under the "key" entry and moves it to and
 * from a Bundle or a SavedStateHandle. Writers choose between the Parcelable and Serializable
 * forms by checking which interface the CancellationReasonArgs class implements, testing
 * Parcelable first. Readers restore the value by cast. They reject a missing or null entry with
 * IllegalArgumentException, so each reader expects the layout its matching writer produced.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.CancellationReasonArgs
import java.io.Serializable

/**
 * The argument is non-null, and every reader below enforces this before it builds the instance.
 */
data class CancellationReasonFragmentArgs(
    val key: CancellationReasonArgs
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not the runtime value, so every instance takes the
        // same branch. A class that is both Parcelable and Serializable is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(CancellationReasonArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        // The branch order matches toBundle, so both writers store the value under "key" the same
        // way.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
            result.set("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
            result.set("key", this.key as Serializable)
        } else {
            throw UnsupportedOperationException(CancellationReasonArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancellationReasonFragmentArgs {
            // The class loader is set before any read so that a parcelled value can be rebuilt
            // with a loader that can see CancellationReasonArgs.
            bundle.classLoader = CancellationReasonFragmentArgs::class.java.classLoader
            val __key : CancellationReasonArgs?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(CancellationReasonArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
                    // Bundle.get returns an untyped value. The nullable cast lets a null entry
                    // through to the check below, but an entry of another type throws
                    // ClassCastException.
                    __key = bundle.get("key") as CancellationReasonArgs?
                } else {
                    throw UnsupportedOperationException(CancellationReasonArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own message, separate from the
                // missing-key case below.
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return CancellationReasonFragmentArgs(__key)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CancellationReasonFragmentArgs {
            val __key : CancellationReasonArgs?
            if (savedStateHandle.contains("key")) {
                if (Parcelable::class.java.isAssignableFrom(CancellationReasonArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CancellationReasonArgs::class.java)) {
                    __key = savedStateHandle.get<CancellationReasonArgs?>("key")
                } else {
                    throw UnsupportedOperationException(CancellationReasonArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            return CancellationReasonFragmentArgs(__key)
        }
    }
}
