// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK
// code calls. The result callback of the SDK's card services.
package com.zalnovex.netspay.api;

import com.zalnovex.nets.hcesdk.model.Card;

import java.util.List;

public interface ServiceCallback {
    void onServiceSuccess(List<Card> cards);

    void onServiceFailure(String code, String message);
}
