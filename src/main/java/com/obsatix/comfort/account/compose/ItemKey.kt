/*
 * Enum of ten constants identifying items by name, such as payment and privacy entries.
 */
package com.obsatix.comfort.account.compose

enum class ItemKey {
    ZigPoints,
    ManagePayment,
    ComfortProtect,
    SavedPlaces,
    CalendarSettings,
    Feedback,
    TermsOfUse,
    PrivacyPolicy,
    RequestAccountDeletion,
    HelpCentre
}
