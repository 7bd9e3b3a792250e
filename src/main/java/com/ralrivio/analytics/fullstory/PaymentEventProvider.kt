/*
 * Maps a PaymentMode to the analytics event or screen-view event for a given user action. Each
 * function is a stateless lookup over PaymentMode that returns null for any mode it has no event
 * for, so every caller must handle a null result. The add, remove, confirm-remove and both
 * snackbar lookups cover four modes: CreditCard, Nets, PayLah and CabCharge. The default-toggle,
 * default-swipe, click and screen-view lookups also cover PayOnboard and CorpBilling, the latter
 * mapping to the ZigBiz-named objects. Boolean arguments choose between the two paired events of
 * one mode.
 */
package com.ralrivio.analytics.fullstory

import com.ralrivio.analytics.fullstory.screen.CabChargeDetailsScreenName
import com.ralrivio.analytics.fullstory.screen.CreditCardDetailsScreenName
import com.ralrivio.analytics.fullstory.screen.NetsDetailsScreenName
import com.ralrivio.analytics.fullstory.screen.PayLahDetailsScreenName
import com.ralrivio.analytics.fullstory.screen.PayOnboardDetailsScreenName
import com.ralrivio.analytics.fullstory.screen.ZigBizDetailsScreenName
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.analytics.base.ScreenViewEvent
import com.ralrivio.core.domain.PaymentMode

/**
 * Holds no state, so its lookups need no setup and give the same result for the same arguments.
 */
object PaymentEventProvider {

