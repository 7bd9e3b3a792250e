/*
 * Declares the two tracking calls: splash screen and home-screen view.
 */
package com.obsatix.comfort.splash.analytics

interface SplashAnalytics {
    fun trackSplashScreen()
    fun trackHomeScreenView()
}
