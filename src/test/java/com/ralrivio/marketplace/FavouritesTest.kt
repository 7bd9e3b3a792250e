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
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailFragment
import androidx.appcompat.widget.Toolbar
import com.ralrivio.marketplace.ui.home.favourites.FavouritesFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Job: my favourite merchants. The home's favourites menu item lists the user's favourites that the local backend
 * holds (through the favourites' remote mediator and the marketplace database); one opens its merchant.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theFavouritesAreListedAndOneOpens() {
        backend.marketplaceMerchants.favourites += listOf("m-102", "m-104")
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("FavouritesTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<LocationCacheDelegate>().changePickupAddressForMarketplace(
            AddressDomain("1 Harbourfront Walk", "", "1.2644", "103.8222", "", "", null, tradeName = "Harbourfront"),
        )
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(com.obsatix.comfort.R.id.actionGlobalMpHomeFragment)

        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun texts() = shown()?.view?.let(::texts).orEmpty()
        waitFor { "Harbour Noodle House" in texts() }
        shown()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_favorites, 0)
        waitFor { shown() is FavouritesFragment && "Marina Bay Bistro" in texts() }
        assertEquals(R.id.favouritesFragment, host.navController.currentDestination?.id)
        assertEquals(listOf("Jurong Laksa Stall", "Marina Bay Bistro"),
            texts().filter { it in setOf("Jurong Laksa Stall", "Marina Bay Bistro", "Harbour Noodle House") })

        var row: View? = views(shown()!!.requireView()).first { it is TextView && it.text.toString() == "Marina Bay Bistro" }
        while (row != null && row.id != R.id.cl_favourite_root) row = row.parent as? View
        row!!.performClick()
        waitFor { (shown() as? MerchantDetailFragment)?.marketplaceMerchant != null }
        assertEquals("m-102", (shown() as MerchantDetailFragment).marketplaceMerchant?.id)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }
}
