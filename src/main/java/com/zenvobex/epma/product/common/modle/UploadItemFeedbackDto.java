/*
 * Result of uploading one item: a success flag, a summary error message and a list of detailed
 * messages. The list starts empty, so callers can add to it at once.
 */
package com.zenvobex.epma.product.common.modle;

import java.util.ArrayList;

public class UploadItemFeedbackDto {
	boolean success;
	String summaryErrMsg;
	ArrayList<String> detailedErrMsgList;
	public UploadItemFeedbackDto(){
		// Created here so getDetailedErrMsgList is not null unless a caller passes null to the
		// setter.
		detailedErrMsgList = new ArrayList<String>();
		
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getSummaryErrMsg() {
		return summaryErrMsg;
	}
	public void setSummaryErrMsg(String summaryErrMsg) {
		this.summaryErrMsg = summaryErrMsg;
	}
	/**
	 * Returns the stored list itself, so messages a caller adds change this object.
	 */
	public ArrayList<String> getDetailedErrMsgList() {
		return detailedErrMsgList;
	}
	public void setDetailedErrMsgList(ArrayList<String> detailedErrMsgList) {
		this.detailedErrMsgList = detailedErrMsgList;
	}
	
}
