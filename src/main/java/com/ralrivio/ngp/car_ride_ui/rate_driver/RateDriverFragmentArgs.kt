/*
 * Holds the rate-driver screen's two navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "fromActivities" and "ratingDetailsEntity". The write
 * methods check at run time which interface NgpRatingDetails implements, and store the entity as
 * Parcelable or Serializable accordingly. The read methods repeat that check, treat a missing
 * fromActivities as false, and throw IllegalArgumentException when ratingDetailsEntity is absent
 * or null. Each key string appears in both the writers and the readers, so renaming one side alone
 * breaks the round trip.
 */
package com.ralrivio.ngp.car_ride_ui.rate_driver

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.ngp.car_ride_data.domain.NgpRatingDetails
import java.io.Serializable

data class RateDriverFragmentArgs(
    val ratingDetailsEntity: NgpRatingDetails,
    val fromActivities: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromActivities", this.fromActivities)
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NgpRatingDetails::class.java)) {
            result.putParcelable("ratingDetailsEntity", this.ratingDetailsEntity as Parcelable)
        } else {
            // When neither interface applies, the call throws after fromActivities is already
            // written, and the partly filled bundle is lost with the exception.
            if (!Serializable::class.java.isAssignableFrom(NgpRatingDetails::class.java)) {
                throw UnsupportedOperationException(
                    "${NgpRatingDetails::class.java.name} " + "must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putSerializable("ratingDetailsEntity", this.ratingDetailsEntity as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["fromActivities"] = this.fromActivities
        // The branches decide only the cast that is stored; the key and the same unsupported-type
        // failure match toBundle.
        if (Parcelable::class.java.isAssignableFrom(NgpRatingDetails::class.java)) {
            result["ratingDetailsEntity"] = this.ratingDetailsEntity as Parcelable
        } else {
            if (!Serializable::class.java.isAssignableFrom(NgpRatingDetails::class.java)) {
                throw UnsupportedOperationException(
                    "${NgpRatingDetails::class.java.name} " + "must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result["ratingDetailsEntity"] = this.ratingDetailsEntity as Serializable
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateDriverFragmentArgs {
            // Without this loader the bundle may fail to unparcel the NgpRatingDetails class when
            // it is read.
            bundle.classLoader = RateDriverFragmentArgs::class.java.classLoader
            // An absent flag gives false, the same as the constructor default.
            val fromActivities = if (bundle.containsKey("fromActivities")) {
                bundle.getBoolean("fromActivities")
            } else false
            // Presence is checked before the type check, so a missing entity always reports the
            // missing-argument error.
            if (!bundle.containsKey("ratingDetailsEntity")) {
                throw IllegalArgumentException(
                    "Required argument \"ratingDetailsEntity\" " + "is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(NgpRatingDetails::class.java) &&
                !Serializable::class.java.isAssignableFrom(NgpRatingDetails::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${NgpRatingDetails::class.java.name} " + "must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The cast to a nullable type lets a stored null reach the clearer non-null error,
            // while a value of the wrong type fails the cast instead.
            val ratingDetailsEntity = bundle.get("ratingDetailsEntity") as NgpRatingDetails?
                ?: throw IllegalArgumentException("Argument \"ratingDetailsEntity\" is marked as non-null " + "but was passed a null value.")
            return RateDriverFragmentArgs(ratingDetailsEntity, fromActivities)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RateDriverFragmentArgs {
            val fromActivities = if (savedStateHandle.contains("fromActivities")) {
                // Unlike fromBundle, where getBoolean turns a stored null into false, a key that
                // is present with a null value throws here.
                savedStateHandle.get<Boolean>("fromActivities") ?: throw IllegalArgumentException(
                    "Argument \"fromActivities\" of type boolean " + "does not support null values"
                )
            } else false
            if (!savedStateHandle.contains("ratingDetailsEntity")) {
                throw IllegalArgumentException(
                    "Required argument \"ratingDetailsEntity\" " + "is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(NgpRatingDetails::class.java) &&
                !Serializable::class.java.isAssignableFrom(NgpRatingDetails::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${NgpRatingDetails::class.java.name} " + "must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val ratingDetailsEntity = savedStateHandle.get<NgpRatingDetails>("ratingDetailsEntity")
                ?: throw IllegalArgumentException("Argument \"ratingDetailsEntity\" is marked as non-null " + "but was passed a null value")
            return RateDriverFragmentArgs(ratingDetailsEntity, fromActivities)
        }
    }
}
