/*
 * Mutable record of an app update check: whether an update is needed or forced, plus the new
 * version code and name and the package file's id, name and size. It has plain getters and setters
 * with no checks.
 */
package com.zenvobex.epma.product.common.modle;

public class UpdateDto {
	/**
	 * Boxed Booleans that stay null until set; using them in an if or with ! while null throws
	 * NullPointerException.
	 */
	Boolean needUpdate;
	Boolean forceUpdate;
	int newVersionCode;
	String versionName;
	String apkFileId;
	String apkFilename;
	/**
	 * Package size as a long, so values over 2^31 - 1 bytes fit; it reads as 0 until set.
	 */
	long apkSize;

	public Boolean getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(Boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	public Boolean getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(Boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public int getNewVersionCode() {
		return newVersionCode;
	}

	public void setNewVersionCode(int newVersionCode) {
		this.newVersionCode = newVersionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getApkFileId() {
		return apkFileId;
	}

	public void setApkFileId(String apkFileId) {
		this.apkFileId = apkFileId;
	}

	public String getApkFilename() {
		return apkFilename;
	}

	public void setApkFilename(String apkFilename) {
		this.apkFilename = apkFilename;
	}

	public long getApkSize() {
		return apkSize;
	}

	public void setApkSize(long apkSize) {
		this.apkSize = apkSize;
	}

}
