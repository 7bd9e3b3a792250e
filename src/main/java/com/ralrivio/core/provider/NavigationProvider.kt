/*
 * Contract for going back, starting in-app updates and opening a store listing.
 */
package com.ralrivio.core.provider

interface NavigationProvider {
    fun goBack()
    fun handleInAppUpdate(updateType: Int, packageName: String)
    fun openPlayStore(packageName: String)
}
