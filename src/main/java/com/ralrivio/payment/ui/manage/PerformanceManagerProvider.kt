/*
 * Resolves PerformanceManager from the Koin scope tied to the given component on each invoke,
 * forwarding the optional qualifier and parameter definition unchanged to the lookup.
 */
package com.ralrivio.payment.ui.manage

import org.koin.core.annotation.KoinInternalApi
import android.content.ComponentCallbacks
import com.ralrivio.core.perf.PerformanceManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PerformanceManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<PerformanceManager> {
    override fun invoke(): PerformanceManager {
        return callbacks.getKoinScope().get(PerformanceManager::class, qualifier, function)
    }
}
