/*
 * Carries the four navigation arguments of the ride details information screen and converts them
 * to and from a Bundle or a SavedStateHandle under the keys "fare", "isAtAirportTerminal",
 * "groupInfo" and "groupIcon". The to-methods write every field. The from-methods require "fare"
 * and fill any other missing key with the constructor default, so a source holding only "fare"
 * yields (fare, false, "", ""). Each direction picks the Parcelable or Serializable path for the
 * fare by checking the NgpFares class itself, not the instance.
 */
package com.ralrivio.ngp.car_ride_ui.ridedetailsinformation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpFares
import java.io.Serializable

/**
 * Only fare has no default, which is why both readers throw when its key is absent.
 */
data class NgpRideDetailsInformationFragmentArgs(
    val fare: NgpFares,
    val isAtAirportTerminal: Boolean = false,
    val groupInfo: String = "",
    val groupIcon: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, so the same branch is taken on every call;
        // Parcelable is tried first, so a type implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NgpFares::class.java)) {
            result.putParcelable("fare", this.fare as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NgpFares::class.java)) {
            result.putSerializable("fare", this.fare as Serializable)
        } else {
            throw UnsupportedOperationException(NgpFares::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Empty strings are written as they are, so reading them back gives "" whether or not the
        // key was present.
        result.putBoolean("isAtAirportTerminal", this.isAtAirportTerminal)
        result.putString("groupInfo", this.groupInfo)
        result.putString("groupIcon", this.groupIcon)
        return result
    }

    /**
     * Uses the same keys and the same type check as toBundle, so fromSavedStateHandle can read
     * what this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(NgpFares::class.java)) {
            result.set("fare", this.fare as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NgpFares::class.java)) {
            result.set("fare", this.fare as Serializable)
        } else {
            throw UnsupportedOperationException(NgpFares::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("isAtAirportTerminal", this.isAtAirportTerminal)
        result.set("groupInfo", this.groupInfo)
        result.set("groupIcon", this.groupIcon)
        return result
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): NgpRideDetailsInformationFragmentArgs {
            // The class loader is set before any read so that the Parcelable fare is unmarshalled
            // with classes this class can load.
            bundle.classLoader = NgpRideDetailsInformationFragmentArgs::class.java.classLoader
            val __fare : NgpFares
            if (bundle.containsKey("fare")) {
                if (Parcelable::class.java.isAssignableFrom(NgpFares::class.java) ||
                        Serializable::class.java.isAssignableFrom(NgpFares::class.java)) {
                    // A present "fare" key holding null throws here, just as an absent key throws
                    // below.
                    __fare = bundle.get("fare") as NgpFares? ?:
                            throw IllegalArgumentException("Argument \"fare\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(NgpFares::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fare\" is missing and does not have an android:defaultValue")
            }
            val __isAtAirportTerminal : Boolean
            if (bundle.containsKey("isAtAirportTerminal")) {
                // A present key is read as stored; a value of another type reads as false through
                // getBoolean.
                __isAtAirportTerminal = bundle.getBoolean("isAtAirportTerminal")
            } else {
                __isAtAirportTerminal = false
            }
            val __groupInfo : String
            if (bundle.containsKey("groupInfo")) {
                // Unlike the boolean, a string key that is present but holds null throws instead
                // of falling back to "".
                __groupInfo = bundle.getString("groupInfo") ?:
                        throw IllegalArgumentException("Argument \"groupInfo\" is marked as non-null but was passed a null value.")
            } else {
                __groupInfo = ""
            }
            val __groupIcon : String
            if (bundle.containsKey("groupIcon")) {
                __groupIcon = bundle.getString("groupIcon") ?:
                        throw IllegalArgumentException("Argument \"groupIcon\" is marked as non-null but was passed a null value.")
            } else {
                __groupIcon = ""
            }
            return NgpRideDetailsInformationFragmentArgs(__fare, __isAtAirportTerminal,
                    __groupInfo, __groupIcon)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NgpRideDetailsInformationFragmentArgs {
            // Declared nullable because SavedStateHandle.get may return null; each value is
            // null-checked after reading so that the constructor receives non-null values.
            val __fare : NgpFares?
            if (savedStateHandle.contains("fare")) {
                if (Parcelable::class.java.isAssignableFrom(NgpFares::class.java) ||
                        Serializable::class.java.isAssignableFrom(NgpFares::class.java)) {
                    __fare = savedStateHandle.get<NgpFares>("fare")
                } else {
                    throw UnsupportedOperationException(NgpFares::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__fare == null) {
                    throw IllegalArgumentException("Argument \"fare\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fare\" is missing and does not have an android:defaultValue")
            }
            val __isAtAirportTerminal : Boolean?
            if (savedStateHandle.contains("isAtAirportTerminal")) {
                // Here a present but null boolean throws, whereas fromBundle would read it as
                // false.
                __isAtAirportTerminal = savedStateHandle.get<Boolean>("isAtAirportTerminal")
                if (__isAtAirportTerminal == null) {
                    throw IllegalArgumentException("Argument \"isAtAirportTerminal\" of type boolean does not support null values")
                }
            } else {
                __isAtAirportTerminal = false
            }
            val __groupInfo : String?
            if (savedStateHandle.contains("groupInfo")) {
                __groupInfo = savedStateHandle.get<String>("groupInfo")
                if (__groupInfo == null) {
                    throw IllegalArgumentException("Argument \"groupInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                __groupInfo = ""
            }
            val __groupIcon : String?
            if (savedStateHandle.contains("groupIcon")) {
                __groupIcon = savedStateHandle.get<String>("groupIcon")
                if (__groupIcon == null) {
                    throw IllegalArgumentException("Argument \"groupIcon\" is marked as non-null but was passed a null value")
                }
            } else {
                __groupIcon = ""
            }
            // The null checks above smart-cast the nullable locals, so they pass as non-null
            // arguments.
            return NgpRideDetailsInformationFragmentArgs(__fare, __isAtAirportTerminal,
                    __groupInfo, __groupIcon)
        }
    }
}
