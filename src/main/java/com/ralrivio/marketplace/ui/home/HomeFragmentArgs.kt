/*
 * Holds the home screen's two optional navigation arguments, a merchant id string and a
 * MarketplaceKey, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "merchant_id_deeplink" and "key". The to-methods write the id and store the key through
 * whichever of Parcelable or Serializable MarketplaceKey implements. The companion readers take an
 * entry only when its key is present, so a missing entry leaves the default null.
 */
package com.ralrivio.marketplace.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import com.ralrivio.navigation.keys.MarketplaceKey
import java.io.Serializable

data class HomeFragmentArgs(
    val merchantIdDeeplink: String? = null,
    val key: MarketplaceKey? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString also writes a null id, so the key is present afterwards and fromBundle reads
        // it back as null.
        result.putString("merchant_id_deeplink", this.merchantIdDeeplink)
        // Parcelable is tested first, so a key type that implements both is stored as Parcelable;
        // if it implements neither, no "key" entry is written and reading it back gives null.
        if (Parcelable::class.java.isAssignableFrom(MarketplaceKey::class.java)) {
            result.putParcelable("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MarketplaceKey::class.java)) {
            result.putSerializable("key", this.key as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("merchant_id_deeplink", this.merchantIdDeeplink)
        if (Parcelable::class.java.isAssignableFrom(MarketplaceKey::class.java)) {
            result.set("key", this.key as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MarketplaceKey::class.java)) {
            result.set("key", this.key as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // Sets the class loader so app classes such as MarketplaceKey can be instantiated when
            // the bundle's contents are unparcelled.
            bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
            var merchantIdDeeplink: String? = null
            if (bundle.containsKey("merchant_id_deeplink")) {
                merchantIdDeeplink = bundle.getString("merchant_id_deeplink")
            }
            var key: MarketplaceKey? = null
            if (bundle.containsKey("key")) {
                // A present "key" entry whose type is neither Parcelable nor Serializable throws
                // UnsupportedOperationException instead of yielding null.
                if (!Parcelable::class.java.isAssignableFrom(MarketplaceKey::class.java) && !Serializable::class.java.isAssignableFrom(
                        MarketplaceKey::class.java
                    )
                ) {
                    throw UnsupportedOperationException(MarketplaceKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null gives a null key, and a value of another type fails the cast with
                // ClassCastException.
                key = bundle["key"] as MarketplaceKey?
            }
            return HomeFragmentArgs(merchantIdDeeplink, key)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
            var merchantIdDeeplink: String? = null
            if (savedStateHandle.contains("merchant_id_deeplink")) {
                merchantIdDeeplink = savedStateHandle.get("merchant_id_deeplink")
            }
            var key: MarketplaceKey? = null
            if (savedStateHandle.contains("key")) {
                if (!Parcelable::class.java.isAssignableFrom(MarketplaceKey::class.java) && !Serializable::class.java.isAssignableFrom(
                        MarketplaceKey::class.java
                    )
                ) {
                    throw UnsupportedOperationException(MarketplaceKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                key = savedStateHandle.get<Any?>("key") as MarketplaceKey?
            }
            return HomeFragmentArgs(merchantIdDeeplink, key)
        }
    }
}
