package com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons

import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn

/** The add-ons chosen for the booking session [referenceId]. */
class SaveAddonsParams(val referenceId: String, val addons: List<AddOn>) : InteractorParams
