/*
 * Holds a real-name identity record as three Strings. There is no constructor, so each field stays
 * null until it is set, and the package-private fields can also be reached directly within this
 * package.
 */
package com.obsatix.comfort.Parser;

public class RealIdentification {

	String realIdentificationNo;
	String realName;
	String realVerified;
	
	public String getRealVerified() {
		return realVerified;
	}
	public void setRealVerified(String realVerified) {
		this.realVerified = realVerified;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getRealIdentificationNo() {
		return realIdentificationNo;
	}
	public void setRealIdentificationNo(String realIdentificationNo) {
		this.realIdentificationNo = realIdentificationNo;
	}
}
