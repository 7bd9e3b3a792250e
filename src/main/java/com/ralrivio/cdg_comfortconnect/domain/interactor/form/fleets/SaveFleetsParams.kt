package com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets

import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm

/** The buses chosen for the booking session [referenceId]. */
class SaveFleetsParams(val referenceId: String, val fleets: List<FleetsDm>) : InteractorParams
