/*
 * Models the onboarding screen as either CMS-backed content or a default state with no content.
 * The title is read straight from the CMS object, while the description is built by parsing its
 * rawJson into OnBoardDescription with a lenient Moshi adapter. A null rawJson or any parse error
 * yields null, so callers cannot tell bad JSON from missing content.
 */
package com.ralrivio.evcharging.ui.registration

import com.ralrivio.core.di.provideMoshi as createMoshi
import timber.log.Timber
import com.ralrivio.evcharging_data.cms.ErrorResponse2

sealed class OnBoardUIState {
    val description: OnBoardDescription?
        get() {
            val hasData = this is APIOnboardData
            val rawJson = (this as? APIOnboardData)?.content?.rawJson
            // parseDescription runs here for the log and again in the when below, so each read of
            // description parses the JSON twice.
            Timber.d("has data $hasData :: $rawJson :: ${parseDescription(rawJson)}")
            return when (this) {
                is APIOnboardData -> parseDescription(content.rawJson)
                // The default state carries no CMS content, so it has no description.
                DefaultOnboardData -> null
            }
        }

    val title: String?
        get() = when (this) {
            is APIOnboardData -> content.title
            DefaultOnboardData -> null
        }

    data class APIOnboardData(val content: ErrorResponse2) : OnBoardUIState()

    object DefaultOnboardData : OnBoardUIState()

    @Suppress("DEPRECATION")
    protected fun parseDescription(json: String?): OnBoardDescription? {
        return if (json == null) null
        else {
            try {
                // The lenient adapter accepts JSON that strict parsing would reject, and
                // createMoshi is called on every parse.
                val adapter = createMoshi().adapter(OnBoardDescription::class.java).lenient()
                adapter.fromJson(json)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }
}
