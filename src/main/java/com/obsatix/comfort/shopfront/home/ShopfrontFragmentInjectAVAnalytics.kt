/*
 * Wraps a Koin lookup of AVAnalytics as a zero-argument function bound to one component's scope,
 * qualifier and parameter supplier.
 */
package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.analytics.av.AVAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AVAnalytics] from the Koin scope of [callbacks].
 */
class ShopfrontFragmentInjectAVAnalytics(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : () -> AVAnalytics {
    /**
     * The scope is fetched on every call, not once at construction.
     */
    override fun invoke(): AVAnalytics =
        callbacks.getKoinScope().get(AVAnalytics::class, qualifier, function)
}
