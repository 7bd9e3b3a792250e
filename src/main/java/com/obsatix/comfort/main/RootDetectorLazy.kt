/*
 * Supplies a RootDetector on each invoke by passing its class, the optional qualifier and the
 * parameter function to KoinScopes.koinOf for the component.
 */
package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.KoinScopes
import unnamed.RootDetector
import org.koin.core.qualifier.Qualifier

class RootDetectorLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> Any?)?
) : () -> RootDetector {
    override fun invoke(): RootDetector =
        KoinScopes.koinOf(callbacks).g(RootDetector::class, qualifier, function)
}
