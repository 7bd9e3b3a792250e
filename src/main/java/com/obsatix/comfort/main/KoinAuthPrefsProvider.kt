/*
 * Acts as a no-argument function that resolves AuthPrefs from the Koin scope of the given
 * ComponentCallbacks, forwarding the optional qualifier and parameter supplier to get.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.core.common.AuthPrefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinAuthPrefsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Koin throws if no AuthPrefs definition matches the qualifier.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<AuthPrefs>(qualifier, function)
}
