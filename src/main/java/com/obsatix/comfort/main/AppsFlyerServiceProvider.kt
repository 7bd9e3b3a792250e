/*
 * Supplies an AppsFlyerService from the Koin scope of the given component on each call, passing
 * the optional qualifier and parameters, wherever a () -> AppsFlyerService is expected.
 */
package com.obsatix.comfort.main

import org.koin.core.annotation.KoinInternalApi

import android.content.ComponentCallbacks
import com.ralrivio.analytics.service.AppsFlyerService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AppsFlyerServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<AppsFlyerService> {
    /**
     * Each call performs a new lookup rather than caching the result.
     */
    override fun invoke(): AppsFlyerService =
        callbacks.getKoinScope().get<AppsFlyerService>(qualifier, function)
}
