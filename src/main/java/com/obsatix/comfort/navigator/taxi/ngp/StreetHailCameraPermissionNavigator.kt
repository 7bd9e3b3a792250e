/*
 * Routes from the street-hail camera-permission screen to the street-hail screen with default
 * StreetHailArgs, popping the camera-permission fragment inclusively so that Back does not return
 * to the permission prompt.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import androidx.navigation.NavOptions
import com.obsatix.comfort.R
import com.ralrivio.navigation.TaxiNavGraphDirections
import com.ralrivio.navigation.keys.StreetHailArgs
import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.utils.NavTrigger

internal class StreetHailCameraPermissionNavigator(
    private val navTrigger: NavTrigger
) : ComfortNavigator.StreetHailCameraPermission {
    override fun navigateToStreetHail() {
        navTrigger.navigate(
            directions = TaxiNavGraphDirections.toNgpStreetHail(key = StreetHailArgs()),
            navOptions = NavOptions.Builder().setPopUpTo(R.id.ngpCameraPermissionFragment, inclusive = true).build()
        )
    }
}
