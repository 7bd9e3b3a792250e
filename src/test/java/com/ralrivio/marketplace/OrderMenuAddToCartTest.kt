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
import com.ralrivio.marketplace.ui.home.order.MenuDetailsBottomSheetFragment
import com.ralrivio.marketplace.ui.home.order.OrderMenuFragment
import com.ralrivio.marketplace.ui.home.order.cart.CartFragment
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
 * Job: order from a merchant. From the marketplace home a merchant's "order" button opens its outlet menu (the
 * local backend's take-away menu by category); an item tapped opens its details sheet, "add to cart" puts it in
 * the cart, the menu's cart button counts it and opens the cart with it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderMenuAddToCartTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun anItemOfTheOutletMenuIsAddedToTheCart() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("OrderMenuAddToCartTest", "crash", e) }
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
        var row: View? = views(shown()!!.view!!).first { it is TextView && it.text.toString() == "Harbour Noodle House" }
        while (row != null && row.findViewById<View>(R.id.merchant_image_container) == null) row = row.parent as? View
        row!!.findViewById<View>(R.id.merchant_image_container).performClick()
        waitFor { (shown() as? MerchantDetailFragment)?.marketplaceMerchant != null }

        (shown() as MerchantDetailFragment).binding.layoutMerchantActions.orderLayout.performClick()
        waitFor { shown() is OrderMenuFragment && "Wonton Noodles" in texts() }
        assertEquals(R.id.orderMenuFragment, host.navController.currentDestination?.id)
        // Today's categories of the outlet's take-away menu, in their order: the dine-in-only item is not on it.
        val menu = texts()
        assertEquals(listOf("Iced Lemon Tea", "Dry Ban Mian", "Wonton Noodles"),
            menu.filter { it in setOf("Iced Lemon Tea", "Dry Ban Mian", "Wonton Noodles", "Dine-in Hot Pot") })

        var item: View? = views(shown()!!.view!!).first { it is TextView && it.text.toString() == "Wonton Noodles" }
        while (item != null && item.findViewById<View>(R.id.overlay) == null) item = item.parent as? View
        item!!.findViewById<View>(R.id.overlay).performClick()
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<MenuDetailsBottomSheetFragment>().firstOrNull()
        waitFor { sheet()?.view?.let(::texts).orEmpty().contains("Wonton Noodles") }
        sheet()!!.requireView().findViewById<View>(R.id.btnAddToCart).performClick()

        waitFor { sheet() == null && (shown() as OrderMenuFragment).requireView().findViewById<TextView>(R.id.tvCount).text == "1" }
        shown()!!.requireView().findViewById<View>(R.id.btnViewCart).performClick()
        waitFor { shown() is CartFragment && "Wonton Noodles" in texts() }
        assertEquals(listOf("Wonton Noodles"), texts().filter { it == "Wonton Noodles" })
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
