package com.obsatix.comfort.comfortconnect

import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.ngp.account_data.domain.NgpUserProfile

/** The signed-in ride account as the charter's user (missing parts become ""). */
object UserMapper {
    fun toUser(profile: NgpUserProfile): User = User(
        countryCode = profile.countryCode?.toString().orEmpty(),
        mobile = profile.mobile,
        name = profile.paxName.orEmpty(),
        salutation = profile.salutation.orEmpty(),
        email = profile.email.orEmpty(),
    )
}
