/*
 * Carries the forType navigation argument for the location search sheet and converts it to and
 * from a Bundle or SavedStateHandle under the key forType. Writing stores it as Parcelable or
 * Serializable, whichever ForType implements, checking Parcelable first. Reading falls back to
 * TakeAway when the key is absent and rejects a stored null.
 */
package com.ralrivio.marketplace.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.ralrivio.core.marketplace.data.model.ForType
import java.io.Serializable

data class LocationSearchBottomSheetFragmentArgs(
    val forType: ForType = ForType.TakeAway,
) : NavArgs {
    fun toBundle(): Bundle {
        val result =
            Bundle()
        // If ForType implements neither interface, the bundle comes back empty, and fromBundle
        // then yields the TakeAway default.
        if (Parcelable::class.java.isAssignableFrom(ForType::class.java)) {
            result.putParcelable("forType", this.forType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ForType::class.java)) {
            result.putSerializable("forType", this.forType as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors toBundle, so a missing entry here also reads back as TakeAway.
        if (Parcelable::class.java.isAssignableFrom(ForType::class.java)) {
            result.set("forType", this.forType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ForType::class.java)) {
            result.set("forType", this.forType as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationSearchBottomSheetFragmentArgs {
            // Sets this class's loader so that a Parcelable forType can be unmarshalled from the
            // bundle.
            bundle.classLoader = LocationSearchBottomSheetFragmentArgs::class.java.classLoader
            val __forType : ForType?
            if (bundle.containsKey("forType")) {
                // The key exists but a value of an unsupported type cannot be read, so this fails
                // instead of defaulting.
                if (Parcelable::class.java.isAssignableFrom(ForType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ForType::class.java)) {
                    // Example: a bundle from LocationSearchBottomSheetFragmentArgs().toBundle()
                    // holds TakeAway here and round-trips to an equal args object.
                    __forType = bundle.get("forType") as ForType?
                    if (__forType == null) {
                        throw IllegalArgumentException("Argument \"forType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ForType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key means the declared default, matching the constructor default.
                __forType = ForType.TakeAway
            }
            return LocationSearchBottomSheetFragmentArgs(__forType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LocationSearchBottomSheetFragmentArgs {
            val __forType : ForType?
            if (savedStateHandle.contains("forType")) {
                if (Parcelable::class.java.isAssignableFrom(ForType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ForType::class.java)) {
                    // Same checks as fromBundle, but reading from the handle without the class
                    // loader step.
                    __forType = savedStateHandle.get<ForType?>("forType")
                    if (__forType == null) {
                        throw IllegalArgumentException("Argument \"forType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ForType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __forType = ForType.TakeAway
            }
            return LocationSearchBottomSheetFragmentArgs(__forType)
        }
    }
}
