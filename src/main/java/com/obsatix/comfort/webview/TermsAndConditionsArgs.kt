package com.obsatix.comfort.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The terms screen's navigation arguments: the page to load ("url", none loads an empty link) and
 * whether it is the terms page rather than the FAQ ("isTermsAndConditions", false when absent).
 */
data class TermsAndConditionsArgs(
    val url: String? = null,
    val isTermsAndConditions: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsAndConditionsArgs {
            bundle.classLoader = TermsAndConditionsArgs::class.java.classLoader
            return TermsAndConditionsArgs(
                url = bundle.getString("url"),
                isTermsAndConditions = bundle.getBoolean("isTermsAndConditions", false),
            )
        }
    }
}
