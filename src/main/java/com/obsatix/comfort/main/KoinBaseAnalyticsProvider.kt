/*
 * Resolves RalriVioAnalytics through the Koin scope of the given ComponentCallbacks when invoked.
 * The qualifier selects among definitions, and the optional function builds the parameters handed
 * to that definition. Whether repeated calls return one instance depends on how the definition is
 * declared.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinBaseAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * RalriVioAnalytics is fetched on each call; Koin throws when no definition matches the
     * qualifier.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<RalriVioAnalytics>(qualifier, function)
}
