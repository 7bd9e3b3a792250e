/*
 * Plain class with no fields; each instance is distinct under equals.
 */
package com.ralrivio.taxi_data.events

class ToggleDrawerEvent
