/*
 * Wraps a deferred NavMap lookup as a Function0: the component's Koin scope is consulted only when
 * invoke is called, not at construction.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.content.ComponentCallbacks
import com.ralrivio.marketplace_data.model.NavMap
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves NavMap from Koin with the given qualifier and parameters.
internal class CartNavMapLookup(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) : Function0<NavMap> {
    private val callbacks = callbacks
    private val qualifier = qualifier
    private val parameters = parameters
    override fun invoke(): NavMap {
        // No result is kept between calls; a null qualifier or parameters function reaches Koin
        // unchanged.
        return callbacks.getKoinScope().get<NavMap>(qualifier, parameters)
    }
}
