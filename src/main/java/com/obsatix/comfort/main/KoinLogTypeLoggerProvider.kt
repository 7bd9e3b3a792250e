/*
 * Returns a LogTypeLogger from Koin when called, taking the scope from the given
 * ComponentCallbacks and forwarding the optional qualifier and parameters function.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.core.util.logs.LogTypeLogger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinLogTypeLoggerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * A null parameters function means the definition is resolved without injected parameters.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<LogTypeLogger>(qualifier, function)
}
