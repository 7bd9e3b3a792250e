/*
 * Marker class with no payload; as a plain class, every instance is distinct from every other.
 */
package com.ralrivio.taxi_data.events

class CloseAppEvent
