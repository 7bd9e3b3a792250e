/*
 * Resolves LoginAnalytics from the given component's Koin scope each time it is invoked, using the
 * stored qualifier and optional parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.ralrivio.ngp.car_ride_ui.favourites.search

import android.content.ComponentCallbacks
import com.ralrivio.analytics.login.LoginAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier or parameters is passed to Koin unchanged.
 */
class LoginAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LoginAnalytics {
    override operator fun invoke(): LoginAnalytics {
        return callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
    }
}
