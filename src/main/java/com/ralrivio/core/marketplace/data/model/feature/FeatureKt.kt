/*
 * Gives Feature two more names, Showcase and PicksOfTheWeek, as type aliases.
 */
@file:JvmName("FeatureKt")

package com.ralrivio.core.marketplace.data.model.feature

typealias Showcase = Feature
typealias PicksOfTheWeek = Feature
