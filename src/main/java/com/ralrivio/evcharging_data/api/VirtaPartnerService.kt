package com.ralrivio.evcharging_data.api

import com.ralrivio.evcharging_data.model.login.ChargingBody
import com.ralrivio.evcharging_data.model.login.ChargingResponse
import com.ralrivio.evcharging_data.model.login.LatestChargingResponse
import com.ralrivio.evcharging_data.model.login.LoginBody
import com.ralrivio.evcharging_data.model.login.LoginResponse
import com.ralrivio.evcharging_data.model.login.RecoverPasswordBody
import com.ralrivio.evcharging_data.model.login.RecoverPasswordResponse
import com.ralrivio.evcharging_data.model.stations.StationDetailResponse
import com.ralrivio.evcharging_data.model.stations.StationsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The EV-charging partner's endpoints, under the EV base URL (paths chosen here, login under the
 * virta/login path the marketplace AuthInterceptor tells apart; the backend replacement follows them).
 */
interface VirtaPartnerService {
    @POST("virta/login")
    suspend fun login(@Body loginBody: LoginBody): LoginResponse

    @POST("virta/password/recover")
    suspend fun recoverPassword(@Body recoverPasswordBody: RecoverPasswordBody): RecoverPasswordResponse

    @GET("virta/stations")
    suspend fun fetchStations(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("delta") delta: Int,
        @Query("skip") skip: Int,
    ): StationsResponse

    @GET("virta/stations/{id}")
    suspend fun stationDetail(@Path("id") stationId: String): StationDetailResponse

    @GET("virta/charging/latest")
    suspend fun latest(): LatestChargingResponse

    @POST("virta/charging")
    suspend fun charging(@Body chargingBody: ChargingBody): ChargingResponse
}
