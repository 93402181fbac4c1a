/*
 * Mutable record of a synchronised item: its id, data type, and creation and last-change
 * timestamps. toString joins all four into one colon-separated key.
 */
package com.zenvobex.epma.product.common.modle;

public class SysSynchNodeInfoDto {

	private String id;
	private String dataType;
	/**
	 * Boxed Long timestamps, so either one can be null when it is unset.
	 */
	private Long createTimeStamp;
	private Long lastChangeTimeStamp;
	
	public String getId() {
		return id;
	}

	
	public void setId(String id) {
		this.id = id;
	}


	public String getDataType() {
		return dataType;
	}


	public void setDataType(String dataType) {
		this.dataType = dataType;
	}


	public Long getCreateTimeStamp() {
		return createTimeStamp;
	}


	public void setCreateTimeStamp(Long createTimeStamp) {
		this.createTimeStamp = createTimeStamp;
	}


	public Long getLastChangeTimeStamp() {
		return lastChangeTimeStamp;
	}


	public void setLastChangeTimeStamp(Long lastChangeTimeStamp) {
		this.lastChangeTimeStamp = lastChangeTimeStamp;
	}
	@Override
	public String toString() {
		// Builds dataType:id:createTimeStamp:lastChangeTimeStamp. For example, type "A", id "7"
		// and stamps 100 and 200 give "A:7:100:200". StringBuilder prints a null field as "null".
		return  new StringBuilder().append(this.dataType).append(":")
		.append(this.id).append(":").append(this.createTimeStamp)
		.append(":").append(this.lastChangeTimeStamp).toString();
	}

}
