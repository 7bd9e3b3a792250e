/*
 * Lists the problems a user can report about an address, each with fixed English display text in
 * label; the selected value is passed to onAddressIssueTypeSelected.
 */
package com.obsatix.comfort.feedback

enum class AddressIssueType(val label: String) {
    PERMANENTLY_CLOSED("Permanently Closed"),
    TEMPORARILY_CLOSED("Temporarily Closed"),
    INCORRECT_POSTAL_CODE("Incorrect Postal Code"),
    DOESNT_EXIST_HERE("Doesn't Exist Here"),
    DUPLICATE("Duplicate"),
    MISLEADING("Misleading"),
    NOT_OPEN_TO_PUBLIC("Not open to the public"),
    MOVED_TO_NEW_LOCATION("Moved to a new location"),
    OTHERS("Others")
}
