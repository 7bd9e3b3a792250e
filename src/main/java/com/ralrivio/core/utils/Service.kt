/*
 * Service paths; toString returns the path, so BUS interpolates as "onecp/bus/".
 */
package com.ralrivio.core.utils

enum class Service(val path: String) {
    BUS("onecp/bus/");

    override fun toString() = path
}
