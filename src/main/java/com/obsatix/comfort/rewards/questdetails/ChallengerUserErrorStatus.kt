/*
 * Pairs each challenge-user error case with its string value.
 */
package com.obsatix.comfort.rewards.questdetails

internal enum class ChallengerUserErrorStatus(
    val value: String
) {
    NOT_FOUND_USER("ChallengeUserNotFound"),
    ANOTHER_USER("ChallengeUserLinkedWithAnotherAccount")
}
