package com.ralrivio.marketplace

import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailFragment
import com.ralrivio.marketplace.ui.home.merchant.search.MerchantSearchFragment
import com.google.android.material.textfield.TextInputEditText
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
 * Job: search the marketplace. The home's search opens the merchant search; a keyword typed lists the merchants
 * whose name holds it (the local backend's search), and a result opens that merchant's screen.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantSearchTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aKeywordListsTheMatchingMerchantsAndOneOpens() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("MerchantSearchTest", "crash", e) }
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
        shown()!!.requireView().findViewById<View>(R.id.rlGlobalSearch).performClick()
        waitFor { shown() is MerchantSearchFragment && shown()!!.view != null }
        assertEquals(R.id.merchantSearchFragment, host.navController.currentDestination?.id)

        views(shown()!!.requireView()).filterIsInstance<TextInputEditText>().single().setText("laksa")
        waitFor { "Jurong Laksa Stall" in texts() }
        assertTrue(texts().toString(), "Jurong Laksa Stall" in texts() && "Harbour Noodle House" !in texts())

        var row: View? = views(shown()!!.requireView()).first { it is TextView && it.text.toString() == "Jurong Laksa Stall" }
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        row!!.performClick()
        waitFor { (shown() as? MerchantDetailFragment)?.marketplaceMerchant != null }
        assertEquals("m-104", (shown() as MerchantDetailFragment).marketplaceMerchant?.id)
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
