/*
 * Holds a web view screen's navigation arguments and rebuilds them from a Bundle. Only webViewData
 * is required, and other missing keys fall back to the constructor defaults. A String or Feature
 * key that is present but holds null throws IllegalArgumentException.
 */
package com.obsatix.comfort.webview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.ralrivio.core.base.Feature
import java.io.Serializable

data class WebViewFragmentArgs(
    val webViewData: String,
    val enableSupportDeeplink: Boolean = false,
    val titleService: String = "",
    val changeHeaderPage: Boolean = false,
    val feature: Feature = Feature.Others
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Set before any read so that a Parcelable Feature value can be unmarshalled with the
            // app's classes.
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            // A missing key fails here, while a key that is present but holds null fails on the
            // next statement.
            if (!bundle.containsKey("webViewData")) {
                throw IllegalArgumentException("Required argument \"webViewData\" is missing and does not have an android:defaultValue")
            }
            val webViewData: String = bundle.getString("webViewData")
                ?: throw IllegalArgumentException("Argument \"webViewData\" is marked as non-null but was passed a null value.")
            // getBoolean returns false for a stored value of another type instead of throwing.
            val enableSupportDeeplink: Boolean = if (bundle.containsKey("enableSupportDeeplink")) {
                bundle.getBoolean("enableSupportDeeplink")
            } else {
                false
            }
            val titleService: String
            if (bundle.containsKey("titleService")) {
                titleService = bundle.getString("titleService")
                    ?: throw IllegalArgumentException("Argument \"titleService\" is marked as non-null but was passed a null value.")
            } else {
                titleService = ""
            }
            val changeHeaderPage: Boolean = if (bundle.containsKey("changeHeaderPage")) {
                bundle.getBoolean("changeHeaderPage")
            } else {
                false
            }
            val feature: Feature
            if (bundle.containsKey("feature")) {
                // Checks the Feature type itself, not the stored value, and a Java enum passes
                // because it is Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Feature::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Feature::class.java)
                ) {
                    throw UnsupportedOperationException(Feature::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored value of another type throws ClassCastException, so only null reaches
                // the elvis.
                feature = bundle.get("feature") as Feature?
                    ?: throw IllegalArgumentException("Argument \"feature\" is marked as non-null but was passed a null value.")
            } else {
                feature = Feature.Others
            }
            // Arguments are positional, so this order must match the constructor's parameters.
            return WebViewFragmentArgs(webViewData, enableSupportDeeplink, titleService, changeHeaderPage, feature)
        }
    }
}
