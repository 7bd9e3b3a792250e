package com.obsatix.comfort.Parser;

import java.io.Serializable;

/**
 * A push message of the legacy app (GCM or Umeng): type, alert text, sound, content-available flag, id,
 * booking reference and survey type/id; a change-vehicle push also carries the prompt-back condition,
 * a second alert, the car fare and the fare calculation time. PushActivity and SharePreferenceData store
 * the first eight fields in this order.
 */
public class PushInfo implements Serializable {

    private final String type;
    private final String alert;
    private final String sound;
    private final String contentAvailable;
    private final String id;
    private final String refId;
    private final String surveyType;
    private final String surveyId;
    private String promptBackCondition = "";
    private String alert2 = "";
    private String carFare = "";
    private String fareCalculationTime = "";

    public PushInfo(String type, String alert, String sound, String contentAvailable, String id,
            String refId, String surveyType, String surveyId) {
        this.type = type;
        this.alert = alert;
        this.sound = sound;
        this.contentAvailable = contentAvailable;
        this.id = id;
        this.refId = refId;
        this.surveyType = surveyType;
        this.surveyId = surveyId;
    }

    public PushInfo(String type, String alert, String sound, String contentAvailable, String id,
            String refId, String surveyType, String surveyId, String promptBackCondition,
            String alert2, String carFare, String fareCalculationTime) {
        this(type, alert, sound, contentAvailable, id, refId, surveyType, surveyId);
        this.promptBackCondition = promptBackCondition;
        this.alert2 = alert2;
        this.carFare = carFare;
        this.fareCalculationTime = fareCalculationTime;
    }

    public String getType() {
        return type;
    }

    public String getAlert() {
        return alert;
    }

    public String getSound() {
        return sound;
    }

    public String getContentAvailable() {
        return contentAvailable;
    }

    public String getId() {
        return id;
    }

    public String getRefId() {
        return refId;
    }

    public String getSurveyType() {
        return surveyType;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getPromptBackCondition() {
        return promptBackCondition;
    }

    public String getAlert2() {
        return alert2;
    }

    public String getCarFare() {
        return carFare;
    }

    public String getFareCalculationTime() {
        return fareCalculationTime;
    }
}
