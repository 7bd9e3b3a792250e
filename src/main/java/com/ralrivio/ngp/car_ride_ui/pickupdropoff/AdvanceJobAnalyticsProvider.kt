/*
 * Wraps a Koin lookup for AdvanceJobAnalytics as a no-argument function for callers expecting a
 * Function0; the opt-in permits the internal scope accessor.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.pickupdropoff

import android.content.ComponentCallbacks
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves AdvanceJobAnalytics from the Koin scope of the given component
private class AdvanceJobAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<AdvanceJobAnalytics> {
    /**
     * Each call repeats the lookup; the Koin binding decides whether an instance is shared.
     */
    override fun invoke(): AdvanceJobAnalytics =
        callbacks.getKoinScope().get(AdvanceJobAnalytics::class, qualifier, parameters)
}
