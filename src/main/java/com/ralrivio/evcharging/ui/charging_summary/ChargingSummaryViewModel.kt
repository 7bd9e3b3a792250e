/*
 * Declares an empty ViewModel that holds no state or behaviour.
 */
package com.ralrivio.evcharging.ui.charging_summary

import androidx.lifecycle.ViewModel

class ChargingSummaryViewModel : ViewModel()
