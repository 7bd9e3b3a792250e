/*
 * Supplies a ConfigRepository2 on each invoke by passing its class, the optional qualifier and the
 * parameter function to KoinScopes.koinOf for the stored component.
 */
package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.ConfigRepository2
import unnamed.KoinScopes
import org.koin.core.qualifier.Qualifier

class ConfigRepository2Lazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> Any?)?
) : () -> ConfigRepository2 {
    override fun invoke(): ConfigRepository2 =
        KoinScopes.koinOf(callbacks).g(ConfigRepository2::class, qualifier, function)
}
