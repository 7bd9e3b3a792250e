/*
 * Carries two required string navigation arguments, brand and merchantName, for the promo search
 * screen, and converts them to and from a Bundle or a SavedStateHandle under the same keys. The
 * to-methods write both values without checks. The from-methods read each key in turn and throw
 * IllegalArgumentException if a key is absent or holds null, so a bad brand is reported before
 * merchantName is checked.
 */
package com.ralrivio.marketplace.ui.home.order.promo

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PromoSearchFragmentArgs(
    val brand: String,
    val merchantName: String
) : NavArgs {
    /**
     * Keys must match those read by fromBundle; for example, brand "Acme" is stored under "brand"
     * and read back unchanged.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("brand", this.brand)
        result.putString("merchantName", this.merchantName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("brand", this.brand)
        result.set("merchantName", this.merchantName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoSearchFragmentArgs {
            bundle.classLoader = PromoSearchFragmentArgs::class.java.classLoader
            val __brand : String?
            if (bundle.containsKey("brand")) {
                __brand = bundle.getString("brand")
                if (__brand == null) {
                    throw IllegalArgumentException("Argument \"brand\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"brand\" is missing and does not have an android:defaultValue")
            }
            val __merchantName : String?
            if (bundle.containsKey("merchantName")) {
                __merchantName = bundle.getString("merchantName")
                if (__merchantName == null) {
                    throw IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"merchantName\" is missing and does not have an android:defaultValue")
            }
            // This line is reached only when both keys were present and non-null, so the String?
            // locals are smart-cast to String.
            return PromoSearchFragmentArgs(__brand, __merchantName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PromoSearchFragmentArgs {
            val __brand : String?
            if (savedStateHandle.contains("brand")) {
                __brand = savedStateHandle["brand"]
                if (__brand == null) {
                    throw IllegalArgumentException("Argument \"brand\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"brand\" is missing and does not have an android:defaultValue")
            }
            val __merchantName : String?
            if (savedStateHandle.contains("merchantName")) {
                __merchantName = savedStateHandle["merchantName"]
                if (__merchantName == null) {
                    throw IllegalArgumentException("Argument \"merchantName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"merchantName\" is missing and does not have an android:defaultValue")
            }
            return PromoSearchFragmentArgs(__brand, __merchantName)
        }
    }
}
