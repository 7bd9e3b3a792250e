package com.ralrivio.core.base

/**
 * Keys are case-sensitive strings, mixing lower case and camel case.
 */
object PropertyKey {

    /**
     * Used to acquire Fragment or Activity
     * activity: for hosting activity for the implementation of a Fragment
     * */
    const val ACTIVITY = "activity"

    /**
     * Used to acquire & provide the App Navigation Controller - NavController
     * */
    const val NAV_CONTROLLER = "navController"
}
