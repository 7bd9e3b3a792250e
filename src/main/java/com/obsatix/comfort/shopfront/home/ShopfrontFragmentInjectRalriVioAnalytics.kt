/*
 * Supplies RalriVioAnalytics on demand by resolving it from the Koin scope of the captured
 * component with the stored qualifier and parameters.
 */
package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [RalriVioAnalytics] from the Koin scope of [callbacks].
 */
class ShopfrontFragmentInjectRalriVioAnalytics(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : () -> RalriVioAnalytics {
    /**
     * Nothing is resolved at construction; each invocation looks up the scope again.
     */
    override fun invoke(): RalriVioAnalytics =
        callbacks.getKoinScope().get(RalriVioAnalytics::class, qualifier, function)
}
