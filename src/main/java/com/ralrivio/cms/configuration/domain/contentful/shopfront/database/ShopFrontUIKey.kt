/*
 * Lists lookup keys for shop-front UI entries, each constant carrying its key string in value and
 * grouped by screen area in the inline comments.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database

internal enum class ShopFrontUIKey(val value: String) {
    /**
     * Key strings are not derived from the constant names, e.g. GREETING_SUB uses
     * label-subtitle-greeting, so lookups must use value rather than name.
     */
    GREETING_MORNING("header-greeting-good-morning"),
    GREETING_AFTERNOON("header-greeting-good-afternoon"),
    GREETING_EVENING("header-greeting-good-evening"),
    GREETING_SUB("label-subtitle-greeting"),

    //Header
    HEADER_SERVICES("header-services"),
    SEARCH_TEXT("placeholder-searchbox-where-to"),

    //Quick Access
    //Main
    TAB_RECENT("tab-recent"),
    TAB_SAVED("tab-saved"),
    TAB_JOURNEY("tab-journey"),

    //Journey
    TITLE_JOURNEY("label-quickaccess-journey-title"),
    SUB_TITLE_JOURNEY("label-quickaccess-journey"),
    BUTTON_TITLE_ADD_JOURNEY("button-quickaccess-add-new-journey"),


    //Recent and saved
    SUB_TITLE_RECENT("label-quickaccess-recent-trips"),
    SUB_TITLE_SAVED("label-quickaccess-favorite"),
    BUTTON_TITLE_BOOKING("button-quickaccess-book-a-ride"),
    BUTTON_TITLE_ADD_PLACE("button-quickaccess-add-new-place"),

    //MENU Header
    HEADER_CUSTOMIZED_TEXT("header-customized-text"),
    HEADER_ICON("header-icon"),
    HEADER_BACKGROUND("header-background"),


    //Service tile
    SERVICE_TILE_AV("service-av"),
    SERVICE_TILE_MORE("service-more"),

    // Call to Action Badge
    CTA_BADGE_AIRPORT_RIDE("cta-airport-ride"),

    // Subtitle
    SF_SUBTITLE_FROM_AIRPORT("label-airport-to-city"),
    /**
     * Names and keys read in opposite directions here: SF_SUBTITLE_FROM_AIRPORT uses
     * label-airport-to-city, SF_SUBTITLE_TO_AIRPORT uses label-ride-to-airport.
     */
    SF_SUBTITLE_TO_AIRPORT("label-ride-to-airport");

}
