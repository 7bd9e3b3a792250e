/*
 * Two screen modes, manage or select, each with a boolean check.
 */
package com.ralrivio.navigation.keys

enum class ManagePaymentMode {
    MANAGE,
    SELECT;

    val isManage: Boolean
        get() = this == MANAGE

    val isSelect: Boolean
        get() = this == SELECT
}
