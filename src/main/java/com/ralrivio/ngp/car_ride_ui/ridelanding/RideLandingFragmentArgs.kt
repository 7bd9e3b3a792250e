/*
 * Packs and unpacks the two optional ride landing arguments, a HomeKey and a promo code, to and
 * from a Bundle or a SavedStateHandle under the fixed keys "key" and "promoForUse". The writers
 * and readers must use the same key strings, because a reader only finds a value stored under its
 * exact key. Each field is handled on its own, by whether its class is Parcelable or Serializable,
 * with Parcelable checked first. A missing key reads back as null, so an empty Bundle or handle
 * yields RideLandingFragmentArgs(null, null).
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ralrivio.navigation.keys.HomeKey
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * Both fields default to null, so callers may pass either argument, both or neither.
 */
data class RideLandingFragmentArgs(
    val key: HomeKey? = null,
    val promoForUse: NgpPromoCode? = null,
) : NavArgs {
    /**
     * The suppression silences the Kotlin warning on the casts below; each cast is reached only
     * when the matching isAssignableFrom check has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The check is on the declared class, not the value, so the same branch runs on every
        // call; a type that is both Parcelable and Serializable is always stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(HomeKey::class.java)) {
            result.set("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HomeKey::class.java)) {
            result.set("key", this.key as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
            result.set("promoForUse", this.promoForUse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
            result.set("promoForUse", this.promoForUse as Serializable?)
        }
        return result
    }

    /**
     * Null fields are still written, so a later containsKey is true and fromBundle reads them back
     * as null.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HomeKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HomeKey::class.java)) {
            result.putSerializable("key", this.key as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
            result.putParcelable("promoForUse", this.promoForUse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
            result.putSerializable("promoForUse", this.promoForUse as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RideLandingFragmentArgs {
            // A present key is read as the typed value; an absent key becomes null.
            val __key : HomeKey?
            if (savedStateHandle.contains("key")) {
                if (Parcelable::class.java.isAssignableFrom(HomeKey::class.java) ||
                    Serializable::class.java.isAssignableFrom(HomeKey::class.java)) {
                    __key = savedStateHandle.get<HomeKey?>("key")
                } else {
                    // Throws only when the key is present and the class is neither Parcelable nor
                    // Serializable; an absent key never reaches this check.
                    throw UnsupportedOperationException(HomeKey::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __key = null
            }
            val __promoForUse : NgpPromoCode?
            if (savedStateHandle.contains("promoForUse")) {
                if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java) ||
                    Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
                    __promoForUse = savedStateHandle.get<NgpPromoCode?>("promoForUse")
                } else {
                    throw UnsupportedOperationException(NgpPromoCode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __promoForUse = null
            }
            return RideLandingFragmentArgs(__key, __promoForUse)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): RideLandingFragmentArgs {
            // Setting the class loader lets the bundle rebuild Parcelable values of this module's
            // classes when it is read.
            bundle.setClassLoader(RideLandingFragmentArgs::class.java.classLoader)
            val __key : HomeKey?
            if (bundle.containsKey("key")) {
                if (Parcelable::class.java.isAssignableFrom(HomeKey::class.java) ||
                    Serializable::class.java.isAssignableFrom(HomeKey::class.java)) {
                    // The stored value is cast straight to HomeKey?, so a value of another type
                    // under "key" fails here with a ClassCastException.
                    __key = bundle.get("key") as HomeKey?
                } else {
                    throw UnsupportedOperationException(HomeKey::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __key = null
            }
            val __promoForUse : NgpPromoCode?
            if (bundle.containsKey("promoForUse")) {
                if (Parcelable::class.java.isAssignableFrom(NgpPromoCode::class.java) ||
                    Serializable::class.java.isAssignableFrom(NgpPromoCode::class.java)) {
                    __promoForUse = bundle.get("promoForUse") as NgpPromoCode?
                } else {
                    throw UnsupportedOperationException(NgpPromoCode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __promoForUse = null
            }
            return RideLandingFragmentArgs(__key, __promoForUse)
        }
    }
}
