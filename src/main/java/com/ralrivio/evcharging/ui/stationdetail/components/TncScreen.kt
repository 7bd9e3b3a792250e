/*
 * Renders terms and conditions from TermsState in the app's web view when API data is present; the
 * web view's back action calls onBack, and states other than Loading and API data render nothing.
 */
package com.ralrivio.evcharging.ui.stationdetail.components

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable

import com.ralrivio.evcharging.ui.EVWebView
import com.ralrivio.evcharging.ui.EVWebViewMode
import com.ralrivio.evcharging.ui.terms_and_conditions.TermsState

import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun TncScreen(state: TermsState, onBack: () -> Unit) {
    when (state) {
        TermsState.Loading -> throw NotImplementedError()

        is TermsState.APITermData -> {
            Timber.d("g: ${state.content}")
            // The content string becomes the web link, shown under a fixed title.
            val link = EVWebViewMode.CustomWebLink(state.content, "Terms and Conditions")
            EVWebView(link) { onBack.invoke() }
        }

        else -> {  }
    }
}
