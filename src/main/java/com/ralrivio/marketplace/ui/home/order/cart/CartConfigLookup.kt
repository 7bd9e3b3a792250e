/*
 * Defers a ConfigRepository2 lookup: construction only stores the component, qualifier and
 * parameter factory, and Koin is queried only when invoke runs.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.content.ComponentCallbacks
import com.ralrivio.marketplace.data.ConfigRepository2
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves ConfigRepository2 from Koin with the given qualifier and parameters.
internal class CartConfigLookup(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?) : Function0<ConfigRepository2> {
    private val callbacks = callbacks
    private val qualifier = qualifier
    private val parameters = parameters
    override fun invoke(): ConfigRepository2 {
        // Each call queries the scope afresh; this class keeps no result, and a null qualifier or
        // parameters function passes straight through.
        return callbacks.getKoinScope().get<ConfigRepository2>(qualifier, parameters)
    }
}
