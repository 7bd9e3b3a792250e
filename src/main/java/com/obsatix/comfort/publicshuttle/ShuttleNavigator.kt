package com.obsatix.comfort.publicshuttle

import com.ralrivio.navigation.router.navigator.GlobalNavigator

/** What the public shuttle screen navigates with: the app's router (it leaves to the shop front). */
fun interface ShuttleNavigator {
    fun router(): GlobalNavigator
}
