/*
 * Supplies Prefs from the Koin scope of the stored ComponentCallbacks on each invocation, with the
 * optional qualifier and parameter supplier passed straight to get.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.core.prefs.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinPrefsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Koin fails the call if no Prefs definition fits the qualifier.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Prefs>(qualifier, function)
}
