/*
 * Turns a JSON string into a default strategy plus per-screen-key overrides, which strategyFor
 * consults with the default as fallback. parse accepts only the three serialized keys from
 * EventTrackingStrategy. An unknown default rejects the whole config, while an unknown override is
 * dropped alone. Parse failures are logged and become null, so callers fall back to their own
 * default.
 */
package com.ralrivio.analytics.dispatch

import com.ralrivio.core.analytics.base.EventTrackingScreen

import org.json.JSONObject

import timber.log.Timber

/**
 * Parsed event tracking config, mapping each EventTrackingScreen key to a strategy.
 *
 * Expected JSON shape (delivered via ConfigDataContract.Repository.getFeatureEventTrackingConfig()):
 * {
 *   "default": "dualTracking",
 *   "overrides": {
 *     "<screen key>": "modernOnly",
 *     "<other screen key>": "legacyOnly"
 *   }
 * }
 */
data class FeatureEventTrackingConfig(
    val defaultStrategy: EventTrackingStrategy,
    val overrides: Map<String, EventTrackingStrategy>
) {
    /**
     * For example, with default DUAL_TRACKING and overrides {"home": LEGACY_ONLY}, a screen keyed
     * "home" gets LEGACY_ONLY and any other key gets DUAL_TRACKING.
     */
    fun strategyFor(screen: EventTrackingScreen): EventTrackingStrategy =
        overrides[screen.key] ?: defaultStrategy

    companion object {

        /**
         * Matching is exact and case-sensitive, so "DualTracking" logs a warning and yields null.
         */
        private fun parseStrategy(value: String): EventTrackingStrategy? = when (value) {
            EventTrackingStrategy.VALUE_DUAL_TRACKING -> EventTrackingStrategy.DUAL_TRACKING
            EventTrackingStrategy.VALUE_MODERN_ONLY   -> EventTrackingStrategy.MODERN_ONLY
            EventTrackingStrategy.VALUE_LEGACY_ONLY   -> EventTrackingStrategy.LEGACY_ONLY
            else -> null.also { Timber.w("Unknown EventTrackingStrategy value: $value") }
        }

        fun parse(json: String): FeatureEventTrackingConfig? {
            // A blank string returns null before any JSON parsing or logging.
            if (json.isBlank()) return null
            return try {
                val root = JSONObject(json)

                // getString throws when "default" is missing, so the catch turns that into a null
                // config.
                val defaultStr = root.getString("default")
                val default = parseStrategy(defaultStr) ?: return null

                val overridesMap = mutableMapOf<String, EventTrackingStrategy>()
                // "overrides" is optional. When it is absent the map stays empty, so every screen
                // uses the default.
                if (root.has("overrides")) {
                    val overridesJson = root.getJSONObject("overrides")
                    overridesJson.keys().forEach { key ->
                        val strategyStr = overridesJson.getString(key)
                        parseStrategy(strategyStr)?.let { overridesMap[key] = it }
                    }
                }

                FeatureEventTrackingConfig(
                    defaultStrategy = default,
                    overrides = overridesMap
                )
            } catch (e: Exception) {
                Timber.e(e, "Failed to parse FeatureEventTrackingConfig")
                null
            }
        }
    }
}
