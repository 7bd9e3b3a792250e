package com.ralrivio.marketplace

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailFragment
import com.ralrivio.marketplace.ui.home.merchant.detail.SimilarToAdapter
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
 * Job: view a merchant and favourite it. From the marketplace home (the main graph's global action) a tap on a
 * nearby merchant opens its screen with the details the local backend holds for it and the merchants similar to
 * it; the toolbar's favourite action adds it to the user's favourites on the backend.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantDetailTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aMerchantTappedOnTheHomeShowsItsDetailsAndIsFavourited() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("MerchantDetailTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<LocationCacheDelegate>().changePickupAddressForMarketplace(
            AddressDomain("1 Harbourfront Walk", "", "1.2644", "103.8222", "", "", null, tradeName = "Harbourfront"),
        )
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(com.obsatix.comfort.R.id.actionGlobalMpHomeFragment)

        fun shownView() = host.childFragmentManager.primaryNavigationFragment?.view
        fun shown() = shownView()?.let(::texts).orEmpty()
        waitFor { "Harbour Noodle House" in shown() }
        // A nearby merchant opens from its picture (the row itself opens only the other sections' merchants).
        var row: View? = views(shownView()!!).first { it is TextView && it.text.toString() == "Harbour Noodle House" }
        while (row != null && row.findViewById<View>(R.id.merchant_image_container) == null) row = row.parent as? View
        row!!.findViewById<View>(R.id.merchant_image_container).performClick()

        fun onMerchant() = host.childFragmentManager.primaryNavigationFragment is MerchantDetailFragment
        waitFor { onMerchant() && "1 Harbourfront Walk" in shown() }
        assertEquals(R.id.merchantDetailFragment, host.navController.currentDestination?.id)
        assertTrue(shown().toString(), "Harbour Noodle House" in shown())
        // The similar merchants: those sharing a cuisine with it, nearest first.
        val screen = host.childFragmentManager.primaryNavigationFragment as MerchantDetailFragment
        fun similar() = (screen.binding.rvSimilar.adapter as SimilarToAdapter).currentList.map { it.title }
        waitFor { similar().isNotEmpty() }
        assertEquals(screen.viewModel.similarToStateFlow.value.toString(), listOf("Jurong Laksa Stall", "Changi Kopi Corner"), similar())

        val toolbar = views(shownView()!!).filterIsInstance<MaterialToolbar>().first()
        toolbar.menu.performIdentifierAction(R.id.favourite, 0)
        waitFor { "m-100" in backend.marketplaceMerchants.favourites }
        assertEquals(setOf("m-100"), backend.marketplaceMerchants.favourites.toSet())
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
