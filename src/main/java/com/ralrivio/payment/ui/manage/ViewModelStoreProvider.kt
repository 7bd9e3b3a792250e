/*
 * Returns the ViewModelStore of the owner produced on each call, throwing ClassCastException if
 * that owner is not a ViewModelStoreOwner.
 */
package com.ralrivio.payment.ui.manage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: Function0<Any>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().let { (it as ViewModelStoreOwner).viewModelStore }
    }
}
