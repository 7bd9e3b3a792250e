/*
 * Does the same for OrderDetailsRepository: each invocation asks the Koin container reached via
 * the callbacks for a matching instance, so a missing definition surfaces as a Koin error only at
 * call time.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.OrderDetailsRepository

class OrderDetailsFragmentSpecialInjectedRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> OrderDetailsRepository {
    override fun invoke(): OrderDetailsRepository = callbacks.getKoin().get(qualifier, parameters)
}
