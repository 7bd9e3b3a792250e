/*
 * Item-key function that ignores its argument and always returns null.
 */
package com.ralrivio.taxi_ui.ridelanding

val BodyRideLandingScreenItemsKey: (Any?) -> Nothing? = { null }
