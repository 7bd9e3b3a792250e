/*
 * Four plain rate-us constants that carry no data.
 */
package com.ralrivio.taxi_ui.analytics

enum class RateUsType {
    LAUNCH, CLOSE, APP_STORE, FEEDBACK
}
