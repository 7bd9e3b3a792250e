/*
 * Pager page content that looks up the purpose at the page index and composes the matching
 * personal or business page of the fragment.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.runtime.Composable

import unnamed.LazyItemsSlotContent
import unnamed.PagerPageScope
import unnamed.StateValue

internal class PagerPageContent(
    private val fragment: ChooseProfileFragment,
    private val purposes: StateValue<List<String>>
) : LazyItemsSlotContent {

    @Composable
    override fun invoke(pager: PagerPageScope, index: Int) {
        val purpose = ChooseProfileFragment.purposesOf(purposes)[index]
        // These are exact, case-sensitive matches. A value such as "personal" or any other string
        // falls through both branches and leaves the page empty.
        if (purpose == "Personal") {
            fragment.PersonalPage()
        } else if (purpose == "Business") {
            fragment.BusinessPage()
        }
    }
}
