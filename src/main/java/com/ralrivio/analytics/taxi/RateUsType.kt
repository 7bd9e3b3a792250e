/*
 * Names four rate-us cases: LAUNCH, CLOSE, APP_STORE and FEEDBACK.
 */
package com.ralrivio.analytics.taxi

enum class RateUsType {
    LAUNCH, CLOSE, APP_STORE, FEEDBACK
}
