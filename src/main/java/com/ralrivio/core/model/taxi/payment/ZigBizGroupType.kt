/*
 * Ties each group kind to the text held in value.
 */
package com.ralrivio.core.model.taxi.payment

enum class ZigBizGroupType(val value: String) {
    PERSONAL("Personal"),
    CORP_BILLING("Corporate Billing");
}
