/*
 * Holds the single required trackingId argument for Payment3DsWebViewFragment and moves it to and
 * from a Bundle or a SavedStateHandle under the key "trackingId". Both readers throw
 * IllegalArgumentException when the key is absent or maps to null, so an instance built through
 * them always has a non-null id.
 */
package com.ralrivio.marketplace.ui.home.order.payment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class Payment3DsWebViewFragmentArgs(
  val trackingId: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("trackingId", this.trackingId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("trackingId", this.trackingId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): Payment3DsWebViewFragmentArgs {
      // Gives the bundle this class's loader before any read, so values it holds can be
      // unparceled.
      bundle.setClassLoader(Payment3DsWebViewFragmentArgs::class.java.classLoader)
      val __trackingId : String?
      if (bundle.containsKey("trackingId")) {
        __trackingId = bundle.getString("trackingId")
        // containsKey passes for a key explicitly stored as null, so the null has to be rejected
        // on its own.
        if (__trackingId == null) {
          throw IllegalArgumentException("Argument \"trackingId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trackingId\" is missing and does not have an android:defaultValue")
      }
      return Payment3DsWebViewFragmentArgs(__trackingId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Payment3DsWebViewFragmentArgs {
      val __trackingId : String?
      if (savedStateHandle.contains("trackingId")) {
        __trackingId = savedStateHandle["trackingId"]
        if (__trackingId == null) {
          throw IllegalArgumentException("Argument \"trackingId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"trackingId\" is missing and does not have an android:defaultValue")
      }
      return Payment3DsWebViewFragmentArgs(__trackingId)
    }
  }
}
