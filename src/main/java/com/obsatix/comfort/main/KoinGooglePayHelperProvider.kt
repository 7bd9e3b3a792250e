/*
 * Provides a GooglePayHelper by asking the Koin scope behind the given ComponentCallbacks each
 * time it runs, forwarding the qualifier and optional parameter supplier unchanged.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.payment.util.GooglePayHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinGooglePayHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Nothing is stored here, so each call performs a new lookup.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<GooglePayHelper>(qualifier, function)
}
