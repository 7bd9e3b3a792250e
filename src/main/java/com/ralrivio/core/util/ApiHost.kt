/*
 * Display titles map back to entries in declaration order, with API_1 as fallback. The title "Prod
 * Env" is shared, so it always resolves to API_1.
 */
package com.ralrivio.core.util

enum class ApiHost(val title: String) {
    API_1("Prod Env"),
    API_2("Prod Env"),
    SIT(""),
    ;

    companion object {
        fun fromTitle(title: String): ApiHost {
            return when (title) {
                API_1.title -> API_1
                API_2.title -> API_2
                SIT.title -> SIT
                else -> API_1
            }
        }
    }
}
