/*
 * Marker class with no members; only its type carries meaning.
 */
package com.ralrivio.analytics.taxi

class GoogleBookARideAppLaunchEvent
