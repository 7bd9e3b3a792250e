package com.obsatix.comfort

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.obsatix.comfort.databinding.FragmentSplashBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * What the start shows rests on these resources: the libraries' res merged with the app's (the app theme is a
 * Material one), the splash layout, and the main graph (given to aapt1 as xml, read as R.navigation).
 */
@RunWith(RobolectricTestRunner::class)
class StartResourcesTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()

    @Test
    fun splashLayoutInflatesUnderTheAppTheme() {
        activity.setTheme(R.style.Theme_Comfort)
        val splash = FragmentSplashBinding.inflate(LayoutInflater.from(activity))
        activity.setContentView(splash.root)
        // a library layout, by the library's own R id (Material views check the theme)
        LayoutInflater.from(activity).inflate(com.google.android.material.R.layout.design_bottom_sheet_dialog, null)
    }

    @Test
    fun mainGraphStartsOnTheSplash() {
        val navController = NavController(activity)
        navController.navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
        navController.navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        val graph = navController.navInflater.inflate(R.navigation.taxi_nav_graph)
        assertEquals(R.id.splashFragment, graph.startDestinationId)
        assertEquals(R.id.loginFragment, graph.getAction(R.id.action_global_loginFragment)?.destinationId)
        assertEquals(R.id.maintenanceFragment, graph.getAction(R.id.action_to_maintenanceFragment)?.destinationId)
    }
}
