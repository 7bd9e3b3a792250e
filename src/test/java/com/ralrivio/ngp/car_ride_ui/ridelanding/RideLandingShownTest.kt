package com.ralrivio.ngp.car_ride_ui.ridelanding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.FakeAndroidKeyStore
import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.main.CarRideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.io.File

/**
 * Job: open car rides. The car ride host (started as the app starts it, Koin and all, against the local backend)
 * shows its graph's start, the ride landing screen, with its view model from ngpCarRideUiModule.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RideLandingShownTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theCarRideHostOpensOnTheRideLanding() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("RideLandingShownTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // the car ride host runs in NGP mode only (it closes itself otherwise): the remote flag is on
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("ngp_enabled" to true)); activate() }
        val activity = Robolectric.buildActivity(CarRideActivity::class.java).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue("shown: $shown", shown is RideLandingFragment)
        assertTrue(shown!!.isResumed)
        assertEquals(emptyList<Throwable>(), crashes)

        // Its start path chose the payment to show (no saved default: cash) and it renders the
        // welcome line from the view model's customer name.
        @Suppress("UNCHECKED_CAST")
        val viewModel = (RideLandingFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(shown) as Lazy<RideLandingViewModel>).value
        assertTrue("payment: ${viewModel.viewState.selectedPayment.value}", viewModel.viewState.selectedPayment.value is CashDomain)
        compose.onNodeWithText(activity.getString(R.string.ride_landing_title)).assertExists()
        compose.onNodeWithText(
            activity.getString(R.string.ride_landing_welcome_format, viewModel.viewState.customerName.value ?: "")
        ).assertExists()

        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/ride-landing.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The app's navigators, resolved from Koin inside the car ride host, drive the host's own graph
        // (the host publishes its NavController under the key they read).
        org.koin.core.context.GlobalContext.get().get<com.ralrivio.navigation.router.navigator.GlobalNavigator>().toManageFavorites()
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(R.id.ngpManageFavouritesFragment, host.navController.currentDestination?.id)
    }
}
