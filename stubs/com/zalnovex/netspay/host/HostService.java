// Stand-in: NETS Pay SDK (com.zalnovex.netspay), which no registry serves; only the members the in-tree SDK
// code calls. The map server's API as a Retrofit 1 interface (HostAdaptor builds it); the paths are chosen here.
package com.zalnovex.netspay.host;

import com.zalnovex.netspay.host.message.DHRequest;
import com.zalnovex.netspay.host.message.DHResponse;
import com.zalnovex.netspay.host.message.MAPApplicationLoginRequest;
import com.zalnovex.netspay.host.message.MAPApplicationLoginResponse;
import com.zalnovex.netspay.host.message.MAPSecureRequest;
import com.zalnovex.netspay.host.message.MAPSecureResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public interface HostService {
    @POST("/dh")
    DHResponse requestDH(@Body DHRequest request);

    @POST("/applicationLogin")
    MAPApplicationLoginResponse requestApplicationLogin(@Body MAPApplicationLoginRequest request);

    @POST("/secureMessage")
    MAPSecureResponse requestSecureMessage(@Body MAPSecureRequest request);
}
