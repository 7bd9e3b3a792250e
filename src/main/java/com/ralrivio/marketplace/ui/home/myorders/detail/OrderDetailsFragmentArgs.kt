/*
 * Holds the arguments for the order details screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "route", "id" and "isFromTaxi". route is required, while a
 * missing id becomes null and a missing isFromTaxi becomes false. Values written by toBundle or
 * toSavedStateHandle read back as equal values through the matching companion method.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OrderDetailsFragmentArgs(
    val route: String,
    val id: String? = null,
    val isFromTaxi: Boolean = false
) : NavArgs {
    /**
     * id is written even when it is null, so the key is always present in the result.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("route", route)
            putString("id", id)
            putBoolean("isFromTaxi", isFromTaxi)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("route", route)
            set("id", id)
            set("isFromTaxi", isFromTaxi)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
            val route: String?
            if (bundle.containsKey("route")) {
                route = bundle.getString("route")
                // A key that is present but holds null fails just like a missing key, so route is
                // non-null after this block.
                if (route == null) {
                    throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
            }

            // A present key holding null also gives null, so both cases end the same way.
            val id: String? = if (bundle.containsKey("id")) {
                bundle.getString("id")
            } else {
                null
            }

            // getBoolean returns false when the stored value is not a Boolean.
            val isFromTaxi: Boolean = if (bundle.containsKey("isFromTaxi")) {
                bundle.getBoolean("isFromTaxi")
            } else {
                false
            }

            return OrderDetailsFragmentArgs(route, id, isFromTaxi)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderDetailsFragmentArgs {
            val route: String?
            if (savedStateHandle.contains("route")) {
                route = savedStateHandle["route"]
                if (route == null) {
                    throw IllegalArgumentException("Argument \"route\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
            }

            val id: String? = if (savedStateHandle.contains("id")) {
                savedStateHandle["id"]
            } else {
                null
            }

            // Unlike fromBundle, a stored null for isFromTaxi throws instead of becoming false.
            val isFromTaxi: Boolean = if (savedStateHandle.contains("isFromTaxi")) {
                savedStateHandle["isFromTaxi"]
                    ?: throw IllegalArgumentException("Argument \"isFromTaxi\" of type boolean does not support null values")
            } else {
                false
            }

            return OrderDetailsFragmentArgs(route, id, isFromTaxi)
        }
    }
}
