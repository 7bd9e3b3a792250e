/*
 * Shorthand for a mutable map from string keys to nullable Address values.
 */
package com.ralrivio.core.utils

typealias AddressMap = MutableMap<String, Address?>
