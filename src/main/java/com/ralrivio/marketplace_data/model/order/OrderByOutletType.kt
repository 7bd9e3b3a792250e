/*
 * Fixed set of four order-by-outlet types, including TEST.
 */
package com.ralrivio.marketplace_data.model.order

enum class OrderByOutletType {
    DELIVERY,
    TAKE_AWAY,
    DINE_IN,
    TEST
}
