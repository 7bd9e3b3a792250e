/*
 * Carries one required navigation argument, a Feature kept under the key "showcase", into and out
 * of a Bundle or a SavedStateHandle. The writers choose Parcelable or Serializable storage by
 * checking Feature's class at runtime, and throw UnsupportedOperationException when it is neither.
 * The readers accept the value only if the key is present and its value is non-null, so a missing
 * or null argument fails fast with IllegalArgumentException.
 */
package com.ralrivio.marketplace.ui.home.showcase.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ralrivio.core.marketplace.data.model.feature.Feature
import java.io.Serializable

/**
 * The showcase property is non-null, so every instance holds a Feature and the writers never store
 * null.
 */
data class ShowcaseDetailFragmentArgs(
    val showcase: Feature
) : NavArgs {

    /**
     * The cast warning is suppressed because each cast runs only after the isAssignableFrom check
     * for that interface has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Feature that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
            result.putParcelable("showcase", this.showcase as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
            result.putSerializable("showcase", this.showcase as Serializable)
        } else {
            throw UnsupportedOperationException(
                Feature::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Feature::class.java)) {
            result.set("showcase", this.showcase as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Feature::class.java)) {
            result.set("showcase", this.showcase as Serializable)
        } else {
            throw UnsupportedOperationException(
                Feature::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowcaseDetailFragmentArgs {
            // Setting this class's loader lets the bundle rebuild a parcelled Feature when the
            // value is read.
            bundle.setClassLoader(ShowcaseDetailFragmentArgs::class.java.getClassLoader())
            val __showcase : Feature?
            if (bundle.containsKey("showcase")) {
                if (Parcelable::class.java.isAssignableFrom(Feature::class.java) ||
                        Serializable::class.java.isAssignableFrom(Feature::class.java)) {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException instead of returning null.
                    __showcase = bundle.get("showcase") as Feature?
                } else {
                    throw UnsupportedOperationException(Feature::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This check covers a key that is present but holds null, kept apart from the
                // missing-key error below.
                if (__showcase == null) {
                    throw IllegalArgumentException("Argument \"showcase\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showcase\" is missing and does not have an android:defaultValue")
            }
            return ShowcaseDetailFragmentArgs(__showcase)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShowcaseDetailFragmentArgs {
            // The same checks as in fromBundle apply, but no class loader is set because the
            // handle is read directly.
            val __showcase : Feature?
            if (savedStateHandle.contains("showcase")) {
                if (Parcelable::class.java.isAssignableFrom(Feature::class.java) ||
                        Serializable::class.java.isAssignableFrom(Feature::class.java)) {
                    __showcase = savedStateHandle.get<Feature?>("showcase")
                } else {
                    throw UnsupportedOperationException(Feature::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__showcase == null) {
                    throw IllegalArgumentException("Argument \"showcase\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showcase\" is missing and does not have an android:defaultValue")
            }
            return ShowcaseDetailFragmentArgs(__showcase)
        }
    }
}
