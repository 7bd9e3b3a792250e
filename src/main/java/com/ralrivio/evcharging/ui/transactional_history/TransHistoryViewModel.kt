/*
 * Subclasses ViewModel with an empty body, so it adds no state or behaviour.
 */
package com.ralrivio.evcharging.ui.transactional_history

import androidx.lifecycle.ViewModel

public class TransHistoryViewModel : ViewModel() {

}
