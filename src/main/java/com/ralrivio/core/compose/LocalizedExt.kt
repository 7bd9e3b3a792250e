/*
 * Provides a language-specific Context and Configuration to a composable subtree, so anything
 * under content that reads LocalContext or LocalConfiguration sees the given language.
 */
package com.ralrivio.core.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.ralrivio.core.util.LocaleHelper
import java.util.Locale

@Composable
fun LocalizedContent(languageCode: String, content: @Composable () -> Unit) {
    val activityContext = LocalContext.current

    // Both values are keyed only on languageCode, so they are rebuilt when the code changes and
    // reused on every other recomposition.
    val localizedContext = remember(languageCode) {
        LocaleHelper.createLocaleContext(activityContext, languageCode)
    }

    val localizedConfig = remember(languageCode) {
        // Copies the localized context's configuration instead of mutating it, then sets the
        // locale; for example, "fr" gives Locale("fr").
        Configuration(localizedContext.resources.configuration).apply {
            setLocale(Locale(languageCode))
        }
    }

    CompositionLocalProvider(
        LocalContext provides localizedContext,
        LocalConfiguration provides localizedConfig
    ) {
        content()
    }
}
