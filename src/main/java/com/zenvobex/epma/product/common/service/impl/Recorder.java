/*
 * Mutable record of one entry (id, date, title, upload and delete fields), with the upload-state
 * constants DONE, NOT and BEING.
 */
package com.zenvobex.epma.product.common.service.impl;

public class Recorder {
    public int mId;
    public String mDate;
    public String mTitle;
    public int mUpload;

    /**
     * 找不到上传记录
     */
    public static final int DONE = 0;
    /**
     * 未开始上传
     */
    public static final int NOT = 1;
    /**
     * 上传中
     */
    public static final int BEING = 2;
    public int mDel;
}
