/*
 * Supplies an AdyenRedirectFlow from Koin when invoked, using the scope tied to the given
 * ComponentCallbacks plus an optional qualifier and parameters factory.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.core.state.AdyenRedirectFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinAdyenRedirectFlowProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Both the scope and the lookup are resolved on each call, never at construction.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<AdyenRedirectFlow>(qualifier, function)
}
