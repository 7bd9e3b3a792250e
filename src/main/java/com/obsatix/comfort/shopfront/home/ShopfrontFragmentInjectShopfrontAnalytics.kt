/*
 * Exposes a function that resolves ShopfrontAnalytics from the Koin scope of the held component,
 * forwarding its qualifier and parameter supplier.
 */
package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.analytics.shopfront.ShopfrontAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ShopfrontAnalytics] from the Koin scope of [callbacks].
 */
class ShopfrontFragmentInjectShopfrontAnalytics(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : () -> ShopfrontAnalytics {
    /**
     * The scope is obtained anew on each invocation rather than cached in this object.
     */
    override fun invoke(): ShopfrontAnalytics =
        callbacks.getKoinScope().get(ShopfrontAnalytics::class, qualifier, function)
}
