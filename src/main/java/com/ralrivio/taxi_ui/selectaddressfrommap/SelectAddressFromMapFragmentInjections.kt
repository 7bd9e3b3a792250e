/*
 * Function-object providers supply a Koin-resolved FragmentDependency, the fragment's arguments,
 * the fragment itself as view model owner, and the factory and store for
 * SelectAddressFromMapViewModel. Each one implements () -> T, so it can be passed wherever a
 * producer lambda is expected, and its lookup runs at each invoke rather than at construction. The
 * factory and store providers both call their ownerProducer.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import unnamed.FragmentDependency

internal class AppComponentProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : () -> Any {
    /**
     * Resolves from the Koin scope tied to callbacks at each call, forwarding the optional
     * qualifier and parameters.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<FragmentDependency>(FragmentDependency::class, qualifier, parameters)
}

internal class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException when the fragment has no arguments instead of returning null.
     */
    override fun invoke(): Bundle =
        fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

internal class ViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}

internal class SelectAddressFromMapViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * Calls ownerProducer on each invoke and passes no saved state, building the Koin factory
     * within the given scope.
     */
    override fun invoke(): ViewModelProvider.Factory =
        getViewModelFactory(
            owner = ownerProducer(),
            clazz = SelectAddressFromMapViewModel::class,
            qualifier = qualifier,
            parameters = parameters,
            state = null,
            scope = scope
        )
}

internal class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {

    /**
     * Returns the store of whichever owner ownerProducer yields at call time.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
