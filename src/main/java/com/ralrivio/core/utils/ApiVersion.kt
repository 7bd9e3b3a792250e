/*
 * Version path segments, each ending in a slash so it can prefix further path; toString returns
 * that segment.
 */
package com.ralrivio.core.utils

enum class ApiVersion(val version: String) {
    V1_0("v1.0/"),
    V1_1("v1.1/"),
    V1_2("v1.2/"),
    V1_3("v1.3/"),
    V1_4("v1.4/"),
    V1_5("v1.5/"),
    V1_6("v1.6/"),

    V2_0("v2.0/");

    override fun toString(): String = this.version
}
