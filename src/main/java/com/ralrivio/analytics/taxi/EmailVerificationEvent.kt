package com.ralrivio.analytics.taxi

/** A verified email address, for the profile's email verification event. */
data class EmailVerificationEvent(val email: String)
