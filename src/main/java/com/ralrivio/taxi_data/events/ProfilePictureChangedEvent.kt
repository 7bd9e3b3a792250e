/*
 * Plain class with no fields; equality falls back to identity, so two instances never compare
 * equal.
 */
package com.ralrivio.taxi_data.events

class ProfilePictureChangedEvent
