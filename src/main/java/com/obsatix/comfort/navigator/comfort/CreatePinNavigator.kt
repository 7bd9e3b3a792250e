/*
 * Sends a failed PIN setup to the shared failure screen via GlobalNavigator, with a SetupPin
 * failure key that tells that screen the cause.
 */
package com.obsatix.comfort.navigator.comfort

import com.ralrivio.navigation.keys.FailureKey
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

class CreatePinNavigator(
    private val globalNavigator: GlobalNavigator,
) : ComfortNavigator.CreatePin {

    override fun openSetupPinFailure() {
        globalNavigator.toFailure(FailureKey(FailureKey.Type.SetupPin))
    }
}
