/*
 * Acts as a deferred getter for RefreshTokenFlow that queries the Koin scope of the given
 * ComponentCallbacks, using the optional qualifier and parameters function.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.ngp.core_network.utils.RefreshTokenFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinRefreshTokenFlowProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * The scope is obtained from callbacks on every call rather than captured at construction.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<RefreshTokenFlow>(qualifier, function)
}
