/*
 * Holds the four navigation arguments for the order-history report sheet and converts them to and
 * from the two containers Android navigation uses: a Bundle and a SavedStateHandle. Each writer
 * stores every property under a key equal to its name, and each reader looks up those same keys,
 * so renaming a key on one side alone breaks the round trip. The readers require all four keys to
 * be present, but only orderID must also be non-null.
 */
package com.ralrivio.marketplace.ui.home.myorders

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * orderID is the only non-null value; promoCode, merchantID and merchantName may be null but must
 * still be present as keys when read back.
 */
data class OrderHistoryReportBottomSheetFragmentArgs(
    val orderID: String,
    val promoCode: String?,
    val merchantID: String?,
    val merchantName: String?
) : NavArgs {


    /**
     * putString runs even for null values, so the key always exists afterwards; that is what lets
     * fromBundle pass its containsKey checks. For example, promoCode = null leaves "promoCode"
     * mapped to null, and fromBundle returns null for it instead of throwing.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderID", this.orderID)
        result.putString("promoCode", this.promoCode)
        result.putString("merchantID", this.merchantID)
        result.putString("merchantName", this.merchantName)
        return result
    }


    /**
     * Like toBundle, this stores nulls under their keys, so fromSavedStateHandle finds all four
     * keys and accepts null for the three optional values.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("orderID", this.orderID)
        result.set("promoCode", this.promoCode)
        result.set("merchantID", this.merchantID)
        result.set("merchantName", this.merchantName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderHistoryReportBottomSheetFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any lookup, so values
            // are unparcelled with it.
            bundle.classLoader = OrderHistoryReportBottomSheetFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null both throw for orderID, with different
            // messages.
            val __orderID : String?
            if (bundle.containsKey("orderID")) {
                __orderID = bundle.getString("orderID")
                if (__orderID == null) {
                    throw IllegalArgumentException("Argument \"orderID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderID\" is missing and does not have an android:defaultValue")
            }
            // For promoCode only presence is checked; a stored null is passed through unchanged.
            val __promoCode : String?
            if (bundle.containsKey("promoCode")) {
                __promoCode = bundle.getString("promoCode")
            } else {
                throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
            }
            val __merchantID : String?
            if (bundle.containsKey("merchantID")) {
                __merchantID = bundle.getString("merchantID")
            } else {
                throw IllegalArgumentException("Required argument \"merchantID\" is missing and does not have an android:defaultValue")
            }
            val __merchantName : String?
            if (bundle.containsKey("merchantName")) {
                __merchantName = bundle.getString("merchantName")
            } else {
                throw IllegalArgumentException("Required argument \"merchantName\" is missing and does not have an android:defaultValue")
            }
            return OrderHistoryReportBottomSheetFragmentArgs(__orderID, __promoCode, __merchantID, __merchantName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OrderHistoryReportBottomSheetFragmentArgs {
            // Applies the same rules as fromBundle: orderID must exist and be non-null, and the
            // other three must exist but may be null.
            val __orderID : String?
            if (savedStateHandle.contains("orderID")) {
                __orderID = savedStateHandle["orderID"]
                if (__orderID == null) {
                    throw IllegalArgumentException("Argument \"orderID\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderID\" is missing and does not have an android:defaultValue")
            }
            val __promoCode : String?
            if (savedStateHandle.contains("promoCode")) {
                __promoCode = savedStateHandle["promoCode"]
            } else {
                throw IllegalArgumentException("Required argument \"promoCode\" is missing and does not have an android:defaultValue")
            }
            val __merchantID : String?
            if (savedStateHandle.contains("merchantID")) {
                __merchantID = savedStateHandle["merchantID"]
            } else {
                throw IllegalArgumentException("Required argument \"merchantID\" is missing and does not have an android:defaultValue")
            }
            val __merchantName : String?
            if (savedStateHandle.contains("merchantName")) {
                __merchantName = savedStateHandle["merchantName"]
            } else {
                throw IllegalArgumentException("Required argument \"merchantName\" is missing and does not have an android:defaultValue")
            }
            // Every check above has passed by this point, so __orderID is known non-null here.
            return OrderHistoryReportBottomSheetFragmentArgs(__orderID, __promoCode, __merchantID,
                    __merchantName)
        }
    }
}
