/*
 * Turns a Koin lookup of OnboardingAnalytics into a function that can be passed around and called
 * later, reusing the captured component, qualifier and parameter supplier.
 */
package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.analytics.onboarding.OnboardingAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [OnboardingAnalytics] from the Koin scope of [callbacks].
 */
class ShopfrontFragmentInjectOnboardingAnalytics(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : () -> OnboardingAnalytics {
    /**
     * Each call repeats the scope lookup and the resolution.
     */
    override fun invoke(): OnboardingAnalytics =
        callbacks.getKoinScope().get(OnboardingAnalytics::class, qualifier, function)
}
