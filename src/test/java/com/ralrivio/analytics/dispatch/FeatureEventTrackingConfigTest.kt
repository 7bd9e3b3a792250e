/*
 * Parses the JSON config that chooses a tracking strategy for each screen. parse returns null for
 * input it rejects, and strategyFor gives a screen's override when that override names a known
 * strategy, and the default otherwise.
 */
package com.ralrivio.analytics.dispatch

import com.ralrivio.core.analytics.base.EventTrackingScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FeatureEventTrackingConfigTest {

    @Test
    fun screenOverrideWinsAndAnUnknownOverrideFallsBackToTheDefault() {
        val config = FeatureEventTrackingConfig.parse(
            """{"default":"dualTracking","overrides":{"shopfront":"legacyOnly","av_web":"sometimes"}}"""
        )!!

        assertEquals(EventTrackingStrategy.LEGACY_ONLY, config.strategyFor(EventTrackingScreen.SHOPFRONT))
        // sometimes names no strategy, so av_web falls back to the default dualTracking, and the
        // rest of the config stays usable.
        assertEquals(EventTrackingStrategy.DUAL_TRACKING, config.strategyFor(EventTrackingScreen.AV_WEB))
    }

    @Test
    fun configWithoutAUsableDefaultOrWithMalformedOverridesIsRejected() {
        assertNull(FeatureEventTrackingConfig.parse(" "))
        assertNull(FeatureEventTrackingConfig.parse("""{"overrides":{"shopfront":"modernOnly"}}"""))
        assertNull(FeatureEventTrackingConfig.parse("""{"default":"everywhere"}"""))
        // overrides given as a string instead of an object makes parse return null, even though
        // the default is valid.
        assertNull(FeatureEventTrackingConfig.parse("""{"default":"modernOnly","overrides":"shopfront"}"""))
    }
}
