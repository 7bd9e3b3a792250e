package com.ralrivio.marketplace

import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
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
import com.ralrivio.marketplace.ui.home.bannerdetails.BannerDetailsFragment
import com.ralrivio.marketplace.ui.tnc.TAndCBottomSheetFragment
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
 * Jobs: the home's featured banners, then the marketplace terms. A tap on one of the explore banners opens its details,
 * fetched from the local backend by the banner's id: its title and the summary drawn from its rich-text description;
 * its terms open the terms sheet with the banner's own terms.
 */
@RunWith(RobolectricTestRunner::class)
class BannerDetailsTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aTappedBannerShowsItsDetailsAndItsTerms() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("BannerDetailsTest", "crash", e) }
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
        waitFor { "Lunch deals near you" in texts() }
        var card: View? = views(shown()!!.requireView()).first { it is TextView && it.text.toString() == "Lunch deals near you" }
        while (card != null && card.parent !is RecyclerView) card = card.parent as? View
        val now = SystemClock.uptimeMillis()
        card!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1f, 1f, 0))

        waitFor { shown() is BannerDetailsFragment && texts().any { it.trim() == "Set lunches from 6 dollars" } }
        assertEquals(R.id.bannerDetailsFragment, host.navController.currentDestination?.id)
        assertEquals(true, "Lunch deals near you" in texts())

        shown()!!.requireView().findViewById<View>(R.id.tvTandC).performClick()
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<TAndCBottomSheetFragment>().firstOrNull()
        waitFor { sheet()?.view?.let(::texts).orEmpty().any { it.trim() == "One set lunch per order, weekdays only" } }
        assertEquals(R.id.tAndCBottomSheetFragment, host.navController.currentDestination?.id)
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
        check(condition()) { "timed out waiting" }
    }
}
