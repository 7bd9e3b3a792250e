/*
 * Drives a support-ticket form. Categories load into one state flow, and the submit result goes
 * into another. The screen sets a primary tag and a secondary tag; sync then writes them onto the
 * ticket and enables submit only when the ticket reports all fields filled. appendNewTags writes
 * tags straight onto the ticket and leaves the button as it is. Posting disables the button and
 * sends the ticket with the stored user id.
 */
package com.ralrivio.marketplace.ui.home.myorders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskCategory
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskReportPayload
import com.ralrivio.marketplace_data.model.zendesk.ZendeskTicket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.marketplace_data.usecases.zendesk.GetZendeskCategories
import com.ralrivio.marketplace_data.usecases.zendesk.PostZendeskTicket
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace.util.UiResource

class MyOrdersViewModel(
    private val getZendeskCategories: GetZendeskCategories,
    private val postZendeskTicket: PostZendeskTicket,
    private val preferenceStorage: PreferenceStorage
) : ViewModel() {

    /**
     * Primary and secondary tags are read only by sync. Without a primary tag, no tags are
     * written.
     */
    private var primaryTag : String? = null
    private var secondaryTag : String? = null

    /**
     * Submit-enabled flag. It starts false and is changed only by sync and postZendeskTickets.
     */
    private val _submitButtonState = MutableStateFlow(false)
    val submitButtonState = _submitButtonState.asStateFlow()

    /**
     * If this is set to null, appendNewTags and sync leave it unchanged, and postZendeskTickets
     * sends nothing.
     */
    var ticket: ZendeskTicket? = ZendeskTicket.empty()
    fun appendNewTags(tag: String, tag1: String?) {
        // Replaces any existing tags rather than adding to them. For example, ("a", null) gives
        // ["a"] and ("a", "b") gives ["a", "b"].
        ticket?.tags = if (tag1 == null) {
            listOf(tag)
        } else {
            listOf(tag, tag1)
        }
        Timber.d("Ticket tags :: ${ticket?.tags}")
    }

    /**
     * Reads Loading until getZendeskTickets is called and the use case emits.
     */
    private val _ticketsFLow = MutableStateFlow<UiResource<List<ZenDeskCategory>?>>(UiResource.Loading)
    val ticketsFLow = _ticketsFLow.asStateFlow()

    private val _ticketsSubmitFlow = MutableStateFlow<UiResource<Boolean>>(UiResource.Loading)
    val ticketsSubmitStateFlow = _ticketsSubmitFlow.asStateFlow()

    /**
     * Each call launches another collection in viewModelScope. It ends when the ViewModel is
     * cleared.
     */
    fun getZendeskTickets() {
        viewModelScope.launch {
            // collectLatest maps each Result one-to-one onto a UiResource.
            getZendeskCategories.invoke(Unit).collectLatest {
                _ticketsFLow.let { resource ->
                    resource.value = when (it) {
                        is Result.Loading -> UiResource.Loading
                        is Result.Success -> UiResource.Success(it.data)
                        is Result.NoNewData -> UiResource.NoNewData
                        is Result.Error -> UiResource.Error(throwable = it.throwable)
                    }
                }
            }
        }
    }

    fun postZendeskTickets() {
        // Disabled before the coroutine launches, so the button is already off when this call
        // returns.
        _submitButtonState.value = false
        viewModelScope.launch {
           // With a null ticket nothing is posted, and the button stays disabled.
           ticket?.let { busTicket ->
               Timber.i("userID from postZendeskTickets ->${preferenceStorage.userId}")
               // A null user id is sent as an empty string.
               postZendeskTicket.invoke(
                   ZenDeskReportPayload(
                       preferenceStorage.userId.orEmpty(),
                       busTicket
                   )
               ).collectLatest {
                   _ticketsSubmitFlow.let { resource ->
                       resource.value = when (it) {
                           is Result.Loading -> UiResource.Loading
                           is Result.Success -> UiResource.Success(it.data)
                           is Result.NoNewData -> UiResource.NoNewData
                           is Result.Error -> UiResource.Error(throwable = it.throwable)
                       }
                       // Re-enabled after every emission, including Loading and Error.
                       _submitButtonState.value = true
                   }
               }
           }
        }
    }

    fun getPrimaryTag(): String? {
        return primaryTag
    }

    fun setPrimaryTag(tag: String?) {
        this.primaryTag = tag
    }

    /**
     * Decides the prefix from primaryTagID, not from the stored primaryTag.
     */
    fun setSecondaryTag(tag: String?, primaryTagID: String) {
        // The tag is prefixed by issue type, e.g. "late" under "onecp_order_issue" becomes
        // "order_late"; other ids keep it unchanged, and a null tag stays null.
        secondaryTag = when (primaryTagID) {
            "onecp_promo_code_issue" -> tag?.let { "promo_$it" }
            "onecp_order_issue" -> tag?.let { "order_$it" }
            else -> tag
        }
    }

    fun sync() {
        if (primaryTag.isNullOrEmpty() && secondaryTag.isNullOrEmpty()) {
            return
        }
        // A secondary tag without a primary tag is never applied.
        if ( primaryTag.isNullOrEmpty() ){
            return
        }
        // Only null drops the secondary tag, so an empty string still becomes a second tag.
        ticket?.tags = if (secondaryTag == null) {
            listOf(primaryTag!!)
        } else {
            listOf(primaryTag!!, secondaryTag!!)
        }
        Timber.d("Ticket tags :: ${ticket?.tags}")
        // A null ticket leaves the button disabled.
        _submitButtonState.value = ticket?.hasAllFilled() == true
    }


}
