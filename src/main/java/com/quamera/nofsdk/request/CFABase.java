package com.quamera.nofsdk.request;

/**
 * A request that asks the card holder for the card PIN through CFAPinActivity (the fund availability check
 * with PIN): NofService holds the one in progress, and the activity hands it the PIN overlay's result.
 */
public interface CFABase extends PinOverlayFragment.PinCallback {
}
