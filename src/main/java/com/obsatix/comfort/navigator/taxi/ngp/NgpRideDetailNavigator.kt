/*
 * Lets the ride details screen open a web page by handing the url and title to GlobalNavigator's
 * web view route.
 */
package com.obsatix.comfort.navigator.taxi.ngp

import com.ralrivio.navigation.router.navigator.ComfortNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator

internal class NgpRideDetailNavigator(
    private val globalNavigator: GlobalNavigator
) : ComfortNavigator.RideDetail {

    override fun openWebPage(url: String, titleService: String) {
        globalNavigator.toWebView(url = url, titleService = titleService)
    }
}
