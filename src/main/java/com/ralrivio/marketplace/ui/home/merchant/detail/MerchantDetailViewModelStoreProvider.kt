/*
 * Calls the producer on each invocation and returns its view model store, and the produced object
 * must be a ViewModelStoreOwner or the cast throws.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

internal class MerchantDetailViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
