package com.ralrivio.marketplace

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import com.ralrivio.marketplace.ui.home.order.promo.PromoSearchFragment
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
 * Job: apply a promo to a food order. With an item in the cart (home, merchant, its menu), the promo field opens the
 * promo search on the merchant's brand's promotions (the local backend's, those shown as banners listed); the code of
 * one that is not listed, typed, finds it; chosen, it is applied to the cart, which the backend prices again with
 * the discount: the total falls.
 */
@RunWith(RobolectricTestRunner::class)
class PromoSearchApplyTest {
    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aPromoFoundByItsCodeIsAppliedAndTheCartTotalFalls() {
        LocalBackendSetting.apply(ApplicationProvider.getApplicationContext(), backend.baseUrl)
        FakeAndroidKeyStore.install()
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; Log.e("PromoSearchApplyTest", "crash", e) }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsatix.comfort.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        GlobalContext.get().get<LocationCacheDelegate>().changePickupAddressForMarketplace(
            AddressDomain("1 Harbourfront Walk", "", "1.2644", "103.8222", "", "", null, tradeName = "Harbourfront"),
        )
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

        (shown() as CartFragment).binding.promoCodeEditText.performClick()
        waitFor { shown() is PromoSearchFragment && "10% off noodles" in screenTexts() }
        assertEquals(R.id.promoSearchFragment, host.navController.currentDestination?.id)
        // Only the brand's promotion shown as a banner is listed; the other is found by its code.
        val listed = texts(shown()!!.requireView().findViewById<View>(R.id.rvPublicPromos))
        assertEquals(listOf("10% off noodles"), listed.filter { it.contains("% off") })
        shown()!!.requireView().findViewById<EditText>(R.id.searchEditText).setText("friends")
        val found = shown()!!.requireView().findViewById<View>(R.id.rvHiddenPromos)
        waitFor { "20% off for friends" in texts(found) }
        clickAbove(found, "20% off for friends", R.id.overlay)

        waitFor { total() == "Order amount 5.2" }
        val cart = (shown() as CartFragment).binding
        assertEquals("FRIENDS20", cart.promoCodeEditText.text.toString())
        assertEquals("1.3", cart.promotionsText.text.toString())
        assertEquals("Order amount 6.5", cart.subtotalText.text.toString())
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
