/*
 * Defers resolution of the GlobalNavigator until invoke, then pulls it from the Koin scope of the
 * given ComponentCallbacks, using the optional qualifier and parameters function.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinGlobalNavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Missing definitions surface here as a Koin exception, not when the provider is built.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<GlobalNavigator>(qualifier, function)
}
