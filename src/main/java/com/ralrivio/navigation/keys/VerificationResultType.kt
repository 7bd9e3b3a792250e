/*
 * Lists success and failure outcomes for four verification flows, one pair per flow.
 */
package com.ralrivio.navigation.keys

enum class VerificationResultType {
    VerifyEmailSuccess,
    VerifyEmailFailure,

    TrustDeviceSuccess,
    TrustDeviceFailure,

    ChangePinSuccess,
    ChangePinFailure,

    ChangeEmailSuccess,
    ChangeEmailFailure
}
