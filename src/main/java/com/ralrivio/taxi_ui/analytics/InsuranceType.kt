/*
 * Three plain insurance constants that carry no data.
 */
package com.ralrivio.taxi_ui.analytics

enum class InsuranceType {
    OPTIN, VERIFY, CLOSE_INSURANCE
}
