/*
 * Carries the arguments of the promo redemption screen and converts them to and from a Bundle or a
 * SavedStateHandle under the fixed keys "from", "paymentDomain", "jobType", "fareType" and
 * "pickUpTime". The two writers store every field, and the two readers look them up under the same
 * keys, so renaming a key means changing it in all four methods. paymentDomain is required, and
 * reading fails when it is missing or null. The other fields fall back to -1 or an empty string
 * when absent, while a string key that is present with a null value is rejected.
 */
package com.ralrivio.ngp.car_ride_ui.promo.redemption

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import java.io.Serializable

/**
 * The defaults of -1 and empty strings match what both readers substitute for absent keys, so an
 * args object built with defaults comes back equal after a round trip.
 */
data class PromoRedemptionFragmentArgs(
  val paymentDomain: PaymentDomain,
  val from: Int = -1,
  val jobType: String = "",
  val fareType: String = "",
  val pickUpTime: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("from", this.from)
    // The storage call depends on whether PaymentDomain's class implements Parcelable, which is
    // checked first, or Serializable; if it implements both, the Parcelable path is used. Any
    // other type throws before the string fields are written.
    if (Parcelable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
      result.putParcelable("paymentDomain", this.paymentDomain as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
      result.putSerializable("paymentDomain", this.paymentDomain as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentDomain::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("jobType", this.jobType)
    result.putString("fareType", this.fareType)
    result.putString("pickUpTime", this.pickUpTime)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("from", this.from)
    // This is the same type test as in toBundle, so both containers hold paymentDomain in the same
    // form.
    if (Parcelable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
      result.set("paymentDomain", this.paymentDomain as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
      result.set("paymentDomain", this.paymentDomain as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentDomain::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("jobType", this.jobType)
    result.set("fareType", this.fareType)
    result.set("pickUpTime", this.pickUpTime)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PromoRedemptionFragmentArgs {
      // The class loader is set before any read, so the stored paymentDomain is unmarshalled with
      // a loader that can resolve this module's classes.
      bundle.setClassLoader(PromoRedemptionFragmentArgs::class.java.classLoader)
      val __from : Int
      if (bundle.containsKey("from")) {
        // getInt returns a primitive, so there is no null check here, unlike in
        // fromSavedStateHandle; an absent key gives -1.
        __from = bundle.getInt("from")
      } else {
        __from = -1
      }
      val __paymentDomain : PaymentDomain?
      if (bundle.containsKey("paymentDomain")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          // bundle.get returns whatever object was stored, and the cast to PaymentDomain? throws
          // ClassCastException if the key holds another type.
          __paymentDomain = bundle.get("paymentDomain") as PaymentDomain?
        } else {
          throw UnsupportedOperationException(PaymentDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__paymentDomain == null) {
          throw IllegalArgumentException("Argument \"paymentDomain\" is marked as non-null but was passed a null value.")
        }
      } else {
        // paymentDomain has no default, so a bundle without this key cannot produce args.
        throw IllegalArgumentException("Required argument \"paymentDomain\" is missing and does not have an android:defaultValue")
      }
      val __jobType : String?
      if (bundle.containsKey("jobType")) {
        __jobType = bundle.getString("jobType")
        // A key that exists with a null value is an error, while a missing key falls back to an
        // empty string; for example, a bundle that holds only paymentDomain yields a jobType of
        // "".
        if (__jobType == null) {
          throw IllegalArgumentException("Argument \"jobType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __jobType = ""
      }
      val __fareType : String?
      if (bundle.containsKey("fareType")) {
        __fareType = bundle.getString("fareType")
        if (__fareType == null) {
          throw IllegalArgumentException("Argument \"fareType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __fareType = ""
      }
      val __pickUpTime : String?
      if (bundle.containsKey("pickUpTime")) {
        __pickUpTime = bundle.getString("pickUpTime")
        if (__pickUpTime == null) {
          throw IllegalArgumentException("Argument \"pickUpTime\" is marked as non-null but was passed a null value.")
        }
      } else {
        __pickUpTime = ""
      }
      return PromoRedemptionFragmentArgs(__paymentDomain, __from, __jobType, __fareType,
          __pickUpTime)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoRedemptionFragmentArgs {
      val __from : Int?
      if (savedStateHandle.contains("from")) {
        // The handle stores boxed values, so "from" can be present with a null value; that case
        // throws instead of defaulting to -1.
        __from = savedStateHandle["from"]
        if (__from == null) {
          throw IllegalArgumentException("Argument \"from\" of type integer does not support null values")
        }
      } else {
        __from = -1
      }
      val __paymentDomain : PaymentDomain?
      if (savedStateHandle.contains("paymentDomain")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentDomain::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentDomain::class.java)) {
          __paymentDomain = savedStateHandle["paymentDomain"]
        } else {
          throw UnsupportedOperationException(PaymentDomain::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__paymentDomain == null) {
          throw IllegalArgumentException("Argument \"paymentDomain\" is marked as non-null but was passed a null value")
        }
      } else {
        // The handle path follows the same rule as fromBundle: without paymentDomain, no args can
        // be built.
        throw IllegalArgumentException("Required argument \"paymentDomain\" is missing and does not have an android:defaultValue")
      }
      val __jobType : String?
      if (savedStateHandle.contains("jobType")) {
        __jobType = savedStateHandle["jobType"]
        if (__jobType == null) {
          throw IllegalArgumentException("Argument \"jobType\" is marked as non-null but was passed a null value")
        }
      } else {
        __jobType = ""
      }
      val __fareType : String?
      if (savedStateHandle.contains("fareType")) {
        __fareType = savedStateHandle["fareType"]
        if (__fareType == null) {
          throw IllegalArgumentException("Argument \"fareType\" is marked as non-null but was passed a null value")
        }
      } else {
        __fareType = ""
      }
      val __pickUpTime : String?
      if (savedStateHandle.contains("pickUpTime")) {
        __pickUpTime = savedStateHandle["pickUpTime"]
        if (__pickUpTime == null) {
          throw IllegalArgumentException("Argument \"pickUpTime\" is marked as non-null but was passed a null value")
        }
      } else {
        __pickUpTime = ""
      }
      return PromoRedemptionFragmentArgs(__paymentDomain, __from, __jobType, __fareType,
          __pickUpTime)
    }
  }
}
