/*
 * Maps job types to integer codes; getCode returns 2 only for exactly "ADVANCE" and 1 for every
 * other string.
 */
package com.ralrivio.ngp.car_ride_data.use_case

enum class NgpJobTypeCode(val code: Int) {
    Current(1),
    Advance(2),
    Both(3);

    companion object {
        fun getCode(jobType: String): Int {
            // Matching is case-sensitive, so "advance" gives 1, and Both (3) is never produced
            // here.
            return when (jobType) {
                "ADVANCE" -> Advance.code
                "IMMEDIATE" -> Current.code
                else -> Current.code
            }
        }
    }
}
