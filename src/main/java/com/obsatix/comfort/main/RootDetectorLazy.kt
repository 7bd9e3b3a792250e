package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.KoinScopes
import unnamed.RootDetector
import unnamed.y76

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
