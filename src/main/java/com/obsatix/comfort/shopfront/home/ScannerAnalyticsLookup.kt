/*
 * Turns a Koin lookup of ScannerAnalytics into a callable that resolves only when invoked, using
 * the callbacks' scope with an optional qualifier and parameter definition.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obsatix.comfort.shopfront.home

import android.content.ComponentCallbacks
import com.obsatix.comfort.scanner.analytic.ScannerAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ScannerAnalyticsLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?,
) : () -> ScannerAnalytics {
    /**
     * Koin's get throws when no definition matches the type and qualifier.
     */
    override fun invoke(): ScannerAnalytics =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = function)
}
