/*
 * Holds the two navigation arguments of the verify-info page and converts them to and from a
 * Bundle or a SavedStateHandle under the keys fromComfortProtectLanding and singPassDetail. When a
 * key is absent on reading, the boolean falls back to false and the detail to null, so an empty
 * Bundle or handle yields VerifyInfoFragmentArgs(false, null).
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.ralrivio.core.events.SingPassDetail

import java.io.Serializable

data class VerifyInfoFragmentArgs(
    val fromComfortProtectLanding: Boolean = false,
    val singPassDetail: SingPassDetail? = null,
) : NavArgs {
    /**
     * Writes the boolean, then the detail; a null detail is still stored under its key, while a
     * SingPassDetail type implementing neither interface leaves the key out, which fromBundle then
     * reads back as null.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromComfortProtectLanding", this.fromComfortProtectLanding)
        // Parcelable is checked first, so a type implementing both interfaces is stored with
        // putParcelable; the suppressed warning concerns this cast, which runs only after the
        // check succeeds.
        if (Parcelable::class.java.isAssignableFrom(SingPassDetail::class.java)) {
            result.putParcelable("singPassDetail", this.singPassDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SingPassDetail::class.java)) {
            result.putSerializable("singPassDetail", this.singPassDetail as Serializable?)
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key names and the same Parcelable-before-Serializable order,
     * but stores into a new SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["fromComfortProtectLanding"] = this.fromComfortProtectLanding
        if (Parcelable::class.java.isAssignableFrom(SingPassDetail::class.java)) {
            result["singPassDetail"] = this.singPassDetail as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(SingPassDetail::class.java)) {
            result["singPassDetail"] = this.singPassDetail as Serializable?
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyInfoFragmentArgs {
            val __fromComfortProtectLanding : Boolean
            // The class loader is set before any read so that a parcelled SingPassDetail can be
            // unmarshalled with this module's classes.
            bundle.setClassLoader(VerifyInfoFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("fromComfortProtectLanding")) {
                __fromComfortProtectLanding = bundle.getBoolean("fromComfortProtectLanding")
            } else {
                __fromComfortProtectLanding = false
            }
            val __singPassDetail : SingPassDetail?
            if (bundle.containsKey("singPassDetail")) {
                // UnsupportedOperationException is thrown only when the key exists and
                // SingPassDetail implements neither interface; a stored value of another type
                // makes the cast throw ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(SingPassDetail::class.java) ||
                                Serializable::class.java.isAssignableFrom(SingPassDetail::class.java)) {
                    __singPassDetail = bundle.get("singPassDetail") as SingPassDetail?
                } else {
                    throw UnsupportedOperationException(SingPassDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __singPassDetail = null
            }
            return VerifyInfoFragmentArgs(__fromComfortProtectLanding, __singPassDetail)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyInfoFragmentArgs {
            val __fromComfortProtectLanding : Boolean?
            if (savedStateHandle.contains("fromComfortProtectLanding")) {
                __fromComfortProtectLanding = savedStateHandle["fromComfortProtectLanding"]
                // A present but null boolean is rejected here, whereas fromBundle's getBoolean
                // returns false for such a value.
                if (__fromComfortProtectLanding == null) {
                    throw IllegalArgumentException("Argument \"fromComfortProtectLanding\" of type boolean does not support null values")
                }
            } else {
                __fromComfortProtectLanding = false
            }
            val __singPassDetail : SingPassDetail?
            if (savedStateHandle.contains("singPassDetail")) {
                if (Parcelable::class.java.isAssignableFrom(SingPassDetail::class.java) ||
                                Serializable::class.java.isAssignableFrom(SingPassDetail::class.java)) {
                    __singPassDetail = savedStateHandle["singPassDetail"]
                } else {
                    throw UnsupportedOperationException(SingPassDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __singPassDetail = null
            }
            return VerifyInfoFragmentArgs(__fromComfortProtectLanding, __singPassDetail)
        }
    }
}
