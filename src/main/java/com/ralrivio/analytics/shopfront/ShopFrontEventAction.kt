/*
 * Action names for shop-front events. The shown events use lowerCaseName, so SUBMIT is sent as
 * submit.
 */
package com.ralrivio.analytics.shopfront

import com.ralrivio.core.util.extension.capitalizeLetterWord

enum class ShopFrontEventAction {
    CLICK, IMPRESSION, VIEW, SUBMIT, COMPLETE;

    val lowerCaseName: String
        get() = name.lowercase()

    val capitalizedName: String
        get() = name.capitalizeLetterWord()
}
