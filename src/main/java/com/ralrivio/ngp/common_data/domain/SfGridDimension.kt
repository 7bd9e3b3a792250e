/*
 * Describes a grid by column and row counts, with named defaults.
 */
package com.ralrivio.ngp.common_data.domain

data class SfGridDimension(val columns: Int, val rows: Int) {
    companion object {
        const val DEFAULT_COLUMNS = 4
        const val DEFAULT_ROWS = 2
    }
}
