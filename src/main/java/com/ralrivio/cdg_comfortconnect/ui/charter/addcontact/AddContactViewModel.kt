/*
 * Orbit view model for editing a list of contact forms. Each edit copies the current list, changes
 * the copy, then reduces it into state with a validity flag from the validator. Most edits then
 * recompute the selected fleets. doOnInit seeds the contacts and available fleets. engageProceed
 * hands the current list out through a Proceed side effect.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.addcontact

import androidx.lifecycle.ViewModel
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class AddContactViewModel(
    private val formValidator: ContactFormValidator
) : ContainerHost<AddContactState, AddContactSideEffect>, ViewModel() {
    override val container: Container<AddContactState, AddContactSideEffect> =
        container(AddContactState())


    fun doOnInit(contacts: List<ContactForm>, availableFleets: List<FleetsDm>) = intent {
        reduce {
            state.copy(
                contacts = contacts,
                availableFleets = availableFleets,
                isValid = formValidator.validate(null, contacts)
            )
        }
        filterSelectedFleets()
    }

    fun appendForm() = intent {
        val contacts = state.contacts.toMutableList()
        contacts.add(ContactForm.empty())
        reduce { state.copy(contacts = contacts, isValid = formValidator.validate(null, contacts)) }
        // Reads state after the reduce, so the index points at the newly appended empty form.
        postSideEffect(AddContactSideEffect.ScrollTo(state.contacts.size - 1))
    }

    fun modifyFormAt(index: Int, form: ContactForm) = intent {
        val contacts = state.contacts.toMutableList()
        // index must lie within the current list, or the assignment throws inside the intent.
        contacts[index] = form
        reduce { state.copy(contacts = contacts, isValid = formValidator.validate(null, contacts)) }
        filterSelectedFleets()
    }

    fun removeForm(index: Int) = intent {
        val contacts = state.contacts.toMutableList()
        contacts.removeAt(index)
        reduce { state.copy(contacts = contacts, isValid = formValidator.validate(null, contacts)) }
        filterSelectedFleets()
    }

    fun engageProceed() = intent {
        postSideEffect(AddContactSideEffect.Proceed(state.contacts))
    }

    /**
     * This launches its own intent after the caller's reduce, so the selected fleets are derived
     * from the updated contacts alone.
     */
    private fun filterSelectedFleets() = intent {
        val newlySelectedFleets = selectedFleetsOf(state.contacts).toMutableList()
        reduce { state.copy(selectedFleets = newlySelectedFleets) }
    }
}
