/*
 * Supplies a NavMap on demand by calling g on the result of um.a for the given callbacks, passing
 * the qualifier and parameter lambda.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersHolder
import unnamed.NavMap
import unnamed.um
import org.koin.core.qualifier.Qualifier

public class NavMapProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NavMap {
    override fun invoke(): NavMap {
        return um.a(callbacks).g(NavMap::class, qualifier, parameters)
    }
}
