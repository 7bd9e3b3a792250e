/*
 * Fetches ScreenAnalytics from the Koin scope behind the supplied ComponentCallbacks whenever it
 * is invoked, passing the optional qualifier and parameters supplier through.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.analytics.screen.ScreenAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinScreenAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Because resolution waits until invoke, construction succeeds even before a matching
     * definition exists.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<ScreenAnalytics>(qualifier, function)
}
