/*
 * Supplies a FeatureRepository on each invoke by passing its class, the optional qualifier and the
 * parameter function to KoinScopes.koinOf for the held component.
 */
package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import unnamed.FeatureRepository
import unnamed.KoinScopes
import org.koin.core.qualifier.Qualifier

class FeatureRepositoryLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> Any?)?
) : () -> FeatureRepository {
    override fun invoke(): FeatureRepository =
        KoinScopes.koinOf(callbacks).g(FeatureRepository::class, qualifier, function)
}
