/*
 * Defers a call to op4.a until invoked, passing the current owner, the BookingViewModel class, the
 * stored qualifier, parameters and scope, with null fifth.
 */
package com.ralrivio.taxi_ui.booking

import androidx.lifecycle.s
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import unnamed.op4

class BookingFragmentViewModelFactoryLambda(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
    private val scope: Scope
) : () -> s.b {
    override fun invoke(): s.b = op4.a(
        ownerProducer(),
        BookingViewModel::class,
        qualifier,
        parameters,
        null,
        scope
    )
}
