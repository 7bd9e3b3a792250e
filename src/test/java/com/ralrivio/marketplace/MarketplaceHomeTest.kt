package com.ralrivio.marketplace

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.model.taxi.AddressDomain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.LocalBackendSetting
import java.util.concurrent.TimeUnit

/**
 * Job: the marketplace home. Opened from the app by the main graph's global action, its view models come out of
 * the start's Koin modules, and around the address the user picked it shows the merchants near it from the
 * local backend, nearest first, and the explore banners of its tab.
 */
@RunWith(RobolectricTestRunner::class)
class MarketplaceHomeTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theHomeShowsTheMerchantsNearThePickedAddress() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("MarketplaceHomeTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<LocationCacheDelegate>().changePickupAddressForMarketplace(
            AddressDomain("391 Orchard Road", "", "1.3040", "103.8318", "", "", null, tradeName = "Orchard"),
        )
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(com.obsatix.comfort.R.id.actionGlobalMpHomeFragment)

        fun shown() = host.childFragmentManager.primaryNavigationFragment?.view?.let(::texts).orEmpty()
        waitFor { "Orchard Curry Leaf" in shown() && "Lunch deals near you" in shown() }

        assertEquals(R.id.mpHomeFragment, host.navController.currentDestination?.id)
        val merchants = shown().filter { it in setOf("Orchard Curry Leaf", "Marina Bay Bistro", "Harbour Noodle House") }
        assertTrue(merchants.toString(), merchants.take(2) == listOf("Orchard Curry Leaf", "Marina Bay Bistro"))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}
