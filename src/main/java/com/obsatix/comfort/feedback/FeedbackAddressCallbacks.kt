package com.obsatix.comfort.feedback

/**
 * What the address part of the feedback form reports to its fragment.
 */
interface FeedbackAddressCallbacks {
    fun onSearchAddressClick()
    fun onReportLocationClick()

    fun onAddressChanged(address: String)
    fun onNameOfLocationChanged(name: String)
    fun onRemarksChanged(remarks: String)

    fun onShowDialog(showDialog: Boolean)
    fun onShowSuccess(isShow: Boolean)

    fun onAddressTypeSelected(addressType: AddressType)

    fun onAddressIssueTypeSelected(addressIssueType: AddressIssueType)
}
