/*
 * Turns pairing-screen requests into navigation calls on the injected NavTrigger, each deferred
 * with launchWhenResumed so it runs only once the owner of the given scope is resumed. Street hail
 * goes by a raw destination id through navigateTo, and the two active-booking routes go by
 * generated directions.
 */
package com.obsatix.comfort.navigator.taxi

import android.os.Parcelable
import androidx.lifecycle.LifecycleCoroutineScope
import com.obsatix.comfort.R
import com.ralrivio.navigation.keys.ActiveBookingChangePaymentKey
import com.ralrivio.navigation.keys.ActiveBookingKey
import com.ralrivio.navigation.keys.StreetHailKey
import com.ralrivio.navigation.utils.NavTrigger
import unnamed.PairingNavigation
import unnamed.Logger
import unnamed.PairingFragmentDirections

class PairingNavigator(
    private val navTrigger: NavTrigger
) : PairingNavigation {

    override fun toStreetHailWhenResumed(scope: LifecycleCoroutineScope, key: StreetHailKey) {
        // The block suspends until the lifecycle reaches RESUMED, so a request made while the
        // screen is in the background is carried out when it comes back instead of being dropped.
        scope.launchWhenResumed {
            navigateTo(
                R.id.action_pairingFragment_to_streetHailFragment,
                key,
            )
        }
    }

    override fun toActiveBookingWhenResumed(
        scope: LifecycleCoroutineScope,
        key: ActiveBookingKey
    ) {
        scope.launchWhenResumed {
            navTrigger.navigate(PairingFragmentDirections.actionToActiveBooking(key))
        }
    }

    override fun toActiveBookingChangePaymentWhenResumed(
        scope: LifecycleCoroutineScope,
        key: ActiveBookingChangePaymentKey
    ) {
        scope.launchWhenResumed {
            // Only this route catches failures: any exception from navigate is logged and the
            // coroutine ends without moving on.
            try {
                navTrigger.navigate(PairingFragmentDirections.actionToActiveBookingChangePayment(key))
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Passes the id and optional Parcelable arguments straight to navigateToDestination;
     * toStreetHailWhenResumed uses it with the street hail key.
     */
    fun navigateTo(destinationId: Int, args: Parcelable?) {
        navTrigger.navigateToDestination(destinationId, args)
    }

}