    /**
     * Returns the add click event, with PayLah using its link variant; for example Nets gives
     * EventAddNetsClick, while PayOnboard or CorpBilling reach else and give null.
     */
    fun getAddClickEvent(paymentMode: PaymentMode): FullStoryCustomEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> EventAddCreditCardClick
            PaymentMode.Nets -> EventAddNetsClick
            PaymentMode.PayLah -> EventLinkPayLahClick
            PaymentMode.CabCharge -> EventAddCabchargeClick
            else -> null
        }
    }

    /**
     * Returns the remove click event, with PayLah using its unlink variant; modes other than the
     * four listed give null.
     */
    fun getRemoveClickEvent(paymentMode: PaymentMode): FullStoryCustomEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> EventCreditCardRemoveCLick
            PaymentMode.Nets -> EventNetsRemoveClick
            PaymentMode.PayLah -> EventPayLahUnlinkClick
            PaymentMode.CabCharge -> EventCabchargeRemoveClick
            else -> null
        }
    }

    /**
     * isPositive true selects the confirm event and false the cancel event; for example
     * (CabCharge, false) gives EventCabchargeConfirmCancelRemoveClick.
     */
    fun getConfirmRemoveEvent(paymentMode: PaymentMode, isPositive: Boolean): FullStoryCustomEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> if (isPositive) EventCreditCardConfirmRemoveClick else EventCreditCardConfirmRemoveCancelClick
            PaymentMode.Nets -> if (isPositive) EventNetsConfirmRemoveClick else EventNetsConfirmCancelRemoveClick
            PaymentMode.PayLah -> if (isPositive) EventPayLahConfirmUnlinkClick else EventPayLahConfirmCancelUnlinkClick
            PaymentMode.CabCharge -> if (isPositive) EventCabchargeConfirmRemoveClick else EventCabchargeConfirmCancelRemoveClick
            else -> null
        }
    }

    /**
     * Event for closing the success snackbar after an add or link; unlisted modes give null.
     */
    fun getCloseAddSuccessSnackbarEvent(paymentMode: PaymentMode): FullStoryCustomEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> EventCloseAddCreditCardSuccessSnackbar
            PaymentMode.Nets -> EventCloseAddNetsSuccessSnackbar
            PaymentMode.PayLah -> EventCloseLinkPayLahSuccessSnackbar
            PaymentMode.CabCharge -> EventCloseAddCabchargeSuccessSnackbar
            else -> null
        }
    }

    /**
     * Counterpart for the snackbar after a removal or unlink, covering the same four modes as the
     * add version.
     */
    fun getCloseRemoveSuccessSnackbarEvent(paymentMode: PaymentMode): FullStoryCustomEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> EventCloseRemoveCreditCardSuccessSnackbar
            PaymentMode.Nets -> EventCloseRemoveNetsSuccessSnackbar
            PaymentMode.PayLah -> EventCloseUnlinkPayLahSuccessSnackbar
            PaymentMode.CabCharge -> EventCloseRemoveCabchargeSuccessSnackbar
            else -> null
        }
    }

    /**
     * isOn true yields the toggle-on event, otherwise toggle-off; for example (CorpBilling, true)
     * gives EventZigBizDefaultToggleOn, and any mode beyond these six gives null.
     */
    fun getDefaultToggleEvent(paymentMode: PaymentMode, isOn: Boolean): FullStoryCustomEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> if (isOn) EventCreditCardDefaultToggleOn else EventCreditCardDefaultToggleOff
            PaymentMode.Nets -> if (isOn) EventNetsDefaultToggleOn else EventNetsDefaultToggleOff
            PaymentMode.PayLah -> if (isOn) EventPayLahDefaultToggleOn else EventPayLahDefaultToggleOff
            PaymentMode.CabCharge -> if (isOn) EventCabchargeDefaultToggleOn else EventCabchargeDefaultToggleOff
            PaymentMode.PayOnboard -> if (isOn) EventPayOnboardDefaultToggleOn else EventPayOnboardDefaultToggleOff
            PaymentMode.CorpBilling -> if (isOn) EventZigBizDefaultToggleOn else EventZigBizDefaultToggleOff
            else -> null
        }
    }

    /**
     * isDefault true yields the CurrentDefaultSwipe event and false the SetDefaultSwipe event; for
     * example (PayOnboard, false) gives EventPayOnboardSetDefaultSwipe.
     */
    fun getDefaultSwipeEvent(paymentMode: PaymentMode, isDefault: Boolean): FullStoryCustomEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> if (isDefault) EventCreditCardCurrentDefaultSwipe else EventCreditCardSetDefaultSwipe
            PaymentMode.Nets -> if (isDefault) EventNetsCurrentDefaultSwipe else EventNetsSetDefaultSwipe
            PaymentMode.PayLah -> if (isDefault) EventPayLahCurrentDefaultSwipe else EventPayLahSetDefaultSwipe
            PaymentMode.CabCharge -> if (isDefault) EventCabchargeCurrentDefaultSwipe else EventCabchargeSetDefaultSwipe
            PaymentMode.PayOnboard -> if (isDefault) EventPayOnboardCurrentDefaultSwipe else EventPayOnboardSetDefaultSwipe
            PaymentMode.CorpBilling -> if (isDefault) EventZigBizCurrentDefaultSwipe else EventZigBizSetDefaultSwipe
            else -> null
        }
    }

    /**
     * Click event for each of six modes; any other PaymentMode value gives null.
     */
    fun getClickEvent(paymentMode: PaymentMode): FullStoryCustomEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> EventCreditCardClick
            PaymentMode.Nets -> EventNetsClick
            PaymentMode.PayLah -> EventPayLahClick
            PaymentMode.CabCharge -> EventCabchargeClick
            PaymentMode.PayOnboard -> EventPayOnboardClick
            PaymentMode.CorpBilling -> EventZigBizClick
            else -> null
        }
    }

    /**
     * Returns a ScreenViewEvent instead of a custom event, pairing each of the same six modes with
     * its details screen object; other modes give null.
     */
    fun getScreenViewEvent(paymentMode: PaymentMode): ScreenViewEvent? {
        return when (paymentMode) {
            PaymentMode.CreditCard -> CreditCardDetailsScreenName
            PaymentMode.Nets -> NetsDetailsScreenName
            PaymentMode.PayLah -> PayLahDetailsScreenName
            PaymentMode.CabCharge -> CabChargeDetailsScreenName
            PaymentMode.PayOnboard -> PayOnboardDetailsScreenName
            PaymentMode.CorpBilling -> ZigBizDetailsScreenName
            else -> null
        }
    }
}
