package com.ralrivio.evcharging.ui.registration

/**
 * CheckEmailScreenMode
 *
 * Enum for check email screen mode
 *
 * @property VERIFY_EMAIL  verify email mode
 * @property PASSWORD_RESET password reset mode
 *
 */
enum class CheckEmailScreenMode {
    /**
     * Every value needs a branch in each `when` in CheckEmailScreen.
     */
    VERIFY_EMAIL, PASSWORD_RESET
}
