/*
 * Holds the post-feedback screen's two navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "checkInAppRating" and "feature". The to-methods write the
 * values, and the from-methods read them back. The readers require checkInAppRating. They use
 * Feature.Others when "feature" is absent and reject a "feature" key that holds null.
 */
package com.ralrivio.ngp.car_ride_ui.feedback.postfeedback

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.core.base.Feature
import java.io.Serializable

data class PostFeedbackFragmentArgs(
  val checkInAppRating: Boolean,
  val feature: Feature = Feature.Others,
) : NavArgs {
  /**
   * The casts below run only inside the runtime isAssignableFrom branches, so the compiler's
   * never-succeeds warning on them is silenced.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("checkInAppRating", this.checkInAppRating)
    // Parcelable is checked before Serializable, so a Feature that implements both is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
      result.putParcelable("feature", this.feature as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
      result.putSerializable("feature", this.feature as Serializable)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["checkInAppRating"] = this.checkInAppRating
    if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
      result["feature"] = this.feature as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
      result["feature"] = this.feature as Serializable
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PostFeedbackFragmentArgs {
      // The class loader is set before any read, so a Parcelable or Serializable Feature stored in
      // the bundle can be unmarshalled with this class's loader.
      bundle.setClassLoader(PostFeedbackFragmentArgs::class.java.classLoader)
      val __checkInAppRating : Boolean
      // checkInAppRating has no default, so a bundle without the key is rejected instead of being
      // read as false.
      if (bundle.containsKey("checkInAppRating")) {
        __checkInAppRating = bundle.getBoolean("checkInAppRating")
      } else {
        throw IllegalArgumentException("Required argument \"checkInAppRating\" is missing and does not have an android:defaultValue")
      }
      val __feature : Feature?
      if (bundle.containsKey("feature")) {
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java) ||
            Serializable::class.java.isAssignableFrom(Feature::class.java)) {
          __feature = bundle.get("feature") as Feature?
          if (__feature == null) {
            throw IllegalArgumentException("Argument \"feature\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Feature::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __feature = Feature.Others
      }
      return PostFeedbackFragmentArgs(__checkInAppRating, __feature)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PostFeedbackFragmentArgs {
      // This is nullable because the handle can contain the key with a null value, which the check
      // below turns into an exception.
      val __checkInAppRating : Boolean?
      if (savedStateHandle.contains("checkInAppRating")) {
        __checkInAppRating = savedStateHandle["checkInAppRating"]
        if (__checkInAppRating == null) {
          throw IllegalArgumentException("Argument \"checkInAppRating\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkInAppRating\" is missing and does not have an android:defaultValue")
      }
      val __feature : Feature?
      if (savedStateHandle.contains("feature")) {
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java) ||
            Serializable::class.java.isAssignableFrom(Feature::class.java)) {
          // The target type Feature? is taken from the declaration of __feature.
          __feature = savedStateHandle["feature"]
          if (__feature == null) {
            throw IllegalArgumentException("Argument \"feature\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(Feature::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __feature = Feature.Others
      }
      return PostFeedbackFragmentArgs(__checkInAppRating, __feature)
    }
  }
}
