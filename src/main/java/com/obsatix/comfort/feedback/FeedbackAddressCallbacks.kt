package com.obsatix.comfort.feedback

/**
 * Name and remarks each have a visibility setter paired with a change callback.
 */
interface FeedbackAddressCallbacks {
    fun setNameVisible(show: Boolean)
    fun onNameChanged(name: String)

    fun setRemarksVisible(show: Boolean)
    fun onRemarksChanged(remarks: String)

    fun onSubmit()

    fun onClear()
    fun onAddressChanged(address: String)

    fun onAddressTypeSelected(addressType: AddressType)

    fun onIssueTypeSelected(addressIssueType: AddressIssueType)

}
