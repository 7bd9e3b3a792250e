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
import com.ralrivio.marketplace.ui.home.order.status.OrderStatusFragment
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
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
import stubs.backend.PaymentRoutes
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Job: track an order's status. The cart (home, merchant, its menu) with the rider's saved card: "pay now" opens the
 * order status screen, which places the order; after its cancel window it pays the cart by card at the local
 * backend and, once the backend answers the order as the outlet has it, shows it placed.
 */
@RunWith(RobolectricTestRunner::class)
class OrderStatusTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theOrderPaidByCardIsShownPlacedOnceTheOutletHasIt() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("OrderStatusTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<LocationCacheDelegate>().changePickupAddressForMarketplace(
            AddressDomain("1 Harbourfront Walk", "", "1.2644", "103.8222", "", "", null, tradeName = "Harbourfront"),
        )
        // The rider's saved card: on the device and held by the payment service under its reference.
        backend.payments.cards["CC-7"] = PaymentRoutes.Card("CC-7", "4111********1111", 12, 2030, "TAN AH KOW", "VISA", "1", "CREDIT CARD")
        val db = GlobalContext.get().get<ComfortDb>()
        thread { db.creditCardDao().saveCreditCard(CreditCardEntity("CC-7", "4111********1111", "12", "2030", "TAN AH KOW", "VISA", deefault = true)) }.join()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host.navController.navigate(com.obsatix.comfort.R.id.actionGlobalMpHomeFragment)

        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun screenTexts() = shown()?.view?.let(::texts).orEmpty()
        waitFor { "Harbour Noodle House" in screenTexts() }
        clickAbove(shown()!!.requireView(), "Harbour Noodle House", R.id.merchant_image_container)
        waitFor { (shown() as? MerchantDetailFragment)?.marketplaceMerchant != null }
        (shown() as MerchantDetailFragment).binding.layoutMerchantActions.orderLayout.performClick()
        waitFor { shown() is OrderMenuFragment && "Wonton Noodles" in screenTexts() }
        clickAbove(shown()!!.requireView(), "Wonton Noodles", R.id.overlay)
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<MenuDetailsBottomSheetFragment>().firstOrNull()
        waitFor { sheet()?.view?.let(::texts).orEmpty().contains("Wonton Noodles") }
        sheet()!!.requireView().findViewById<View>(R.id.btnAddToCart).performClick()
        waitFor { sheet() == null && (shown() as OrderMenuFragment).requireView().findViewById<TextView>(R.id.tvCount).text == "1" }
        shown()!!.requireView().findViewById<View>(R.id.btnViewCart).performClick()
        fun total() = (shown() as? CartFragment)?.binding?.grandTotalText?.text?.toString()
        waitFor { total() == "Order amount 6.5" }

        val pay = (shown() as CartFragment).binding.confirmAndPayButton
        waitFor { pay.isEnabled }
        pay.performClick()

        // The placing screen pays the cart after its cancel window, then asks the outlet for the order.
        waitFor { shown() is OrderStatusFragment && "Order now placed" in screenTexts() }
        assertEquals(R.id.orderStatusFragment, host.navController.currentDestination?.id)
        val paid = backend.marketplace.carts.values.single { it.payment != null }
        assertEquals(6.5, paid.payment!!.get("amount").asDouble, 1e-9)
        assertEquals(listOf("QUEUED"), paid.orders.map { it.status })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Clicks the view [id] of the row (or card) that shows [text] in [root]. */
    private fun clickAbove(root: View, text: String, id: Int) {
        var view: View? = views(root).first { it is TextView && it.text.toString() == text }
        while (view != null && view.findViewById<View>(id) == null) view = view.parent as? View
        view!!.findViewById<View>(id).performClick()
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
