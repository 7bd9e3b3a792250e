/*
 * Binds an AddressDomain to a click handler, giving a no-argument callback that passes that
 * address on.
 */
package com.ralrivio.taxi_ui.ridelanding

import com.ralrivio.core.model.taxi.AddressDomain

internal class RecentLocationClickLambda(
    private val onClick: (AddressDomain) -> Unit,
    private val domain: AddressDomain,
) : Function0<Unit> {
    override fun invoke() {
        this.onClick(domain)
    }
}
