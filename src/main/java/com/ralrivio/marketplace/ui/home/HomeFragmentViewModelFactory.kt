/*
 * Builds the ViewModelProvider.Factory for HomeViewModel by handing zz2.a the owner produced at
 * call time, plus the qualifier, parameter producer and Koin scope. It parallels
 * HomeFragmentSharedViewModelFactory, differing only in the ViewModel class requested.
 */
package com.ralrivio.marketplace.ui.home

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import unnamed.zz2

class HomeFragmentViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return zz2.a(
            ownerProducer(),
            HomeViewModel::class,
            qualifier,
            parameters,
            null,
            scope
        )
    }
}
