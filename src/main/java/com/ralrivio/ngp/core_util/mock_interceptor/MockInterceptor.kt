/*
 * Intercepts OkHttp calls made through Retrofit and, when the called interface method has a
 * FakeCall annotation, swaps the response body for a canned JSON string chosen by the simple name
 * of the annotation's response type. intercept reads the Retrofit Invocation tag from the request
 * and resolves the annotation. It then asks getResponseInString for the matching JSON and, when
 * there is one, rebuilds the real network response around it. Requests without a tag, without the
 * annotation, or whose type has no canned entry pass through unchanged, and nothing runs at all
 * outside debug builds.
 */
package com.ralrivio.ngp.core_util.mock_interceptor

import com.ralrivio.ngp.core_utils.BuildConfig
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation

/**
 * Has no fields, so each call depends only on the request and the annotation on the called method.
 */
class MockInterceptor() : Interceptor {
    /**
     * Returns the canned JSON for a response type's simple class name, or an empty string when the
     * name is none of the five handled cases; the caller treats empty as "no mock".
     */
    private fun getResponseInString(type: String): String {
        // Matching is exact and case-sensitive on the simple name, without the package, so classes
        // with the same simple name in different packages get the same body.
        when (type) {
            "NgpSendOtpResponse" -> return """
    {    
        "status": "successful",
        "message": "SMS OTP sent successfully, the OTP will expire in 120 seconds"
    }
"""

            "NgpVerifyOtpResponse" -> return """
    {
        "verified": true,
        "otpSessionToken": "OTP_SESSION_TOKEN_PLACEHOLDER"
    }
"""

            "LoginResponse" -> return """
   {
        "refreshStatus": "success",
        "accessToken": "ACCESS_TOKEN_PLACEHOLDER",
        "refreshToken": "REFRESH_TOKEN_PLACEHOLDER",
        "expiresIn": 3600,
        "tokenType": "Bearer"
   }
"""

            "NgpLogoutResponse" -> return """
   {
        "status": "success"
   }
"""

            "SettingResponse" -> return """
    {
  "responseCode": 2031,
  "appVerMin": 2881,
  "appVerUpdate": true,
  "enableDeleteAccount": false,
  "emailVerificationEnabled": false,
  "otpTimeOutInMin": 8348,
  "otpMaxReq": 2753,
  "otpMaxReqTimeInMin": 3251,
  "streetHailTimeout": 7270,
  "addrDelayInSec": 5701,
  "advanceBookMinInMin": 6767,
  "advanceBookMaxInMin": 8294,
  "advanceBookTrackStartInMin": 1127,
  "bookStatusRefreshInSec": 2624,
  "bookHistoryMaxCount": 4767,
  "bookHistoryMaxDays": 382,
  "enableSmsDriver": true,
  "enableCallDriver": false,
  "feedbackEmail": "feedback@mock.example",
  "maxNumberOfCategoriesSelection": 3118,
  "maxRatingForCategoryMandatory": 6567,
  "maxRatingForRemarksMandatory": 7787,
  "bannerAdvShowTime": 2785,
  "fareTermsUrl": "http://artisteer.com/morbi/vel/lectus/in/quam.html?ligula=hac&suspendisse=habitasse&ornare=platea&consequat=dictumst&lectus=morbi&in=vestibulum&est=velit&risus=id&auctor=pretium&sed=iaculis&tristique=diam&in=erat&tempus=fermentum&sit=justo&amet=nec&sem=condimentum&fusce=neque&consequat=sapien&nulla=placerat&nisl=ante&nunc=nulla&nisl=justo&duis=aliquam&bibendum=quis&felis=turpis&sed=eget&interdum=elit&venenatis=sodales&turpis=scelerisque&enim=mauris&blandit=sit&mi=amet&in=eros&porttitor=suspendisse&pede=accumsan&justo=tortor&eu=quis&massa=turpis&donec=sed&dapibus=ante&duis=vivamus&at=tortor&velit=duis&eu=mattis&est=egestas&congue=metus&elementum=aenean&in=fermentum&hac=donec&habitasse=ut&platea=mauris&dictumst=eget&morbi=massa&vestibulum=tempor&velit=convallis&id=nulla&pretium=neque&iaculis=libero&diam=convallis&erat=eget&fermentum=eleifend&justo=luctus&nec=ultricies&condimentum=eu&neque=nibh&sapien=quisque&placerat=id&ante=justo&nulla=sit&justo=amet&aliquam=sapien&quis=dignissim&turpis=vestibulum&eget=vestibulum&elit=ante&sodales=ipsum&scelerisque=primis&mauris=in&sit=faucibus&amet=orci",
  "maxFavCnt": 2674,
  "faqUrl": "https://mlb.com/in.xml?id=morbi&turpis=non&integer=lectus&aliquet=aliquam&massa=sit&id=amet&lobortis=diam&convallis=in&tortor=magna&risus=bibendum&dapibus=imperdiet",
  "preAuthAmt": 7432,
  "bookingDetailsIntervalInSec": 3497,
  "tripReasons": [
    {
        "id": 943084321,
        "name": "dictumst morbi vestibulum velit id pretium iaculis diam erat fermentum justo nec condimentum neque sapien"
    }
  ],
  "vehicleTypes": [
    {
        "id": 5,
        "name": "Ms",
        "imageType": 78,
        "bookFeeCJ": "Krone",
        "bookFeeAJ": "Yuan Renminbi",
        "cjEnable": true,
        "ajEnable": true
    }
  ],
  "surveyCategories": [
     {
         "categoryId": 75,
         "answerFrom": 27,
         "answerTo": 39,
         "category": null,
         "iconUrl": "https://foxnews.com/congue/eget/semper/rutrum/nulla.jsp?primis=quam&in=turpis&faucibus=adipiscing&orci=lorem&luctus=vitae&et=mattis&ultrices=nibh&posuere=ligula&cubilia=nec&curae=sem&donec=duis&pharetra=aliquam&magna=convallis&vestibulum=nunc&aliquet=proin&ultrices=at&erat=turpis&tortor=a&sollicitudin=pede&mi=posuere&sit=nonummy&amet=integer&lobortis=non&sapien=velit&sapien=donec&non=diam&mi=neque&integer=vestibulum&ac=eget&neque=vulputate&duis=ut&bibendum=ultrices&morbi=vel&non=augue&quam=vestibulum&nec=ante&dui=ipsum&luctus=primis&rutrum=in&nulla=faucibus&tellus=orci&in=luctus&sagittis=et&dui=ultrices&vel=posuere&nisl=cubilia&duis=curae&ac=donec&nibh=pharetra&fusce=magna&lacus=vestibulum&purus=aliquet&aliquet=ultrices&at=erat&feugiat=tortor&non=sollicitudin&pretium=mi&quis=sit&lectus=amet&suspendisse=lobortis&potenti=sapien&in=sapien&eleifend=non&quam=mi&a=integer&odio=ac&in=neque&hac=duis&habitasse=bibendum&platea=morbi&dictumst=non&maecenas=quam&ut=nec&massa=dui&quis=luctus&augue=rutrum&luctus=nulla&tincidunt=tellus&nulla=in&mollis=sagittis&molestie=dui&lorem=vel&quisque=nisl&ut=duis&erat=ac&curabitur=nibh&gravida=fusce&nisi=lacus&at=purus&nibh=aliquet&in=at&hac=feugiat&habitasse=non&platea=pretium&dictumst=quis&aliquam=lectus",
         "surveyType": null
     }
  ],
  "surveyAnswers": [
    {
         "answerId": 28,
         "content": "neque aenean auctor gravida sem praesent id massa id nisl venenatis lacinia aenean sit amet justo morbi ut odio",
         "surveyType": "Type A"
    }
  ]
}
"""
        }
        // Reached only when no branch matched, since each branch returns directly.
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked before anything else, so in a non-debug build every request through this
        // interceptor fails with IllegalAccessError, including requests that have no FakeCall
        // annotation.
        if (!BuildConfig.DEBUG) {
            throw IllegalAccessError("MockInterceptor is only meant for Testing Purposes and bound to be used only with DEBUG mode")
        }
        // Retrofit tags the requests it builds with an Invocation describing the called interface
        // method; requests built elsewhere have no such tag, which gives null here and a plain
        // pass-through below.
        val invocation = chain.request().tag(Invocation::class.java)
        val method = invocation?.method()
        // A null at any step (no tag, no method, no annotation) skips this block and falls to the
        // run block below.
        method?.getAnnotation(FakeCall::class.java)?.responseType?.let {
            // For example, responseType = LoginResponse::class yields "LoginResponse" and the
            // token JSON above.
            val responseString = getResponseInString(it.java.simpleName)
            return if (responseString.isNotEmpty()) {
                // The real request is still sent, and its response is used as the template, so the
                // server must be reachable and the response's other headers carry over.
                val response = chain.proceed(chain.request())
                // Closes the real body because it is replaced and never read, which releases its
                // underlying resources.
                response.body?.close()
                // toByteArray encodes the string as UTF-8, and the body is labelled
                // application/json.
                val stringBody = responseString.toByteArray().toResponseBody("application/json".toMediaTypeOrNull())
                // Whatever status the server returned, the caller sees 200 over HTTP/1.1 with the
                // canned body; the status message is set to the same JSON text.
                response.newBuilder().code(200).protocol(Protocol.HTTP_1_1).message(responseString).body(stringBody)
                    .addHeader("content-type", "application/json").build()
            } else {
                // There is no canned JSON for this type, so the request goes through unchanged.
                chain.proceed(chain.request())
            }
        } ?: run {
            // The request came from outside Retrofit or its method has no FakeCall, so it proceeds
            // normally.
            return chain.proceed(chain.request())
        }
    }
}
