/*
 * Moves the three arguments of the bottom sheet to and from a Bundle or a SavedStateHandle under
 * the fixed keys "promoCodeData", "cartPromo" and "viewOnly". Both writers and both readers must
 * use the same keys. A key that is absent reads back as the constructor default, which is null or
 * false. Each object argument is stored as Parcelable or Serializable, chosen at runtime by
 * checking which interface its class implements.
 */
package com.ralrivio.marketplace.ui.tnc

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.marketplace_data.model.Promotion
import java.io.Serializable

data class TAndCBottomSheetFragmentArgs(
    val promoCodeData: Feature? = null,
    val cartPromo: Promotion? = null,
    val viewOnly: Boolean = false
) : NavArgs {
    @Suppress("CHECKED_CAST", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces is stored as
        // Parcelable. If Feature implements neither, the key is not written at all, and fromBundle
        // then returns null for it.
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
            result.putParcelable("promoCodeData", this.promoCodeData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
            result.putSerializable("promoCodeData", this.promoCodeData as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
            result.putParcelable("cartPromo", this.cartPromo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
            result.putSerializable("cartPromo", this.cartPromo as Serializable?)
        }
        // viewOnly is written every time, so a bundle produced here always carries an explicit
        // value.
        result.putBoolean("viewOnly", this.viewOnly)
        return result
    }

    @Suppress("CHECKED_CAST", "DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This makes the same Parcelable-first choice as toBundle. The keys must match the ones
        // that fromSavedStateHandle reads.
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
            result.set("promoCodeData", this.promoCodeData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
            result.set("promoCodeData", this.promoCodeData as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Promotion::class.java)) {
            result.set("cartPromo", this.cartPromo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
            result.set("cartPromo", this.cartPromo as Serializable?)
        }
        result.set("viewOnly", this.viewOnly)
        return result
    }

    companion object {

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TAndCBottomSheetFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel the app's Feature
            // and Promotion classes. Without it, unmarshalling can fail to find those classes.
            bundle.classLoader = TAndCBottomSheetFragmentArgs::class.java.classLoader
            val promoCodeData: Feature?
            if (bundle.containsKey("promoCodeData")) {
                // This check runs only when the key is present, so an absent key never throws,
                // even for an unsupported type.
                if (!Parcelable::class.java.isAssignableFrom(Feature::class.java) && !Serializable::class.java.isAssignableFrom(Feature::class.java)) {
                    throw UnsupportedOperationException(Feature::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored null yields null. A value of some other type makes the cast throw
                // ClassCastException.
                promoCodeData = bundle.get("promoCodeData") as Feature?
            } else {
                promoCodeData = null
            }

            val cartPromo: Promotion?
            if (bundle.containsKey("cartPromo")) {
                if (!Parcelable::class.java.isAssignableFrom(Promotion::class.java) && !Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
                    throw UnsupportedOperationException(Promotion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                cartPromo = bundle.get("cartPromo") as Promotion?
            } else {
                cartPromo = null
            }

            val viewOnly: Boolean
            // A missing key gives false, which matches the constructor default.
            if (bundle.containsKey("viewOnly")) {
                viewOnly = bundle.getBoolean("viewOnly")
            } else {
                viewOnly = false
            }

            return TAndCBottomSheetFragmentArgs(promoCodeData, cartPromo, viewOnly)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TAndCBottomSheetFragmentArgs {
            val promoCodeData: Feature?
            if (savedStateHandle.contains("promoCodeData")) {
                // This repeats the Bundle path's type check, so both readers reject the same
                // unsupported classes.
                if (!Parcelable::class.java.isAssignableFrom(Feature::class.java) && !Serializable::class.java.isAssignableFrom(Feature::class.java)) {
                    throw UnsupportedOperationException(Feature::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                promoCodeData = savedStateHandle.get<Feature?>("promoCodeData")
            } else {
                promoCodeData = null
            }

            val cartPromo: Promotion?
            if (savedStateHandle.contains("cartPromo")) {
                if (!Parcelable::class.java.isAssignableFrom(Promotion::class.java) && !Serializable::class.java.isAssignableFrom(Promotion::class.java)) {
                    throw UnsupportedOperationException(Promotion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                cartPromo = savedStateHandle.get<Promotion?>("cartPromo")
            } else {
                cartPromo = null
            }

            val viewOnly: Boolean
            if (savedStateHandle.contains("viewOnly")) {
                // Unlike the Bundle path, a key that is present but holds null throws
                // IllegalArgumentException instead of falling back to false.
                viewOnly = savedStateHandle.get<Boolean>("viewOnly") ?: throw IllegalArgumentException("Argument \"viewOnly\" of type boolean does not support null values")
            } else {
                viewOnly = false
            }

            return TAndCBottomSheetFragmentArgs(promoCodeData, cartPromo, viewOnly)
        }
    }
}
