package com.ralrivio.taxi_ui.streethail

import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner as drc
import org.koin.core.qualifier.Qualifier as h09
import unnamed.op4

private class StreetHailViewModelFactory(
    private val ownerProducer: () -> drc,
    private val qualifier: h09?,
    private val parameters: (() -> Any)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {

    /**
     * Same as the shared factory but for StreetHailViewModel; the owner is produced anew on every
     * invoke.
     */
    override fun invoke(): ViewModelProvider.Factory =
        op4.a(
            ownerProducer(),
            StreetHailViewModel::class, 
            qualifier, 
            parameters, 
            null, 
            scope
        )
}
