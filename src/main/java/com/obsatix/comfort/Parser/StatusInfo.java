package com.obsatix.comfort.Parser;

import java.io.Serializable;

/**
 * The status answer of a legacy request: status, message, the request's own result (user, unique code,
 * thank-you message or transaction id, by request) and, for some, a reference.
 */
public class StatusInfo implements Serializable {

    private final String status;
    private final String message;
    private final String result;
    private final String refId;

    public StatusInfo(String status, String message, String result) {
        this(status, message, result, "");
    }

    public StatusInfo(String status, String message, String result, String refId) {
        this.status = status;
        this.message = message;
        this.result = result;
        this.refId = refId;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getRefId() {
        return refId;
    }
}
