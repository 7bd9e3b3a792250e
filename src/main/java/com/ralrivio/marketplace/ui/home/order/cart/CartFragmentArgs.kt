/*
 * Holds the cart screen's two boolean navigation arguments and converts them to and from a Bundle
 * or a SavedStateHandle under the keys fromTaxiSide and fromCartBubble. The to* methods always
 * write both keys. The from* factories fall back to false for a missing key, so an empty source
 * yields (false, false) and a round trip keeps both values.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CartFragmentArgs(
    val fromTaxiSide: Boolean = false,
    val fromCartBubble: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        result.putBoolean("fromCartBubble", this.fromCartBubble)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("fromTaxiSide", this.fromTaxiSide)
        result.set("fromCartBubble", this.fromCartBubble)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            // Attaches this class's loader to the bundle before any value is read from it.
            bundle.setClassLoader(CartFragmentArgs::class.java.classLoader)
            // The key is checked before reading, and false is used when it is absent, which
            // matches the constructor default.
            val fromTaxiSide: Boolean = if (bundle.containsKey("fromTaxiSide")) {
                bundle.getBoolean("fromTaxiSide")
            } else {
                false
            }
            val fromCartBubble: Boolean = if (bundle.containsKey("fromCartBubble")) {
                bundle.getBoolean("fromCartBubble")
            } else {
                false
            }
            return CartFragmentArgs(fromTaxiSide, fromCartBubble)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CartFragmentArgs {
            val fromTaxiSide: Boolean?
            if (savedStateHandle.contains("fromTaxiSide")) {
                fromTaxiSide = savedStateHandle.get<Boolean?>("fromTaxiSide")
                // A key that is present but holds null is rejected, while an absent key falls back
                // to false. For example, a handle with fromTaxiSide set to null throws
                // IllegalArgumentException, whereas an empty handle returns (false, false).
                if (fromTaxiSide == null) {
                    throw IllegalArgumentException("Argument \"fromTaxiSide\" of type boolean does not support null values")
                }
            } else {
                fromTaxiSide = false
            }
            val fromCartBubble: Boolean?
            if (savedStateHandle.contains("fromCartBubble")) {
                fromCartBubble = savedStateHandle.get<Boolean?>("fromCartBubble")
                if (fromCartBubble == null) {
                    throw IllegalArgumentException("Argument \"fromCartBubble\" of type boolean does not support null values")
                }
            } else {
                fromCartBubble = false
            }
            return CartFragmentArgs(fromTaxiSide, fromCartBubble)
        }
    }
}
