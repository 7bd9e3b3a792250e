/*
 * Keeps the charter booking form's state in an Orbit MVI container and changes it only through
 * intents that replace the state with an edited copy. When the container is created, it starts
 * collecting the config for the first category and writes each emitted config into state. The
 * setters for date, hours, return time and errors also set actionTarget back to Default.
 * Validation reads the current state, runs the validator and the transformer on it, and sends both
 * results to the UI as one side effect without storing them.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.lifecycle.ViewModel
import com.ralrivio.cdg_comfortconnect.domain.interactor.misc.GetConfigDetail
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.threeten.bp.LocalDate
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.ui.common.number_picker.Hours
import timber.log.Timber
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

class BookingFormViewModel(
    private val formValidator: FormValidator,
    private val charterFormTransformer: CharterFormTransformer<BookingFormState, BookingForm>,
    private val getConfigDetail: GetConfigDetail
) : ViewModel(), ContainerHost<BookingFormState, BookingFormSideEffect> {

    // Loads the config of the first category once the container is created
    private val stateContainer: Container<BookingFormState, BookingFormSideEffect> =
        container(BookingFormState()) {
            // The default state must hold at least one category, because first() throws on an
            // empty list.
            fetchConfig(state.categories.first().id)
        }

    /**
     * Every read returns the single container built at construction, so all intents work on the
     * same state.
     */
    override val container: Container<BookingFormState, BookingFormSideEffect> get() = stateContainer

    private fun fetchConfig(category: String) {
        intent {
            // The block runs only while the UI has a subscription. It is cancelled when the last
            // subscriber leaves and starts again, with a fresh flow, on the next subscription.
            repeatOnSubscription {
                getConfigDetail(GetConfigDetail.ConfigDetailParams(category))
                    .catch {
                        Timber.e(it)
                    }.collectLatest { config ->
                        reduce {
                            state.copy(config = config)
                        }
                    }
            }
        }
    }

    fun storePassenger(passenger: Int) {
        intent {
            reduce {
                state.copy(form = state.form.copy(passengers = passenger))
            }
        }
    }

    fun storeLuggageOrBicycle(count: String) {
        intent {
            reduce {
                state.copy(form = state.form.copy(luggageOrBicycle = count))
            }
        }
    }

    /**
     * Choosing a date clears errorDate, so a date error set earlier goes away once the user
     * supplies a date.
     */
    fun storeDate(date: LocalDate) {
        intent {
            reduce {
                state.copy(
                    form = state.form.copy(date = date, errorDate = null),
                    actionTarget = ActionTarget.Default
                )
            }
        }
    }

    fun actionDialog(target: ActionTarget) {
        intent {
            reduce {
                state.copy(actionTarget = target)
            }
        }
    }

    fun storePickUpDropOffAddresses(pickUp: AddressDomain, dropOff: AddressDomain) {
        intent {
            reduce {
                state.copy(pickUp = pickUp, dropOff = dropOff, updateUI = true)
            }
        }
    }

    fun storeHours(hours: Hours) {
        intent {
            reduce {
                state.copy(
                    form = state.form.copy(hours = hours, errorTime = null),
                    actionTarget = ActionTarget.Default
                )
            }
        }
    }

    fun toggleBookingType(target: BookingOption) {
        intent {
            // Only the entry equal to target ends up selected. If target is not in the list, no
            // entry is selected, yet selectedBookingOption is still set to target.
            val updatedBookingTypes = state.bookingTypes.map {
                if (it == target) {
                    it.copy(isSelected = true)
                } else {
                    it.copy(isSelected = false)
                }
            }
            // This reads the old list, before the reduce. If no entry is selected it falls back to
            // the first entry, so picking that first entry clears nothing.
            val currentSelectedOption =
                state.bookingTypes.firstOrNull { it.isSelected } ?: state.bookingTypes.first()
            // Switching to another option clears the return time and the number of hours
            val form = if (target != currentSelectedOption) {
                // For example, with A selected and target B, returnTime becomes null and
                // numberOfHours becomes 0. Picking A again keeps both values.
                state.form.copy(returnTime = null, numberOfHours = 0)
            } else {
                state.form
            }
            reduce {
                state.copy(
                    bookingTypes = updatedBookingTypes,
                    selectedBookingOption = target,
                    form = form
                )
            }
        }
    }

    fun storeNumberOfHours(numberOfHours: Int) {
        intent {
            reduce {
                state.copy(form = state.form.copy(numberOfHours = numberOfHours))
            }
        }
    }

    fun storeFavouriteItem(favourite: FavouriteEntity) {
        intent {
            reduce {
                state.copy(favourite = favourite)
            }
        }
    }

    fun storeReturnTime(hour: Hours) {
        intent {
            reduce {
                state.copy(
                    form = state.form.copy(returnTime = hour),
                    actionTarget = ActionTarget.Default
                )
            }
        }
    }

    /**
     * The stored error stays until storeHours sets errorTime back to null.
     */
    fun setErrorTime(error: Int) {
        intent {
            reduce {
                state.copy(form = state.form.copy(errorTime = error), actionTarget = ActionTarget.Default)
            }
        }
    }

    fun setErrorDate(error: Int) {
        intent {
            reduce {
                state.copy(form = state.form.copy(errorDate = error), actionTarget = ActionTarget.Default)
            }
        }
    }

    fun resetToDefault() {
        intent {
            reduce {
                // This also drops the loaded config and favourite. Config comes back only when the
                // config flow emits again.
                BookingFormState()
            }
        }
    }

    fun runValidation() {
        intent {
            try {
                // The validator gets the whole state plus the values of its validation map.
                val validation = formValidator(state, state.validation.values)
                val bookingForm = charterFormTransformer(state)
                postSideEffect(BookingFormSideEffect.Validated(validation, bookingForm))
            } catch (throwable: Throwable) {
                // If the validator or the transformer throws, no Validated side effect is posted.
                // The log call is wrapped as well, so even a logging failure cannot escape the
                // intent.
                runCatching { Timber.e(throwable) }
            }
        }
    }
}
