/*
 * Supplies a Visitor on each invoke by passing its class, the optional qualifier and the parameter
 * function to KoinScopes.koinOf for the component.
 */
package com.obsatix.comfort.main

import android.content.ComponentCallbacks
import com.bridador.flagship.visitor.Visitor
import unnamed.KoinScopes
import org.koin.core.qualifier.Qualifier

class VisitorLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> Any?)?
) : () -> Visitor {
    override fun invoke(): Visitor =
        KoinScopes.koinOf(callbacks).g(Visitor::class, qualifier, function)
}
