/*
 * Data class holding one Boolean, lock, which its equals, hashCode and copy() use.
 */
package com.ralrivio.taxi_data.events

data class LockDrawerEvent(val lock: Boolean)
