/*
 * Carries the optional userId navigation argument for MyOrdersFragment and converts it to and from
 * a Bundle or a SavedStateHandle, always under the key "userId". A missing key reads back as null.
 */
package com.ralrivio.marketplace.ui.home.myorders

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MyOrdersFragmentArgs(
    val userId: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("userId", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyOrdersFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel values that need
            // this app's classes.
            bundle.classLoader = MyOrdersFragmentArgs::class.java.classLoader
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
            } else {
                __userId = null
            }
            return MyOrdersFragmentArgs(__userId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyOrdersFragmentArgs {
            val __userId : String?
            if (savedStateHandle.contains("userId")) {
                __userId = savedStateHandle["userId"]
            } else {
                __userId = null
            }
            return MyOrdersFragmentArgs(__userId)
        }
    }
}
