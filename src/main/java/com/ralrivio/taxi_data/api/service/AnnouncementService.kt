/*
 * One GET call that fetches announcements and emits the parsed response once as a Single.
 */
package com.ralrivio.taxi_data.api.service

import com.ralrivio.taxi_data.api.response.AnnouncementResponse
import retrofit2.http.GET
import io.reactivex.Single

interface AnnouncementService {
    @GET("v3/announcements")
    fun getAnnouncements(): Single<AnnouncementResponse>
}
