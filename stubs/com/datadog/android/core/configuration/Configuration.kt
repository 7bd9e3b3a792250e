// Stand-in for the Datadog Android SDK v1 configuration (dd-sdk-android 1.x, not served).
package com.datadog.android.core.configuration

import com.datadog.android.rum.tracking.ViewTrackingStrategy

/**
 * Only the batch size reaches the built configuration here; Datadog's builder also keeps the
 * feature flags and tracking options.
 */
class Configuration private constructor(val batchSize: BatchSize) {
    class Builder(
        logsEnabled: Boolean,
        tracesEnabled: Boolean,
        crashReportsEnabled: Boolean,
        rumEnabled: Boolean,
    ) {
        private var batchSize = BatchSize.MEDIUM
        fun trackInteractions() = this
        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy) = this
        fun trackLongTasks(thresholdMs: Long) = this
        fun sampleRumSessions(samplingRate: Float) = this
        fun setBatchSize(batchSize: BatchSize) = apply { this.batchSize = batchSize }
        fun build() = Configuration(batchSize)
    }
}

enum class BatchSize { SMALL, MEDIUM, LARGE }

class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
)
