/*
 * Resolves LifecycleAnalytics lazily from the Koin scope of the supplied ComponentCallbacks, with
 * an optional qualifier and a parameters factory that runs only when a lookup happens.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.analytics.LifecycleAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinLifecycleAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * The declared return is non-null Any even though the Function0 type parameter allows null.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<LifecycleAnalytics>(qualifier, function)
}
