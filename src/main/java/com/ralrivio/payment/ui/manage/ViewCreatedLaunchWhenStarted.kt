/*
 * Collects view-model events into ViewCreatedEventCollector whenever the fragment's view lifecycle
 * is at least the given state.
 */
package com.ralrivio.payment.ui.manage

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend inline fun Fragment.launchWhenStartedEvents(
    state: Lifecycle.State,
    screen: ManagePaymentFragment,
) {
    observeViewCreatedEvents(state, screen)
}

internal suspend fun Fragment.observeViewCreatedEvents(
    state: Lifecycle.State,
    screen: ManagePaymentFragment
) {
    // Collection is cancelled below state and restarted on re-entry; this call suspends until the
    // view lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        ManagePaymentFragment.getViewModelFrom(screen).event.collect(
            ViewCreatedEventCollector(screen)
        )
    }
}
