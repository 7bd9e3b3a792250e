/*
 * Parses a force-logout setting from JSON and falls back to a value built from stored preferences
 * when parsing fails or yields null.
 */
package com.ralrivio.core.config.model

import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.coroutines.withContext
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class ForceLogoutConfig(
    val isEnabled: Boolean = false,
    val reason: String? = null,
    val showAlert: Boolean = false
) {
    /**
     * Never null: a missing reason becomes an empty string.
     */
    val message: String = reason ?: ""

    companion object {
        /**
         * Keeps the previously stored enable state but turns the alert off.
         */
        fun default(prefs: Prefs) = ForceLogoutConfig(
            isEnabled = prefs.prevForceLogoutEnableState,
            showAlert = false
        )

        /**
         * Runs the same parsing on the provider's computation dispatcher.
         */
        suspend fun fromJson(
            json: String, moshi: Moshi, prefs: Prefs, dispatcherProvider: CoroutineDispatcherProvider
        ) = withContext(dispatcherProvider.computation) { fromJsonSync(json, moshi, prefs) }

        fun fromJsonSync(json: String, moshi: Moshi, prefs: Prefs): ForceLogoutConfig {
            val config = try {
                try {
                    // Lenient mode accepts relaxed JSON syntax, and a parse error is logged and
                    // turned into null.
                    moshi.adapter(ForceLogoutConfig::class.java).lenient().fromJson(json)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            } catch (e: Exception) {
                default(prefs)
            }
            return config ?: default(prefs)
        }
    }
}
