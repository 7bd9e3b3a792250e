/*
 * Resolves PushNotiConfigStaleFlow from Koin only when invoked, through the scope of the given
 * ComponentCallbacks, forwarding the optional qualifier and parameters factory unchanged.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.ngp.core_network.utils.PushNotiConfigStaleFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinPushNotiConfigStaleFlowProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * The lookup is repeated per call; whether the same flow object comes back depends on its
     * definition.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<PushNotiConfigStaleFlow>(qualifier, function)
}
