/*
 * Marker class with no payload; it is not a data class, so instances compare by identity only.
 */
package com.ralrivio.taxi_data.events

class CabRewardsLinkSelectedEvent
