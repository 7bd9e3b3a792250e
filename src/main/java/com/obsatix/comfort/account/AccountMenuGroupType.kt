/*
 * Builds the account screen's menu as three groups in fixed order: account, general, then privacy.
 * createGroups calls the companion builder of each nested sealed class. Each builder chooses its
 * entries from flags or non-empty URLs and maps them through toUiModel into AccountGroupData, with
 * a title and accessibility id string resource. isNew lets callers flag the account safety entry
 * as new.
 */
package com.obsatix.comfort.account

import com.obsatix.comfort.R

sealed interface AccountMenuGroupType {

    /** True only for the account safety entry when it is still new to the user. */
    fun isNew(): Boolean = (this as? Account.AccountSafety)?.isNewToUser ?: false

    companion object {
        /**
         * The three optional flags default to false, so callers passing only URLs and the deletion
         * flag get no account safety entry and get SavedPlaces.
         */
        fun createGroups(
            termOfUseUrl: String,
            privacyPolicyUrl: String,
            accountDeletionEnabled: Boolean,
            isJourneyEnable: Boolean = false,
            isSecureModeEnabled: Boolean = false,
            isAccountSafetyNewToUser: Boolean = false
        ): List<AccountGroupData> {
            return listOf(
                Account.buildAccountGroup(
                    isSecureModeEnabled,
                    isAccountSafetyNewToUser,
                    isJourneyEnable
                ),
                General.buildGeneralGroup(),
                Privacy.buildPrivacyGroup(
                    termOfUseUrl = termOfUseUrl,
                    privacyPolicyUrl = privacyPolicyUrl,
                    accountDeletionEnabled
                )
            )
        }
    }

    sealed class General : AccountMenuGroupType {
        data object HelpCentre : General()
        data object Feedback : General()

        companion object {
            /**
             * Takes no input, so this group always holds HelpCentre then Feedback.
             */
            fun buildGeneralGroup(): AccountGroupData {
                return AccountGroupData(
                    label = R.string.account_general_title,
                    accessibilityId = R.string.test_id_lbl_general_title,
                    items = listOf(HelpCentre, Feedback).map { it.toUiModel() }
                )
            }
        }
    }

    sealed class Account : AccountMenuGroupType {
        data object SavedPlaces : Account()
        data class AccountSafety(val isNewToUser: Boolean) : Account()
        data object ManagePayment : Account()
        data object ComfortProtect : Account()
        data object ManageFavourites : Account()

        companion object {
            fun buildAccountGroup(
                isSecureModeEnabled: Boolean,
                isAccountSafetyNewToUser: Boolean,
                isJourneyEnable: Boolean
            ): AccountGroupData {
                val items = buildList {
                    // Account safety comes first, and only in secure mode. It carries the new
                    // flag, so passing true and true yields AccountSafety(true), whose isNew
                    // returns true.
                    if (isSecureModeEnabled) add(AccountSafety(isAccountSafetyNewToUser))
                    add(ManagePayment)
                    add(ComfortProtect)
                    // Exactly one of these two is added, always last, so the account group has
                    // three or four items.
                    if (isJourneyEnable) add(ManageFavourites) else add(SavedPlaces)
                }
                return AccountGroupData(
                    label = R.string.account_my_account_title,
                    accessibilityId = R.string.test_id_lbl_my_account_title,
                    items = items.map { it.toUiModel() }
                )
            }
        }
    }

    sealed class Privacy : AccountMenuGroupType {
        data class TermsOfUse(val url: String) : Privacy()
        data class PrivacyPolicy(val url: String) : Privacy()
        data object RequestAccountDeletion : Privacy()
        data object LogOut : Privacy()

        companion object {
            fun buildPrivacyGroup(
                termOfUseUrl: String,
                privacyPolicyUrl: String,
                accountDeletionEnabled: Boolean,
            ): AccountGroupData {
                val items: List<Privacy> = buildList {
                    // An empty URL drops the entry. A non-empty one is stored in the item for
                    // opening later.
                    if (termOfUseUrl.isNotEmpty()) add(TermsOfUse(termOfUseUrl))
                    if (privacyPolicyUrl.isNotEmpty()) add(PrivacyPolicy(privacyPolicyUrl))
                    if (accountDeletionEnabled) add(RequestAccountDeletion)
                    // LogOut is always added last, so this group is never empty. With both URLs
                    // empty and deletion off, it holds only LogOut.
                    add(LogOut)
                }

                return AccountGroupData(
                    label = R.string.account_privacy_title,
                    accessibilityId = R.string.test_id_lbl_privacy_title,
                    items.map { it.toUiModel() }
                )
            }
        }
    }
}
