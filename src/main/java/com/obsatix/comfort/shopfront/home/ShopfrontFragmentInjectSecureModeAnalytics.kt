/*
 * Defers resolving SecureModeAnalytics from Koin until invoked, keeping the component whose scope
 * is searched and the qualifier and parameter supplier to pass along.
 */
package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.ralrivio.analytics.securemode.SecureModeAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [SecureModeAnalytics] from the Koin scope of [callbacks].
 */
class ShopfrontFragmentInjectSecureModeAnalytics(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : () -> SecureModeAnalytics {
    /**
     * The nullable qualifier and parameter function are handed to Koin unchanged.
     */
    override fun invoke(): SecureModeAnalytics =
        callbacks.getKoinScope().get(SecureModeAnalytics::class, qualifier, function)
}
