/*
 * Looks up GooglePayAnalytics in the Koin scope of the given component on each invoke, so nothing
 * is resolved until the value is first asked for; the optional qualifier and parameters go
 * unchanged to the lookup.
 */
package com.ralrivio.payment.ui.manage

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.ralrivio.analytics.payment.googlepay.GooglePayAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class GooglePayAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<GooglePayAnalytics> {
    override fun invoke(): GooglePayAnalytics {
        return callbacks.getKoinScope().get(GooglePayAnalytics::class, qualifier, function)
    }
}
