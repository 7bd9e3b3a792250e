/*
 * Holds one tag id string for each of five snackbar parts, plus a shared default instance.
 */
package com.ralrivio.accompanist.designsystem.component

data class CdgZigSnackbarTagId(
    val prefixIconTagId: String = "",
    val messageTagId: String = "",
    val detailDesTagId: String = "",
    val actionLabelTagId: String = "",
    val suffixIconTagId: String = "",
) {
    companion object {
        /**
         * Built from the constructor defaults, and CdgZigSnackbarData uses it as its snackbarTagId
         * default.
         */
        val default = CdgZigSnackbarTagId()
    }
}
