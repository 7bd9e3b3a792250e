package com.ralrivio.marketplace

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.graphics.ColorUtils
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.utils.Qualifiers
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailFragment
import com.ralrivio.marketplace.ui.home.myorders.detail.OrderDetailsFragment
import com.ralrivio.marketplace.ui.home.order.MenuDetailsBottomSheetFragment
import com.ralrivio.marketplace.ui.home.order.OrderMenuFragment
import com.ralrivio.marketplace.ui.home.order.cart.CartFragment
import com.ralrivio.marketplace.ui.home.order.payment.Payment3DsWebViewFragment
import com.ralrivio.marketplace.ui.home.order.promo.PromoSearchFragment
import com.ralrivio.marketplace.ui.home.order.status.OrderStatusFragment
import com.ralrivio.taxi_data.local.db.ComfortDb
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.MarketplaceRoutes
import stubs.backend.PaymentRoutes
import kotlin.concurrent.thread

/**
 * Jobs 84-87, one order: from the home's food tile, a nearby merchant's "order" opens its outlet menu; an item, its
 * add-on ticked and its count stepped up and down in its sheet, goes into the cart (84); a dine-in promotion is refused with
 * its message, the promo search finds a promotion by its code, a mistyped code finding none, and the cart is
 * priced again with it (85); "pay now" pays by the rider's card, which its bank checks by 3-D Secure in the payment
 * web view (86); once the check has passed, the status screen shows the order placed, and its receipt the items' subtotal (87).
 */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, drawn as the device draws it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MarketplaceOrderLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val backend = BackendServer(0, log = { requests += it }).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** The strongest contrast of [v]'s drawn pixels against its commonest one, what lies under its text. */
    private fun contrast(v: View): Double {
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        val under = px.toList().groupingBy { it }.eachCount().maxBy { it.value }.key
        return px.maxOf { ColorUtils.calculateContrast(it, under) }
    }

    @Test
    fun anOrderWithAPromoIsPaidThroughThreeDSecureAndPlaced() {
        // The rider's card, enrolled in 3-D Secure: held by the payment service and saved on the device.
        backend.payments.cards["CC-8"] = PaymentRoutes.Card("CC-8", "5555********4444", 11, 2031, "LIM MEI LING", "MASTER", "2", "CREDIT CARD")
        backend.marketplacePayments.threeDsCards += "CC-8"
        backend.marketplace.promotions += MarketplaceRoutes.Promotion(4, "DINEIN20", "20% off dine-in", "brand-m-100", 20, displayAsBanner = false, takeAway = false)
        val host = marketplaceFromHome(compose, backend, mobile = "93456785")
        val db = GlobalContext.get().get<ComfortDb>()
        thread { db.creditCardDao().saveCreditCard(CreditCardEntity("CC-8", "5555********4444", "11", "2031", "LIM MEI LING", "MASTER", deefault = true)) }.join()
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun screenTexts() = texts(shown()?.view)

        // The rider touches the merchant's card, "Order", the menu row and "View cart", each drawn on the phone's screen.
        val card = above(shown()!!.view, "Harbour Noodle House", R.id.merchant_image_container)
        assertTrue(waitUntil { onScreen(card) })
        touch(card)
        assertTrue(waitUntil { (shown() as? MerchantDetailFragment)?.marketplaceMerchant != null })
        val order = (shown() as MerchantDetailFragment).binding.layoutMerchantActions.orderLayout
        assertTrue(waitUntil { order.isEnabled && onScreen(order) })
        touch(order)
        assertTrue(waitUntil { shown() is OrderMenuFragment && "Wonton Noodles" in screenTexts() })
        val row = above(shown()!!.view, "Wonton Noodles", R.id.overlay)
        assertTrue(waitUntil { onScreen(row) })
        touch(row)
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<MenuDetailsBottomSheetFragment>().firstOrNull()
        assertTrue(waitUntil { "Wonton Noodles" in texts(sheet()?.view) })
        // The sheet's title, price, add-ons, total and counter are on the screen; plus and minus take touches, and
        // "add to cart" reads on its background.
        val item = sheet()!!.requireView()
        fun itemTotal() = item.findViewById<TextView>(R.id.tvTotalPrice).text.toString()
        // the item's own counter (each add-on list has one too)
        val counter = item.findViewById<View>(R.id.counterView)
        assertTrue(waitUntil { (listOf(R.id.tvMenuTitle, R.id.tvMenuPrice, R.id.tvTotalPrice).map { item.findViewById<View>(it) } + counter.findViewById<View>(R.id.btnPositive) +
            views(item).filter { it is TextView && it.text.toString() == "Extra wonton" }).all { onScreen(it) } })
        // The add-on ticked, the count steps keep it and price it.
        touch(views(item).first { it is TextView && it.text.toString() == "Extra wonton" })
        assertTrue(waitUntil { itemTotal() == item.context.getString(R.string.price_with_currency, "8.00") })
        touch(counter.findViewById(R.id.btnPositive))
        assertTrue(waitUntil { itemTotal() == item.context.getString(R.string.price_with_currency, "16.00") })
        touch(counter.findViewById(R.id.btnNegative))
        assertTrue(waitUntil { itemTotal() == item.context.getString(R.string.price_with_currency, "8.00") })
        val add = item.findViewById<TextView>(R.id.btnAddToCart)
        assertTrue(onScreen(add))
        assertTrue(contrast(add) >= 4.5)
        touch(add)
        assertTrue(waitUntil { sheet() == null && shown()!!.requireView().findViewById<TextView>(R.id.tvCount).text == "1" })
        val viewCart = shown()!!.requireView().findViewById<View>(R.id.btnViewCart)
        assertTrue(onScreen(viewCart))
        touch(viewCart)
        fun total() = (shown() as? CartFragment)?.binding?.grandTotalText?.text?.toString()
        assertTrue(waitUntil { total() == "Order amount 8.0" })
        assertTrue(waitUntil { texts((shown() as CartFragment).binding.ordersList).any { it.contains("Extra wonton") } })
        // The cart's items, total and card are on the screen, below its header and dividers.
        assertTrue(waitUntil { (shown() as CartFragment).binding.run { listOf(ordersList, grandTotalText, cardNoText) }.all { it.getGlobalVisibleRect(Rect()) } })

        (shown() as CartFragment).binding.promoCodeEditText.performClick()
        assertTrue(waitUntil { shown() is PromoSearchFragment && "10% off noodles" in screenTexts() })
        fun search() = shown()!!.requireView().findViewById<EditText>(R.id.searchEditText)
        fun found() = shown()!!.requireView().findViewById<View>(R.id.rvHiddenPromos)
        // A dine-in promotion on this take-away order: the order's answer refuses it, and the cart says so.
        search().setText("dinein20")
        assertTrue(waitUntil { "20% off dine-in" in texts(found()) })
        clickAbove(found(), "20% off dine-in", R.id.overlay)
        assertTrue(waitUntil { (shown() as? CartFragment)?.binding?.errorPromoMessageText?.run { isShown && text == "Promo code DINEIN20 is not applicable" } == true })
        (shown() as CartFragment).binding.promoCodeEditText.performClick()
        assertTrue(waitUntil { shown() is PromoSearchFragment })
        search().setText("frends")
        waitUntil(3_000) { false }
        assertTrue(texts(found()).none { it.contains("% off") })
        search().setText("friends")
        assertTrue(waitUntil { "20% off for friends" in texts(found()) })
        clickAbove(found(), "20% off for friends", R.id.overlay)
        assertTrue(waitUntil { total() == "Order amount 6.4" })
        assertEquals("FRIENDS20", (shown() as CartFragment).binding.promoCodeEditText.text.toString())

        val pay = (shown() as CartFragment).binding.confirmAndPayButton
        assertTrue(waitUntil { pay.isEnabled })
        pay.performClick()
        // After the cancel window the card payment asks for 3-D Secure: the web view opens the bank's check.
        assertTrue(waitUntil { shown() is Payment3DsWebViewFragment })
        val paid = backend.marketplace.carts.values.single { it.payment != null }
        assertEquals(6.4, paid.payment!!.get("amount").asDouble, 1e-9)
        val web = shown()!!.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("trackingId=" + paid.payment!!.get("trackingId").asString))
        // The rider passes the check: the gateway ends on the app's success page (Robolectric loads no page).
        val success = GlobalContext.get().get<CdgUrlProvider>(named(Qualifiers.URL_PROVIDER)).senaryApiUrl + "success.html"
        shadowOf(web).webViewClient.onPageFinished(web, success)
        assertTrue(waitUntil { "Order now placed" in screenTexts() })
        assertEquals(R.id.orderStatusFragment, host.navController.currentDestination?.id)

        // "View briefcase" opens the placed order's details; once the outlet completes it, a poll opens the completed
        // view, whose receipt opens the order's details.
        val placed = paid.orders.single()
        val number = "Order #" + placed.id.removePrefix("o-").padStart(4, '0')
        // The details hold the order's items and show the paid amount and the order number on the phone's screen.
        fun detailsDrawn() = (shown() as? OrderDetailsFragment)?.binding?.run {
            paidAmountText.text.isNotEmpty() && (ordersList.adapter?.itemCount ?: 0) > 0 && listOf(paidAmountText, orderItemBinding.noteText, ordersList).all { onScreen(it) }
        } == true
        val briefcase = shown()!!.requireView().findViewById<TextView>(R.id.btnDone)
        assertEquals("View briefcase", briefcase.text.toString())
        assertTrue(onScreen(briefcase))
        touch(briefcase)
        assertTrue(waitUntil { shown() is OrderDetailsFragment && number in screenTexts() })
        assertTrue(waitUntil { detailsDrawn() })
        placed.status = "COMPLETED"
        fun receipt() = shown()?.view?.findViewById<TextView>(R.id.btnReceipt)
        assertTrue(waitUntil { shown() is OrderStatusFragment && receipt()?.isShown == true })
        assertEquals(shown()!!.getString(R.string.order_status_btn_receipt), receipt()!!.text.toString())
        // the completed view's done button shows its word
        assertEquals(shown()!!.getString(R.string.done), shown()!!.requireView().findViewById<TextView>(R.id.btnDone).text.toString())
        assertTrue(onScreen(receipt()))
        touch(receipt()!!)
        assertTrue(waitUntil { shown() is OrderDetailsFragment && number in screenTexts() && detailsDrawn() })
        // the receipt's subtotal: what the order's items came to before the promotion
        assertEquals(shown()!!.getString(R.string.price_format, 8.0), (shown() as OrderDetailsFragment).binding.subtotalText.text.toString())
        assertTrue(requests.toString(), requests.none { it.startsWith("GET /mp/orders/") && it.endsWith("-> 404") })
        assertEquals("history", host.navController.currentBackStackEntry?.arguments?.getString("route"))
    }
}
