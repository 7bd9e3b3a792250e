package com.obsatix.comfort.deals

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.deals_data.model.DealDetail
import com.ralrivio.deals_ui.navigation.DealsScreen
import com.ralrivio.deals_ui.ui.DealsApp
import com.ralrivio.deals_ui.ui.common.DealEvent
import com.ralrivio.deals_ui.ui.common.DealNavigator
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Hosts the deals screens (`DealsApp`) and is their way out into the app: links open in the app's web view or
 * outside it, directions in a maps app, buying points on the rewards screen; the screens' events go to the log.
 */
class DealsFragment : CoreFragment(0), DealNavigator, DealEvent {

    private val args: DealsArgs by navArgs()
    private val globalNavigator: GlobalNavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val key = args.key
        return ComposeView(requireContext()).apply {
            setContent {
                DealsApp(
                    key = key,
                    route = startRoute(key.dealId),
                    onBackPressed = { findNavController().popBackStack() },
                    onChangeToolbar = { color, _ -> changeStatusBar(color) },
                    dealNavigator = this@DealsFragment,
                    dealEvent = this@DealsFragment,
                )
            }
        }
    }

    /** The status bar takes the colour the screen asks for, with dark icons over a light one. */
    private fun changeStatusBar(color: Color) {
        (activity as? MainActivity)?.changeStatusBarColor(color.luminance() > 0.5f, color.toArgb())
    }

    override fun openLink(link: String, isExternal: Boolean) {
        globalNavigator.navigateToWebView(link, isExternal)
    }

    override fun openPaymentMethods() {
        globalNavigator.toManagePayment()
    }

    override fun navigateToBuyPoints() {
        globalNavigator.toRewards()
    }

    /** A maps app shows the merchant: at its coordinates when it has them, else found by its name. */
    override fun openDirection(direction: MerchantDirection) {
        val query = Uri.encode(listOf(direction.title, direction.address).filter { it.isNotBlank() }.joinToString(", "))
        val uri = if (direction.lat != 0.0 || direction.long != 0.0) {
            "geo:${direction.lat},${direction.long}?q=${direction.lat},${direction.long}($query)"
        } else {
            "geo:0,0?q=$query"
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "no maps app for %s", uri)
        }
    }

    override fun trackEvent(from: String) {
        Timber.tag(TAG).d("view cart from %s", from)
    }

    override fun logCartClicked(from: String) {
        Timber.tag(TAG).d("cart clicked on %s", from)
    }

    override fun onDealLoaded(deal: DealDetail?) {
        Timber.tag(TAG).d("add to cart %s", deal?.id)
    }

    override fun onCartLoaded(storeId: String, deal: DealDetail?) {
        Timber.tag(TAG).d("cart of store %s with %s", storeId, deal?.id)
    }

    override fun onAdsPosition(position: Int) {
        Timber.tag(TAG).d("ad at %d", position)
    }

    override fun onAdsViewed(position: Int) {
        Timber.tag(TAG).d("ad viewed at %d", position)
    }

    override fun trackRemoveFromCart(
        dealId: String, dealName: String, isLoyalty: Boolean, price: Double, resellerType: String?,
        resourceType: String, subDealId: String?, totalQuantity: Double,
    ) {
        Timber.tag(TAG).d("removed from cart: %s (%s), %.2f; cart now %.2f", dealId, dealName, price, totalQuantity)
    }

    override fun updatePayment(cartId: String?, cardId: String, isCreditPaymentSuccess: Boolean) {
        Timber.tag(TAG).d("payment for cart %s with %s: %b", cartId, cardId, isCreditPaymentSuccess)
    }

    companion object {
        private const val TAG = "Deals"

        /**
         * The first deals screen: a deal opened by its id (key.dealId) shows on its detail screen; otherwise the
         * deals landing.
         */
        fun startRoute(dealId: String?): String =
            if (!dealId.isNullOrEmpty()) DealsScreen.DealDetail.route else DealsScreen.DealsLanding.route
    }
}
