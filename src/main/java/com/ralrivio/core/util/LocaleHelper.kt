package com.ralrivio.core.util

/**
 * Get the display name for the current language code
 * Uses LanguageCode enum as source of truth
 */
fun String.toLanguageDisplayName(): String = when (this) {
    // Any code not listed falls back to the English label.
    LanguageCode.ENGLISH.code -> "ENG"
    LanguageCode.CHINESE.code -> "中文"
    else -> "ENG"
}

/** Resources and contexts in one of the app's languages, whatever the device language is. */
object LocaleHelper {
    val LANGUAGE_CODE_SUPPORTED: List<String> = LanguageCode.values().map { it.code }

    fun createLocaleContext(context: android.content.Context, languageCode: String): android.content.Context {
        val configuration = android.content.res.Configuration(context.resources.configuration)
        configuration.setLocale(java.util.Locale(languageCode))
        return context.createConfigurationContext(configuration)
    }

    fun getLocalizedResources(context: android.content.Context, languageCode: String): android.content.res.Resources =
        createLocaleContext(context, languageCode).resources
}
