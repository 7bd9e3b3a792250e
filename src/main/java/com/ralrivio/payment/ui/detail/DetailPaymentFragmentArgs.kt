/*
 * Rebuilds the payment detail screen's arguments from a navigation Bundle. fromBundle reads "key"
 * first and then "animDirective", and fails on a missing key or on a null stored under either
 * name.
 */
package com.ralrivio.payment.ui.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.DetailPaymentArgs
import com.ralrivio.navigation.utils.AnimDirective
import java.io.Serializable

/**
 * Arguments for the payment detail screen, as the detailPayment action puts them (its DetailPaymentArgs
 * under "key"). The key is required, and animDirective falls back to AnimDirective.DEFAULT when absent.
 */
data class DetailPaymentFragmentArgs(
  val key: DetailPaymentArgs,
  val animDirective: AnimDirective
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailPaymentFragmentArgs {
      // The bundle gets this class's class loader before any read so that it can rebuild the app's
      // own argument classes when it unparcels them.
      bundle.setClassLoader(DetailPaymentFragmentArgs::class.java.classLoader)
      val key : DetailPaymentArgs?
      if (bundle.containsKey("key")) {
        // This check looks at the declared class, not at the stored value, so for a given build it
        // either always passes or always throws.
        if (Parcelable::class.java.isAssignableFrom(DetailPaymentArgs::class.java) || Serializable::class.java.isAssignableFrom(DetailPaymentArgs::class.java)) {
          key = bundle.get("key") as DetailPaymentArgs?
        } else {
          throw UnsupportedOperationException("${DetailPaymentArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      val animDirective : AnimDirective?
      if (bundle.containsKey("animDirective")) {
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java) || Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
          animDirective = bundle.get("animDirective") as AnimDirective?
        } else {
          throw UnsupportedOperationException("${AnimDirective::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // A name that is present but holds null throws, while a missing name falls back to DEFAULT
        // below.
        if (animDirective == null) {
          throw IllegalArgumentException("Argument \"animDirective\" is marked as non-null but was passed a null value.")
        }
      } else {
        animDirective = AnimDirective.DEFAULT
      }
      return DetailPaymentFragmentArgs(key, animDirective)
    }

  }
}
