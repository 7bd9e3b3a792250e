/*
 * Shows FAQ content in the app's web view once FAQState holds API data; Loading and NoAPIData
 * render nothing, and the web view's back action calls onBack.
 */
package com.ralrivio.evcharging.ui.stationdetail.components

import androidx.compose.runtime.Composable

import com.ralrivio.evcharging.ui.EVWebView
import com.ralrivio.evcharging.ui.EVWebViewMode
import com.ralrivio.evcharging.ui.terms_and_conditions.FAQState

@Composable
internal fun FAQScreen(state: FAQState, onBack: () -> Unit) {
    when (state) {
        is FAQState.APITermData -> {
            val link = EVWebViewMode.CustomWebLink(state.content, "Frequently Asked Questions")
            EVWebView(link) { onBack.invoke() }
        }

        else -> {}
    }
}
