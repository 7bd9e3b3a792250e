/*
 * Submit-action account event for shop-front feedback, labelled by the caller.
 */
package com.ralrivio.analytics.shopfront

class SendFeedbackEvent(label: String) : ShopFrontBaseEvent(
    name = "shopFront_feedbackEvent",
    category = "account",
    screenName = "shopFrontFeedback",
    label = label,
    action = ShopFrontEventAction.SUBMIT.lowerCaseName
) {
    /**
     * Returns a fresh map holding only channel and app version, so the base screenName entry is
     * dropped.
     */
    override val eventPayload: Map<String, Any?> get() =
        mutableMapOf<String, Any>().apply {
            put("channel", "ANDROID")
            put("appVersion", "8.13.0")
        }
}
