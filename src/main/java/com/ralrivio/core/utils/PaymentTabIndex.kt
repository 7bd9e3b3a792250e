/*
 * Maps each payment tab to its fixed index: PERSONAL 0, BUSINESS 1.
 */
package com.ralrivio.core.utils

enum class PaymentTabIndex(val index: Int) {
    PERSONAL(0),
    BUSINESS(1)
}
