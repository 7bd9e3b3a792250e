/*
 * Converts the promo-codes screen's navigation arguments between this data class and an Android
 * Bundle or SavedStateHandle. The writers toBundle and toSavedStateHandle are read back by
 * fromBundle and fromSavedStateHandle under the same "key" and "animDirective" names. At runtime,
 * each method checks whether the declared class is Parcelable or Serializable and uses the
 * matching storage. The required key throws UnsupportedOperationException when its type is
 * neither. A missing animDirective falls back to AnimDirective.DEFAULT.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.navigation.keys.PromoCodesArgs
import com.ralrivio.navigation.utils.AnimDirective
import java.io.Serializable

/**
 * key has no default and must be supplied. animDirective is optional and defaults to
 * AnimDirective.DEFAULT.
 */
data class PromoCodesFragmentArgs(
    val key: PromoCodesArgs,
    val animDirective: AnimDirective = AnimDirective.DEFAULT
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PromoCodesArgs::class.java)) {
            result.putParcelable("key", this.key as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PromoCodesArgs::class.java)) {
            result.putSerializable("key", this.key as Serializable)
        } else {
            // An unsupported key type fails loudly here instead of producing a Bundle that cannot
            // be read back.
            throw UnsupportedOperationException(PromoCodesArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Unlike key, an AnimDirective that is neither Parcelable nor Serializable is silently
        // left out. fromBundle then restores DEFAULT, so a non-default value would not survive the
        // round trip.
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
            result.putParcelable("animDirective", this.animDirective as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
            result.putSerializable("animDirective", this.animDirective as Serializable)
        }

        return result
    }

    /**
     * Uses the same keys and the same Parcelable-before-Serializable order as toBundle, but writes
     * into a new SavedStateHandle instead.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PromoCodesArgs::class.java)) {
            result["key"] = this.key as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(PromoCodesArgs::class.java)) {
            result["key"] = this.key as Serializable
        } else {
            throw UnsupportedOperationException(PromoCodesArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        // As in toBundle, animDirective is skipped when its type supports neither interface, and
        // fromSavedStateHandle then falls back to DEFAULT.
        if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java)) {
            result["animDirective"] = this.animDirective as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
            result["animDirective"] = this.animDirective as Serializable
        }

        return result
    }

    companion object  {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoCodesFragmentArgs {
            var animDirective: AnimDirective
            // The class loader is set before any read, so stored Parcelable values are unparcelled
            // with this class's loader.
            bundle.classLoader = PromoCodesFragmentArgs::class.java.classLoader
            // An absent "key" entry throws here. An entry that is present but holds null is
            // rejected separately below.
            if (!bundle.containsKey("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            } else {
                var key: PromoCodesArgs? = null
                // The type support is checked again on read. If PromoCodesArgs is neither
                // Parcelable nor Serializable, the else branch at the end throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PromoCodesArgs::class.java) || Serializable::class.java.isAssignableFrom(PromoCodesArgs::class.java)) {
                    // The cast throws ClassCastException if a value of another type was stored
                    // under "key".
                    key = bundle.get("key") as PromoCodesArgs?
                    if (key == null) {
                        throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                    } else {
                        // An absent "animDirective" entry gives DEFAULT, but a stored null throws
                        // IllegalArgumentException.
                        if (bundle.containsKey("animDirective")) {
                            if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java) || Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
                                animDirective = bundle.get("animDirective") as AnimDirective? ?: throw IllegalArgumentException("Argument \"animDirective\" is marked as non-null but was passed a null value.")
                            } else {
                                throw UnsupportedOperationException(AnimDirective::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else {
                            animDirective = AnimDirective.DEFAULT
                        }

                        // Both values are non-null here, so the result matches what toBundle
                        // wrote.
                        return PromoCodesFragmentArgs(key, animDirective)
                    }
                } else {
                    throw UnsupportedOperationException(PromoCodesArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoCodesFragmentArgs {
            var animDirective: AnimDirective
            if (!savedStateHandle.contains("key")) {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            } else {
                var key: PromoCodesArgs? = null
                if (Parcelable::class.java.isAssignableFrom(PromoCodesArgs::class.java) || Serializable::class.java.isAssignableFrom(PromoCodesArgs::class.java)) {
                    key = savedStateHandle.get<PromoCodesArgs>("key")
                    // A "key" entry that exists but holds null is rejected, matching the non-null
                    // key property.
                    if (key == null) {
                        throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
                    } else {
                        // As in fromBundle, an absent "animDirective" entry yields DEFAULT, while
                        // an explicit null throws.
                        if (savedStateHandle.contains("animDirective")) {
                            if (Parcelable::class.java.isAssignableFrom(AnimDirective::class.java) || Serializable::class.java.isAssignableFrom(AnimDirective::class.java)) {
                                animDirective = savedStateHandle.get<AnimDirective>("animDirective") ?: throw IllegalArgumentException("Argument \"animDirective\" is marked as non-null but was passed a null value")
                            } else {
                                throw UnsupportedOperationException(AnimDirective::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else {
                            animDirective = AnimDirective.DEFAULT
                        }

                        // Returns the same pairing that toSavedStateHandle wrote, with DEFAULT
                        // substituted only for an absent animDirective.
                        return PromoCodesFragmentArgs(key, animDirective)
                    }
                } else {
                    throw UnsupportedOperationException(PromoCodesArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
