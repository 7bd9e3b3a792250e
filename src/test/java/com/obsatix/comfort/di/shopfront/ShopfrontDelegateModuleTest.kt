package com.obsatix.comfort.di.shopfront

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.shopfront.home.ShopfrontViewModel
import com.ralrivio.ngp.car_ride_ui.util.delegates.ODRDTripDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * The home's view model comes out of the start's Koin modules (the shop front delegate module joined), and its
 * active-ride journey sharing falls back to "no session" when the trip platform can't be reached: the caller is told
 * with a null session, and a new request for the same trip starts over rather than counting as a duplicate.
 */
@RunWith(RobolectricTestRunner::class)
class ShopfrontDelegateModuleTest {
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun theStartBuildsTheHomeViewModelAndJourneySharingFailsToNoSession() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        System.clearProperty("comfort.fleetengine.url") // no trip platform (Fleet Engine) to reach
        FakeAndroidKeyStore.install()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val koin = GlobalContext.get()

        assertNotNull(koin.get<ShopfrontViewModel>())

        val delegate = koin.get<ODRDTripDelegate>()
        val sessions = mutableListOf<Any?>()
        repeat(2) {
            delegate.startJourneySharingSession("trip-1", "job-1") { sessions += it }
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf(null, null), sessions)
        assertFalse(delegate.hasActiveJourneySharingSession())
    }
}
