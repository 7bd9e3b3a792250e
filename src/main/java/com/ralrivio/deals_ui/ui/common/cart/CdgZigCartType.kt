/*
 * Four fixed cart values, with NONE as the choice naming none of the others.
 */
package com.ralrivio.deals_ui.ui.common.cart

enum class CdgZigCartType {
    MY_CART, CHECKOUT, PAYMENT_RESULT, NONE
}
