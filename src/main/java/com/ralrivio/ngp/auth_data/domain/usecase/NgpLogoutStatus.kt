/*
 * Holds the status string that a logout response carries when it succeeded; Success is the only
 * value defined.
 */
package com.ralrivio.ngp.auth_data.domain.usecase

enum class NgpLogoutStatus(val value: String) {
    Success("success")
}
