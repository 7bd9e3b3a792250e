/*
 * Provides ShopfrontAnalytics on demand by querying the Koin scope of the given
 * ComponentCallbacks, with an optional qualifier and a parameters function evaluated only during
 * lookup.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.analytics.shopfront.ShopfrontAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinShopfrontAnalyticsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Nothing is cached, so each invoke performs its own lookup.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<ShopfrontAnalytics>(qualifier, function)
}
