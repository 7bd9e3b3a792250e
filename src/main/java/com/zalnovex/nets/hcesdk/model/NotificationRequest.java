/*
 * Carries one notification: a message type taken from the type constants and a map of named
 * parameters keyed by the name constants. Callers add values through the typed addParameter
 * overloads and read them back as Object through getParameter.
 */
package com.zalnovex.nets.hcesdk.model;

import java.util.HashMap;
import java.util.List;

public class NotificationRequest {
	
	public static final String ACCT_PROVISION_NOTIFICATION_REQUEST = "acctProvisionNotifyRequest";
	public static final String LIFECYCLE_UPDATE_MSG_TYPE = "lifecycleUpdateRequest";
	public static final String REPLENISH_KEY_NOTIFY_REQUEST = "replenishKeyNotifyRequest";
	public static final String ERROR = "error";
	
	public static final String UID = "uid";
	public static final String LOGINID = "loginID";
	public static final String ISSUERID = "issuerID";
	public static final String CARDID = "cardID";
	public static final String TOKENID = "tokenID";
	public static final String CARD_STATE = "cardState";
	public static final String CARD = "card";
	public static final String CARDS = "cards";
	public static final String STATUS_CODE = "statusCode";
	
	public String messageType;
	/**
	 * Raw map: values may be a String, a Card or a List, so readers must cast by key; adding the
	 * same name twice keeps only the last value.
	 */
	public HashMap hmData;
	
	public void addParameter(String paramName, List<?> data) {
		hmData.put(paramName, data);
	}
	
	public void addParameter(String paramName, String data) {
		hmData.put(paramName, data);
	}
	
	public void addParameter(String paramName, Card data) {
		hmData.put(paramName, data);
	}
	
	public NotificationRequest(String messageType) {
		super();
		this.messageType = messageType;
		
		// Created here so addParameter can be called right after construction.
		this.hmData = new HashMap();
	}
	public String getMessageType() {
		return messageType;
	}
	
	public Object getParameter(String paramName) {
		return this.hmData.get(paramName);
	}
	
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
}
