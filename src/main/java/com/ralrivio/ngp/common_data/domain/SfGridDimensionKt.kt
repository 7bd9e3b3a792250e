/*
 * Builds the default grid of 4 columns by 2 rows.
 */
package com.ralrivio.ngp.common_data.domain

fun toGridDimensionDefault() = SfGridDimension(SfGridDimension.DEFAULT_COLUMNS, SfGridDimension.DEFAULT_ROWS)
