/*
 * Fetches PaymentAnalytics from the Koin scope bound to the given component whenever invoke is
 * called, passing the optional qualifier and parameter definition through unchanged.
 */
package com.ralrivio.payment.ui.manage

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.ralrivio.analytics.payment.PaymentAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PaymentAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<PaymentAnalytics> {
    override fun invoke(): PaymentAnalytics {
        return callbacks.getKoinScope().get(PaymentAnalytics::class, qualifier, function)
    }
}
