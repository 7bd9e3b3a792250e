/*
 * Carries the single required banner argument for the banner details screen and moves it into and
 * out of a Bundle or a SavedStateHandle under the key "banner". The writers toBundle and
 * toSavedStateHandle pick Parcelable or Serializable storage by checking Feature's class at
 * runtime, and the readers fromBundle and fromSavedStateHandle take the value back from the same
 * key. Reading throws IllegalArgumentException when the key is missing or holds null. Either
 * direction throws UnsupportedOperationException when Feature implements neither interface.
 */
package com.ralrivio.marketplace.ui.home.bannerdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ralrivio.core.marketplace.data.model.feature.Feature
import java.io.Serializable
import androidx.navigation.NavArgs

data class BannerDetailsFragmentArgs(
    val banner: Feature,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Feature class itself, not on the banner instance, so every call
        // takes the same branch, and Parcelable wins if Feature implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
            result.putParcelable("banner", this.banner as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
            result.putSerializable("banner", this.banner as Serializable)
        } else {
            throw UnsupportedOperationException(Feature::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
            result["banner"] = this.banner as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
            result["banner"] = this.banner as Serializable
        } else {
            throw UnsupportedOperationException(Feature::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BannerDetailsFragmentArgs {
            // The class loader is set before any read so that unparceling the stored banner uses
            // this app's class loader.
            bundle.setClassLoader(BannerDetailsFragmentArgs::class.java.classLoader)
            var banner: Feature?
            if (bundle.containsKey("banner")) {
                if (Parcelable::class.java.isAssignableFrom(Feature::class.java) || Serializable::class.java.isAssignableFrom(
                        Feature::class.java
                    )
                ) {
                    // bundle.get returns whatever was stored, so a non-null value of another type
                    // under "banner" fails this cast with a ClassCastException rather than an
                    // IllegalArgumentException.
                    banner = bundle.get("banner") as Feature?
                    if (banner == null) {
                        throw IllegalArgumentException("Argument \"banner\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        Feature::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return BannerDetailsFragmentArgs(banner)
            } else {
                throw IllegalArgumentException("Required argument \"banner\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BannerDetailsFragmentArgs {
            if (!savedStateHandle.contains("banner")) {
                throw IllegalArgumentException("Required argument \"banner\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Feature::class.java) && !Serializable::class.java.isAssignableFrom(
                    Feature::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    Feature::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // contains() is true even when the key holds null, so a null value has to be
                // rejected separately here.
                var banner: Feature? = savedStateHandle.get<Feature>("banner")
                if (banner == null) {
                    throw IllegalArgumentException("Argument \"banner\" is marked as non-null but was passed a null value")
                }

                return BannerDetailsFragmentArgs(banner)
            }
        }
    }
}
