/*
 * Holds the arguments for the order status screen and converts them to and from a Bundle or a
 * SavedStateHandle under fixed string keys. The two writers and the two readers share the same
 * five keys, so a key renamed in one place stops the values from making the round trip. On
 * reading, status is required, while a missing merchantName, orderDetails or id becomes null and a
 * missing fromTaxiSide becomes false. orderDetails is stored as Parcelable or as Serializable,
 * depending on which interface OrderDetails implements, checked at runtime.
 */
package com.ralrivio.marketplace.ui.home.order.status

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.marketplace_data.model.order.OrderDetails
import java.io.Serializable

/**
 * Only status has no default, so every caller must supply it. The other four fields can be
 * omitted.
 */
data class OrderStatusFragmentArgs(
    val status: String,
    val merchantName: String? = null,
    val orderDetails: OrderDetails? = null,
    val id: String? = null,
    val fromTaxiSide: Boolean = false
): NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("status", this.status)
        result.putString("merchantName", this.merchantName)
        // The Parcelable check runs first, so an OrderDetails that implements both interfaces is
        // stored as a Parcelable. If it implements neither, no orderDetails key is written, and
        // fromBundle then reads it back as null.
        if (Parcelable::class.java.isAssignableFrom(OrderDetails::class.java)) {
            result.putParcelable("orderDetails", this.orderDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetails::class.java)) {
            result.putSerializable("orderDetails", this.orderDetails as Serializable?)
        }
        result.putString("id", this.id)
        result.putBoolean("fromTaxiSide", this.fromTaxiSide)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("status", this.status)
        result.set("merchantName", this.merchantName)
        if (Parcelable::class.java.isAssignableFrom(OrderDetails::class.java)) {
            result.set("orderDetails", this.orderDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetails::class.java)) {
            result.set("orderDetails", this.orderDetails as Serializable?)
        }
        result.set("id", this.id)
        // The Boolean is stored boxed here. fromSavedStateHandle rejects this key if it holds a
        // null value.
        result.set("fromTaxiSide", this.fromTaxiSide)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderStatusFragmentArgs {
            // Sets the loader the bundle uses to rebuild the OrderDetails object when it is read
            // through get below.
            bundle.setClassLoader(OrderStatusFragmentArgs::class.java.classLoader)
            val __status : String?
            if (bundle.containsKey("status")) {
                __status = bundle.getString("status")
                if (__status == null) {
                    throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            val __merchantName : String?
            if (bundle.containsKey("merchantName")) {
                __merchantName = bundle.getString("merchantName")
            } else {
                __merchantName = null
            }
            val __orderDetails : OrderDetails?
            if (bundle.containsKey("orderDetails")) {
                // This repeats the interface check from toBundle. When neither interface holds, a
                // present key throws instead of returning null.
                if (Parcelable::class.java.isAssignableFrom(OrderDetails::class.java) || Serializable::class.java.isAssignableFrom(OrderDetails::class.java)) {
                    // bundle.get is untyped, so a value of another type stored under this key
                    // fails at this cast with ClassCastException.
                    __orderDetails = bundle.get("orderDetails") as OrderDetails?
                } else {
                    throw UnsupportedOperationException(OrderDetails::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __orderDetails = null
            }
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
            } else {
                __id = null
            }
            val __fromTaxiSide : Boolean
            // Reading only when the key exists keeps the default at false. For example, a bundle
            // built with just status yields fromTaxiSide = false.
            if (bundle.containsKey("fromTaxiSide")) {
                __fromTaxiSide = bundle.getBoolean("fromTaxiSide")
            } else {
                __fromTaxiSide = false
            }
            return OrderStatusFragmentArgs(__status, __merchantName, __orderDetails, __id, __fromTaxiSide)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OrderStatusFragmentArgs {
            // Same checks as fromBundle, but values come from the handle's untyped get. No class
            // loader needs to be set here.
            val __status : String?
            if (savedStateHandle.contains("status")) {
                __status = savedStateHandle["status"]
                if (__status == null) {
                    throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            val __merchantName : String?
            if (savedStateHandle.contains("merchantName")) {
                __merchantName = savedStateHandle["merchantName"]
            } else {
                __merchantName = null
            }
            val __orderDetails : OrderDetails?
            if (savedStateHandle.contains("orderDetails")) {
                if (Parcelable::class.java.isAssignableFrom(OrderDetails::class.java) || Serializable::class.java.isAssignableFrom(OrderDetails::class.java)) {
                    __orderDetails = savedStateHandle["orderDetails"]
                } else {
                    throw UnsupportedOperationException(OrderDetails::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __orderDetails = null
            }
            val __id : String?
            if (savedStateHandle.contains("id")) {
                __id = savedStateHandle["id"]
            } else {
                __id = null
            }
            // Unlike fromBundle, this value is read as a nullable Boolean. A present key holding
            // null therefore throws, while a missing key still falls back to false.
            val __fromTaxiSide : Boolean?
            if (savedStateHandle.contains("fromTaxiSide")) {
                __fromTaxiSide = savedStateHandle["fromTaxiSide"]
                if (__fromTaxiSide == null) {
                    throw IllegalArgumentException("Argument \"fromTaxiSide\" of type boolean does not support null values")
                }
            } else {
                __fromTaxiSide = false
            }
            return OrderStatusFragmentArgs(__status, __merchantName, __orderDetails, __id,
                    __fromTaxiSide)
        }
    }
}
