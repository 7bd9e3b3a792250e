/*
 * Shows the fragment's select-from-map floating button with a remembered handler that launches a
 * coroutine in the fragment's view scope.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralrivio.core.utils.viewScope
import kotlinx.coroutines.launch

internal class PickupDropOffFloatingSelectContent(private val fragment: PickupDropOffFragment) {
    @Composable
    operator fun invoke() {
        val onSelect = remember(fragment) {
            {
                fragment.viewScope().launch {
                    // onMapButtonClicked runs only after hideKeyboardAndDelay returns, within the
                    // same coroutine.
                    fragment.hideKeyboardAndDelay()
                    fragment.viewModel.onMapButtonClicked()
                }
                // The trailing Unit makes the lambda's type () -> Unit rather than () -> Job from
                // launch.
                Unit
            }
        }
        fragment.SelectFromMapFloatingButton(onSelect)
    }
}
