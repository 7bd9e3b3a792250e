/*
 * Wraps a Koin lookup of AdvanceJobAnalytics as a no-argument function; the qualifier and
 * parameter definition, either of which may be null, are passed straight to get on the callbacks'
 * scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.analytics.aj7days.AdvanceJobAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class AdvanceJobAnalyticsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> AdvanceJobAnalytics {
    /**
     * Whether repeated calls return one instance depends on how the type is declared in Koin.
     */
    override fun invoke(): AdvanceJobAnalytics =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
}
