package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.KoinScopes
import unnamed.RootDetector
import org.koin.core.qualifier.Qualifier as y76

class RootDetectorLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: y76?,
    private val function: (() -> Any?)?
) : () -> RootDetector {
    /**
     * Resolved from Koin on every call, with the given qualifier and function.
     */
    override fun invoke(): RootDetector =
        KoinScopes.koinOf(callbacks).g(RootDetector::class, qualifier, function)
}
