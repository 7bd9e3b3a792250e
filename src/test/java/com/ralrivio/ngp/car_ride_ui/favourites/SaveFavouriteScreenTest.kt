/*
 * Drives the full app activity through saving a new place, end to end against the local stub
 * backend, with Compose test finders and the activity's navigation controller. The test applies
 * the stub URL, installs test doubles and a crash collector, and starts the content providers. It
 * builds MainActivity, then moves from shopfront to manage favourites, to search and to the save
 * screen. It checks destinations by polling the main looper, then checks the stub's stored
 * favourite and the listed name. Teardown stops Koin and clears the crash handler so the next test
 * starts clean.
 */
package com.ralrivio.ngp.car_ride_ui.favourites

import android.util.Log
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.navigation.router.map.ComfortNavMap
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting

/**
 * Job: save a new place. From the home's saved-places entry the manage-favourites screen opens; its "add new place"
 * row opens the search screen, the place found at the local backend opens the save screen, and the name given there
 * is saved at the backend, after which the rider is back on the manage-favourites screen with the place listed.
 */
@RunWith(RobolectricTestRunner::class)
class SaveFavouriteScreenTest {
    /**
     * The empty rule creates no activity; it finds the Compose content of the activity Robolectric
     * builds below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started at construction, but its URL is applied inside the test, before the activity is
     * built.
     */
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        // The app's start-up starts Koin globally, and starting it again in a later test would
        // fail while it is still running.
        stopKoin()
        // Restores the default handler so the crash collector does not outlive this test.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aPlaceFoundBySearchIsSavedUnderItsNewName() {
        // Must come before the activity is built, so the app's network clients are made with the
        // stub's base URL.
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions from any thread are collected here and asserted empty at the end, so
        // a crash in a background launch fails the test.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("SaveFavouriteScreenTest", "crash", e) }
        // Both providers are set up before the activity is built, so their initialisation has run
        // when the app starts. The first is given its authority string.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The activity must hold exactly one NavHostFragment; its controller is how every step is
        // observed.
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(R.id.action_global_toShopfront)
        waitFor { host.navController.currentDestination?.id == R.id.shopfrontFragment }

        // the home's "add saved place" tap
        GlobalContext.get().get<ComfortNavMap>().shopFrontRoute.openManageFavorites()
        waitFor { host.navController.currentDestination?.id == R.id.ngpManageFavouritesFragment }
        compose.onNodeWithText(activity.getString(R.string.add_new_place_label)).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.searchLocationFragment }

        // On the search screen the first node that accepts text input is taken as the search
        // field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Raffles")
        // runCatching turns the failed assertExists into false, so the wait keeps polling until
        // the stub's result is shown.
        waitFor { runCatching { compose.onNodeWithText("Raffles Place MRT").assertExists() }.isSuccess }
        compose.onNodeWithText("Raffles Place MRT").performClick()
        waitFor { host.navController.currentDestination?.id == R.id.ngpSaveFavouriteFragment }

        // On the save screen the first text field is the place's name.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Gym")
        compose.onNodeWithText(activity.getString(R.string.edit_saved_place_btn_save)).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.ngpManageFavouritesFragment }

        // The stub must hold exactly one favourite, carrying the typed name, the addrRef of the
        // search result and the OTHER type.
        val saved = backend.favouriteRoutes.favourites.values.single()
        assertEquals("Gym", saved.get("dispName").asString)
        assertEquals("NGP-RAFFLES", saved.get("addrRef").asString)
        assertEquals("OTHER", saved.get("favType").asString)
        waitFor { runCatching { compose.onNodeWithText("Gym").assertExists() }.isSuccess }
        // This waitFor does not fail on timeout, so the explicit assertExists is what fails the
        // test if "Gym" never shows.
        compose.onNodeWithText("Gym").assertExists()
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Each turn advances the looper clock by 200 ms and sleeps 50 ms, for up to 30 seconds of wall
     * time. On timeout it returns silently, and the caller's next assertion reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}
