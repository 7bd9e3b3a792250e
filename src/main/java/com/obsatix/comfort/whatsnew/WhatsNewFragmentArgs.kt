/*
 * Holds the two navigation arguments of the What's New fragment and rebuilds them from a Bundle.
 * The whatsNew entry is required and must be non-null. The animDirective entry is read only when
 * its key is present and defaults to VERTICAL otherwise. A missing or null required value throws
 * IllegalArgumentException, and an argument type that is neither Parcelable nor Serializable
 * throws UnsupportedOperationException.
 */
package com.obsatix.comfort.whatsnew

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralrivio.cms.configuration.domain.contentful.whatsnew.WhatsNew
import com.ralrivio.navigation.utils.AnimDirective
import java.io.Serializable

data class WhatsNewFragmentArgs(
    val whatsNew: WhatsNew,
    val animDirective: AnimDirective
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WhatsNewFragmentArgs {
            // Setting the class loader first lets stored Parcelable or Serializable values be
            // unmarshalled into this app's classes.
            bundle.classLoader = WhatsNewFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("whatsNew")) {
                throw IllegalArgumentException("Required argument \"whatsNew\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(WhatsNew::class.java) && !Serializable::class.java.isAssignableFrom(
                    WhatsNew::class.java
                )) {
                throw UnsupportedOperationException(WhatsNew::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val whatsNew = bundle.get("whatsNew") as WhatsNew?
                ?: throw IllegalArgumentException("Argument \"whatsNew\" is marked as non-null but was passed a null value.")

            val animDirective = if (bundle.containsKey("animDirective")) {
                if (!Parcelable::class.java.isAssignableFrom(AnimDirective::class.java) && !Serializable::class.java.isAssignableFrom(
                        AnimDirective::class.java
                    )) {
                    throw UnsupportedOperationException(
                        AnimDirective::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null throws here instead of falling back,
                // because the VERTICAL default applies only when the key is absent.
                bundle.get("animDirective") as AnimDirective?
                    ?: throw IllegalArgumentException("Argument \"animDirective\" is marked as non-null but was passed a null value.")
            } else {
                AnimDirective.VERTICAL
            }

            return WhatsNewFragmentArgs(whatsNew, animDirective)
        }
    }
}
