/*
 * Defines four badge keys, each carrying its lookup string in value, e.g. KC_CTA_BADGE_PROMO_CODE
 * uses ctabadge-promo-codes.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database

internal enum class ShopFrontKey(val value: String) {
    KC_CTA_BADGE_ZIG_POINTS_OR_MANAGE_PAYMENT("ctabadge-zip-points"),
    KC_CTA_BADGE_PROMO_CODE("ctabadge-promo-codes"),
    KC_CTA_BADGE_AIRPORT_RIDE("ctabadge-air-port-ride"),
    KC_CTA_BADGE_SHOPFRONT("cta-badge-shopfront")
    ;

}
