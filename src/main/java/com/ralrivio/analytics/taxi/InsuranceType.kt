/*
 * The three insurance interaction kinds carried by InsuranceEvent.
 */
package com.ralrivio.analytics.taxi

enum class InsuranceType {
    OPTIN,
    VERIFY,
    CLOSE_INSURANCE
}
