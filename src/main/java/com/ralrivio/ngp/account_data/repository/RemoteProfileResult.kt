/*
 * Models the three outcomes of a remote profile fetch (an existing profile, a new user or a
 * failure), each carrying a message that defaults to empty. Because the class is sealed, a when
 * over it can cover all three cases.
 */
package com.ralrivio.ngp.account_data.repository

import com.ralrivio.ngp.account_data.domain.NgpUserProfile

sealed class RemoteProfileResult(open val message: String) {
    data class Exist(val profile: NgpUserProfile, override val message: String = ""): RemoteProfileResult(message)
    data class NewUser(override val message: String = ""): RemoteProfileResult(message)
    data class Fail(override val message: String = ""): RemoteProfileResult(message)
}
