package com.ralrivio.core.util.odrdhelper

/**
 * What the ODRD (on-demand rides) trip code needs to know about the Fleet Engine project: its id, which
 * is the provider id of every trip name and the project the consumer SDK is initialized for.
 */
interface OdrdHelperContract {
    val projectId: String
}
