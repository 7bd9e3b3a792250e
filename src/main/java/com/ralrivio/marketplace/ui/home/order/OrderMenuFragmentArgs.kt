/*
 * Reads the outlet menu's navigation arguments back from a Bundle, requiring orderInfo and giving
 * the rest defaults.
 */
package com.ralrivio.marketplace.ui.home.order

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ralrivio.marketplace_data.model.order.OrderInfo

/** The outlet menu's arguments, as Safe Args writes them, under the keys its Directions put. */
data class OrderMenuFragmentArgs(
    val orderInfo: OrderInfo,
    val fromDealDetails: Boolean = false,
    val fromTaxiSide: Boolean = false,
    val position: Int = 0,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderMenuFragmentArgs {
            // Lets the Serializable OrderInfo be read with this module's class loader.
            bundle.setClassLoader(OrderMenuFragmentArgs::class.java.classLoader)
            // The getSerializable(String) overload is deprecated on newer API levels.
            @Suppress("DEPRECATION")
            val orderInfo = requireNotNull(bundle.getSerializable("orderInfo") as OrderInfo?) {
                "Required argument \"orderInfo\" is missing and does not have an android:defaultValue"
            }
            // An absent flag reads as false and an absent position as 0; a missing orderInfo has
            // already thrown IllegalArgumentException.
            return OrderMenuFragmentArgs(
                orderInfo,
                bundle.getBoolean("fromDealDetails", false),
                bundle.getBoolean("fromTaxiSide", false),
                bundle.getInt("position", 0),
            )
        }
    }
}
