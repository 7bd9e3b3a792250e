/*
 * Each call fetches an AJCancellationAnalytics instance from the Koin scope tied to the given
 * component callbacks, using the stored qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.mytrips.advance

import android.content.ComponentCallbacks
import com.ralrivio.analytics.ajcancellation.AJCancellationAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class AJCancellationAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AJCancellationAnalytics {
    /**
     * The scope lookup repeats on every invocation, because nothing is cached in this class.
     */
    override fun invoke(): AJCancellationAnalytics =
        callbacks.getKoinScope().get(AJCancellationAnalytics::class, qualifier, parameters)
}
