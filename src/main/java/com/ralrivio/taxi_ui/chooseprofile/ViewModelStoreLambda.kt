/*
 * Resolves the ViewModelStore lazily: each invoke calls ownerProducer and reads that owner's
 * viewModelStore.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
