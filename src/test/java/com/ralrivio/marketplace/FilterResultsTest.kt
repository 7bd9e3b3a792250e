package com.ralrivio.marketplace

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.obsatix.comfort.FakeAndroidKeyStore
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.delegate.LocationCacheDelegate
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.marketplace.ui.home.FilterCardAdapter
import com.ralrivio.marketplace.ui.home.filters.FiltersFragment
import com.ralrivio.marketplace.ui.home.filters.result.FilteredResultFragment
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
 * Job: filter merchants. The home's filter row (the cuisines the local backend serves) opens the filters screen from
 * its first chip; a cuisine checked and applied lists the merchants of that cuisine near the picked address.
 */
@RunWith(RobolectricTestRunner::class)
class FilterResultsTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aCheckedCuisineListsItsMerchants() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("FilterResultsTest", "crash", e) }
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
        fun filterRow() = shown()?.view?.let(::views).orEmpty().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is FilterCardAdapter }
        waitFor { "Noodles" in texts() && filterRow()?.findViewHolderForAdapterPosition(0) != null }
        filterRow()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitFor { shown() is FiltersFragment && "Noodles" in texts() }
        assertEquals(listOf("Cafe", "Chinese", "Indian", "Noodles", "Western"),
            views(shown()!!.requireView()).filterIsInstance<CheckBox>().map { it.text.toString() })
        views(shown()!!.requireView()).filterIsInstance<CheckBox>().first { it.text.toString() == "Noodles" }.performClick()
        waitFor { shown()!!.requireView().findViewById<View>(R.id.applyButton).isEnabled }
        shown()!!.requireView().findViewById<View>(R.id.applyButton).performClick()

        waitFor { shown() is FilteredResultFragment && "Harbour Noodle House" in texts() }
        assertEquals(R.id.filteredResultsFragment, host.navController.currentDestination?.id)
        // Within the screen's default 4 km of the picked address: the noodle stall in Jurong is farther.
        assertEquals(listOf("Harbour Noodle House"), texts().filter { it in merchantNames })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    private val merchantNames = setOf("Harbour Noodle House", "Orchard Curry Leaf", "Marina Bay Bistro", "Changi Kopi Corner", "Jurong Laksa Stall")

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        check(condition()) { "timed out waiting" }
    }
}
