/*
 * Holds a country's name, its flag string and a nullable calling code.
 */
package com.obsatix.comfort.data.local.entities

data class CountryEntity(val name: String, val flag: String, val callingCode: Int?)
