/*
 * Returns the ViewModelStore of whatever owner ownerProducer yields, calling the producer anew on
 * each invocation.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VerifyInfoViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
