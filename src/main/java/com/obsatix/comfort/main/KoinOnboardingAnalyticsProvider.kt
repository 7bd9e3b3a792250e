/*
 * Looks up OnboardingAnalytics in the Koin scope attached to the given ComponentCallbacks at call
 * time, using the optional qualifier and lazily supplied parameters.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinOnboardingAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Each invoke reaches the scope again, so the result follows that scope's current definitions.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<OnboardingAnalytics>(qualifier, function)
}
