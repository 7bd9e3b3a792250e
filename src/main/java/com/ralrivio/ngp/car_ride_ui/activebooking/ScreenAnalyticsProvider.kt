/*
 * Resolves ScreenAnalytics from the Koin scope of the given component whenever it is invoked,
 * passing the optional qualifier and parameter supplier to the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.activebooking

import android.content.ComponentCallbacks
import com.ralrivio.analytics.screen.ScreenAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ScreenAnalyticsProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScreenAnalytics {
    /**
     * Nothing is cached here, so the lookup runs again on each invocation.
     */
    override fun invoke(): ScreenAnalytics = component.getKoinScope().get(qualifier, parameters)
}
