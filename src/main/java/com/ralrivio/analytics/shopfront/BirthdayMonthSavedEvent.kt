/*
 * Complete-action profile event for a saved birth month, carrying fixed channel and app-version
 * strings.
 */
package com.ralrivio.analytics.shopfront

class BirthdayMonthSavedEvent(private val birthdayMonth: String) : ShopFrontBaseEvent(
    category = "user profile",
    label = "birth month",
    name = "shopFront_BirthMonth",
    screenName = "EditProfile",
    action = ShopFrontEventAction.COMPLETE.lowerCaseName
) {
    /**
     * Builds a new map on every read without starting from super.eventPayload, so the screenName
     * entry the base class would add is not included.
     */
    override val eventPayload: Map<String, Any?> get() =
        mutableMapOf<String, Any>().apply {
            put("birthMonth", birthdayMonth)
            put("channel", "ANDROID")
            put("appVersion", "8.13.0")
        }
}
