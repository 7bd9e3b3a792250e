/*
 * Builds the ViewModelProvider.Factory for MainViewModel by passing the store owner, the
 * qualifier, the parameter function and the scope to zz2.a, with null in the fifth argument, and
 * returns its result.
 */
package com.obsatix.comfort.main

import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.zz2

class MainViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> Any?)?,
    private val scope: Scope?
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        zz2.a(owner, MainViewModel::class, qualifier, function, null, scope)
}
