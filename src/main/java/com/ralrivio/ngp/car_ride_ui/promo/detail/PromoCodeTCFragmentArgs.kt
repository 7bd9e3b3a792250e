/*
 * Packs and unpacks the arguments for a promo code terms screen: a required promo code object and
 * an optional chosen promo string. toBundle and toSavedStateHandle write both values under the
 * keys "promoCode" and "chosenPromo", and fromBundle and fromSavedStateHandle read them back from
 * those same keys. The promo code is stored as a Parcelable when its class implements that
 * interface, otherwise as a Serializable, and failing both the methods throw
 * UnsupportedOperationException. Reading requires the promo code key to be present with a non-null
 * value, while an absent chosen promo becomes null.
 */
package com.ralrivio.ngp.car_ride_ui.promo.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import java.io.Serializable

data class PromoCodeTCFragmentArgs(
    val promoCode: NgpPromoCode,
    val chosenPromo: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a promo code class implementing both interfaces is always
    // written with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
      result.putParcelable("promoCode", this.promoCode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
      result.putSerializable("promoCode", this.promoCode as Serializable)
    } else {
      throw UnsupportedOperationException(NgpPromoCode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null chosenPromo still creates the key, so fromBundle later finds containsKey true and
    // reads back null.
    result.putString("chosenPromo", this.chosenPromo)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
      result.set("promoCode", this.promoCode as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
      result.set("promoCode", this.promoCode as Serializable)
    } else {
      throw UnsupportedOperationException(NgpPromoCode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("chosenPromo", this.chosenPromo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PromoCodeTCFragmentArgs {
      // The loader is set before any read so the parcelled promo code can be rebuilt with this
      // app's classes.
      bundle.classLoader = PromoCodeTCFragmentArgs::class.java.classLoader
      val __promoCode : NgpPromoCode?
      if (bundle.containsKey("promoCode")) {
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java) ||
            Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
          // The cast targets the nullable type, so a stored null passes here and is rejected by
          // the explicit check below with a clearer message.
          __promoCode = bundle.get("promoCode") as NgpPromoCode?
        } else {
          throw UnsupportedOperationException(NgpPromoCode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__promoCode == null) {
          throw IllegalArgumentException("Argument \"promoCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
      }
      val __chosenPromo : String?
      if (bundle.containsKey("chosenPromo")) {
        __chosenPromo = bundle.getString("chosenPromo")
      } else {
        __chosenPromo = null
      }
      return PromoCodeTCFragmentArgs(__promoCode, __chosenPromo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoCodeTCFragmentArgs {
      val __promoCode : NgpPromoCode?
      if (savedStateHandle.contains("promoCode")) {
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java) ||
            Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
          // The same nullable read as in fromBundle, so a stored null reaches the check that
          // follows.
          __promoCode = savedStateHandle.get<NgpPromoCode?>("promoCode")
        } else {
          throw UnsupportedOperationException(NgpPromoCode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__promoCode == null) {
          throw IllegalArgumentException("Argument \"promoCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
      }
      val __chosenPromo : String?
      if (savedStateHandle.contains("chosenPromo")) {
        __chosenPromo = savedStateHandle.get<String?>("chosenPromo")
      } else {
        __chosenPromo = null
      }
      return PromoCodeTCFragmentArgs(__promoCode, __chosenPromo)
    }
  }
}
