/*
 * Holds canned JSON response bodies as compile-time string constants, one each for login tokens,
 * logout status, OTP sending, OTP verification and a large settings object. Each is a raw
 * triple-quoted string, so the newlines and indentation around the JSON are part of the value, and
 * a JSON parser skips that whitespace. Because they are const val, the declaration cannot call a
 * runtime function such as trimIndent, so the text is stored exactly as typed.
 */
package com.ralrivio.ngp.core_util.mock_interceptor

/**
 * Login body with an access token, a refresh token, expiresIn of 3600 and a Bearer token type. Its
 * result field is named refreshStatus, while the logout and OTP bodies use status.
 */
const val GET_LOGIN_RESPONSE = """
   {
        "refreshStatus": "success",
        "accessToken": "<ACCESS_TOKEN>",
        "refreshToken": "<REFRESH_TOKEN>",
        "expiresIn": 3600,
        "tokenType": "Bearer"
   }
"""

/**
 * Smallest body, with a single status field set to success.
 */
const val GET_LOGOUT_RESPONSE = """
   {
        "status": "success"
   }
"""

/**
 * Here status is successful, while the logout body has success, so an exact string comparison
 * gives different results for the two bodies.
 */
const val GET_SEND_OTP_RESPONSE = """
    {    
        "status": "successful",
        "message": "SMS OTP sent successfully, the OTP will expire in 120 seconds"
    }
"""

/**
 * Settings body that mixes integers, booleans, strings and four arrays, each array holding one
 * object. In the survey category entry, category and surveyType are JSON null, so a model that
 * maps them needs nullable fields. The largest number, the tripReasons id 943084321, still fits in
 * a 32-bit Int, whose maximum is 2147483647. A dollar sign added anywhere in this raw string would
 * start a Kotlin string template.
 */
const val GET_SETTING_RESPONSE = """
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
  "feedbackEmail": "feedback@mail.example",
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

/**
 * Verification body with verified set to true and a session token string. Like every body here
 * except the settings one, it has no responseCode field.
 */
const val GET_VERIFY_OTP_RESPONSE = """
    {
        "verified": true,
        "otpSessionToken": "<OTP_SESSION_TOKEN>"
    }
"""
