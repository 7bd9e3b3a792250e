/*
 * Holds the activities screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads each of the three keys on its own and uses the constructor defaults when a key is missing.
 * When a view or filter key is present, its value must be non-null and of a Parcelable or
 * Serializable type, or an exception is thrown.
 */
package com.obsatix.comfort.activities

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import java.io.Serializable

data class ActivitiesFragmentArgs(
    val viewType: ActivitiesViewType = ActivitiesViewType.IN_PROGRESS,
    val filterType: ActivitiesFilterType = ActivitiesFilterType.ALL,
    val shouldApplyArgs: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivitiesFragmentArgs {
            // Sets the class loader before any value is read, so the bundle can resolve the app's
            // classes when it unpacks stored objects.
            bundle.classLoader = ActivitiesFragmentArgs::class.java.classLoader
            val viewType: ActivitiesViewType
            if (bundle.containsKey("viewType")) {
                // A present key with a null value throws IllegalArgumentException; a type that is
                // neither Parcelable nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ActivitiesViewType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ActivitiesViewType::class.java)
                ) {
                    viewType = bundle.get("viewType") as ActivitiesViewType? ?: throw IllegalArgumentException(
                        "Argument \"viewType\" is marked as non-null but was passed a null value.",
                    )
                } else {
                    throw UnsupportedOperationException(
                        "${ActivitiesViewType::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                // A missing key falls back to the same default as the constructor parameter.
                viewType = ActivitiesViewType.IN_PROGRESS
            }
            val filterType: ActivitiesFilterType
            if (bundle.containsKey("filterType")) {
                if (Parcelable::class.java.isAssignableFrom(ActivitiesFilterType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ActivitiesFilterType::class.java)
                ) {
                    // Follows the same null and type rules as viewType.
                    filterType = bundle.get("filterType") as ActivitiesFilterType? ?: throw IllegalArgumentException(
                        "Argument \"filterType\" is marked as non-null but was passed a null value.",
                    )
                } else {
                    throw UnsupportedOperationException(
                        "${ActivitiesFilterType::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                filterType = ActivitiesFilterType.ALL
            }
            // getBoolean already returns false for a missing key, so the containsKey check only
            // makes the default visible.
            val shouldApplyArgs =
                if (bundle.containsKey("shouldApplyArgs")) {
                    bundle.getBoolean("shouldApplyArgs")
                } else {
                    false
                }
            return ActivitiesFragmentArgs(
                viewType = viewType,
                filterType = filterType,
                shouldApplyArgs = shouldApplyArgs,
            )
        }
    }
}
