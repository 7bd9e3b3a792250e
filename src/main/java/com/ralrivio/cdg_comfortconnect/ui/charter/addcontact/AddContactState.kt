package com.ralrivio.cdg_comfortconnect.ui.charter.addcontact

import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm

/** The points of contact being filled in, the buses they can look after and those already taken. */
data class AddContactState(
    val contacts: List<ContactForm> = listOf(ContactForm.empty()),
    val availableFleets: List<FleetsDm> = emptyList(),
    val selectedFleets: List<FleetsDm> = emptyList(),
    val isValid: Boolean = false,
)

sealed class AddContactSideEffect {
    data class ScrollTo(val index: Int) : AddContactSideEffect()
    data class Proceed(val contacts: List<ContactForm>) : AddContactSideEffect()
}

/** Every bus some contact looks after, once each. */
fun selectedFleetsOf(contacts: List<ContactForm>): List<FleetsDm> = contacts.flatMap { it.selectedFleets }.distinct()

/**
 * The contact forms are complete when there is at least one, each has a name, a phone number of 8 to 15 digits
 * (an optional leading +) and at least one bus, and no bus is given to two contacts. [current], when given, is
 * checked as one more form.
 */
class ContactFormValidator {
    fun validate(current: ContactForm?, contacts: List<ContactForm>): Boolean {
        val all = contacts + listOfNotNull(current)
        if (all.isEmpty()) return false
        val complete = all.all { form ->
            form.name.isNotBlank() && form.contactNumber.matches(Regex("\\+?\\d{8,15}")) && form.selectedFleets.isNotEmpty()
        }
        val buses = all.flatMap { form -> form.selectedFleets.map { it.id } }
        return complete && buses.size == buses.toSet().size
    }
}
