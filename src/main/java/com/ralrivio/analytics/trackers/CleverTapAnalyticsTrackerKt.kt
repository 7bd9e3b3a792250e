/*
 * Turns an analytics payload map into an Android Bundle by spreading its key-value pairs into
 * bundleOf.
 */
@file:JvmName("CleverTapAnalyticsTrackerKt")

package com.ralrivio.analytics.trackers

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle(): Bundle {
    return bundleOf(*this.toList().toTypedArray())
}
