/*
 * Rebuilds the navigation arguments for the feedback screen from a Bundle, reading each key on its
 * own. A missing key falls back to the same default the constructor uses, so a Bundle with no keys
 * yields (null, -1, Feature.Others, false, null).
 */
package com.obsatix.comfort.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralrivio.core.base.Feature
import com.ralrivio.core.ngp.model.NgpAddress
import java.io.Serializable

/**
 * The default values here match the fallbacks in fromBundle, so both ways of building the
 * arguments agree.
 */
data class FeedbackFragmentArgs(
    val jobNo: String?,
    val feedbackType: Int = -1,
    val feature: Feature = Feature.Others,
    val isDestination: Boolean = false,
    val selectedLocation: NgpAddress? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle( bundle: Bundle): FeedbackFragmentArgs {
            // The Bundle needs this class loader before it can unmarshal the stored Feature and
            // NgpAddress values.
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            val jobNo: String?
            if ( bundle.containsKey("jobNo")) {
                jobNo =  bundle.getString("jobNo")
            } else {
                jobNo = null
            }
            val feedbackType: Int
            // A missing key gives -1, not the 0 that getInt would return by default.
            if ( bundle.containsKey("feedbackType")) {
                feedbackType =  bundle.getInt("feedbackType")
            } else {
                feedbackType = -1
            }
            val feature: Feature
            if ( bundle.containsKey("feature")) {
                // This tests the Feature class, not the stored value, so it gives the same answer
                // on every call.
                if ( Parcelable::class.java.isAssignableFrom(Feature::class.java) ||  Serializable::class.java.isAssignableFrom(Feature::class.java)) {
                    // A key that is present with a null value throws. A value of another type
                    // fails the cast with a ClassCastException.
                    feature =  bundle.get("feature") as Feature? ?: throw IllegalArgumentException("Argument \"feature\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException( Feature::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                feature = Feature.Others
            }
            val isDestination: Boolean
            if ( bundle.containsKey("isDestination")) {
                isDestination =  bundle.getBoolean("isDestination")
            } else {
                isDestination = false
            }
            val selectedLocation: NgpAddress?
            if ( bundle.containsKey("selectedLocation")) {
                if ( Parcelable::class.java.isAssignableFrom(NgpAddress::class.java) ||  Serializable::class.java.isAssignableFrom(NgpAddress::class.java)) {
                    // Unlike feature, a null stored under this key is accepted and kept as null.
                    selectedLocation =  bundle.get("selectedLocation") as NgpAddress?
                } else {
                    throw UnsupportedOperationException( NgpAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                selectedLocation = null
            }
            return FeedbackFragmentArgs(jobNo, feedbackType, feature, isDestination, selectedLocation)
        }
    }
}
