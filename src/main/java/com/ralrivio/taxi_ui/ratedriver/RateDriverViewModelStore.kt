/*
 * Gives the ViewModelStore of whatever owner the function returns at each invoke.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.lifecycle.ViewModelStore
import unnamed.ViewModelOwner

class RateDriverViewModelStore(
    private val owner: () -> ViewModelOwner
) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore {
        return owner().viewModelStore
    }
}
