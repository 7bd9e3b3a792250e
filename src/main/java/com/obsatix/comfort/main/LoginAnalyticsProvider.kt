/*
 * Resolves LoginAnalytics from the given component's Koin scope each time it is invoked, passing
 * the optional qualifier and parameters, for use as a () -> LoginAnalytics.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.analytics.login.LoginAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LoginAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<LoginAnalytics> {
    /**
     * No caching: every call performs a fresh lookup.
     */
    override fun invoke(): LoginAnalytics =
        callbacks.getKoinScope().get<LoginAnalytics>(qualifier, function)
}
