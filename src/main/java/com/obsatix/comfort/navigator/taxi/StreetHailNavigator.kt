/*
 * Maps each street-hail navigation request to a generated StreetHailFragmentDirections action and
 * hands it to NavTrigger. Most calls navigate at once; only toManagePaymentWhenResumed waits for
 * its lifecycle owner to be resumed. Each method builds the action from its own arguments and
 * holds no state between calls.
 */
package com.obsatix.comfort.navigator.taxi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obsatix.comfort.R
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.navigation.keys.PairingKey
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.navigation.utils.NavTrigger
import unnamed.StreetHailFragmentDirections
import unnamed.StreetHailNavigation

class StreetHailNavigator(
    private val navTrigger: NavTrigger
) : StreetHailNavigation {

    override fun toTripDetails(
        tripType: String,
        tripCode: String,
        tripPurpose: String,
        tripDescription: String
    ) {
        navTrigger.navigate(
            StreetHailFragmentDirections.actionToTripDetails(tripType, tripCode, tripPurpose, tripDescription)
        )
    }

    override fun toStreetHailHome() {
        navTrigger.navigate(StreetHailFragmentDirections.actionToStreetHailHome())
    }

    override fun toManagePayment(
        showCards: Boolean,
        domain: PaymentDomain?,
        showWallet: Boolean,
        showCash: Boolean
    ) {
        // The action takes domain first and then the flags, so its argument order differs from
        // this method's parameter order; keep them matched by position when editing.
        val directions = StreetHailFragmentDirections.actionToManagePayment(domain, showCards, showWallet, showCash)
        navTrigger.navigate(directions)
    }

    override fun toPairing(key: PairingKey) {
        navTrigger.navigate(StreetHailFragmentDirections.actionToPairing(key))
    }

    override fun toStreetHailWithPromo(size: Int, promo: PromoEntity?) {
        // Two arguments are passed positionally as null between size and the named ones, and the
        // street hail fragment's id is passed as retainTopVisibleOnPop.
        navTrigger.navigate(
            StreetHailFragmentDirections.actionToPromoCode(
                watchNav = "STREET",
                size = size,
                null,
                null,
                shouldShowLoyaltyProgramme = "M",
                selectedPromoEntity = promo,
                promoCode = null,
                retainTopVisibleOnPop = R.id.streetHailFragment
            )
        )
    }

    override fun toManagePaymentWhenResumed(
        lifecycleOwner: LifecycleOwner,
        showCards: Boolean,
        showWallet: Boolean,
        showCash: Boolean,
        showOther: Boolean
    ) {
        // Uses the owner's lifecycleScope, so the pending navigation is cancelled if the owner is
        // destroyed before it ever resumes.
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            val directions = StreetHailFragmentDirections.actionToPaymentOptions(
                showCardsBool = showCards,
                showWalletBool = showWallet,
                showCashBool = showCash,
                showOtherBool = showOther,
            )
            navTrigger.navigate(directions)
        }
    }

}
