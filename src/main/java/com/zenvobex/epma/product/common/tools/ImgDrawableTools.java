/*
 * Loads a Bitmap from a file path, but only when external storage is mounted; it returns null when
 * storage is absent, the file can't be read or the data can't be decoded.
 */
package com.zenvobex.epma.product.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 显示sd中的图片文件
 * 
 * 
 */
public class ImgDrawableTools {
	//判断是否安装SD卡
	private static boolean checkSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	public static Bitmap imgFileLoad(String flieUrl) {

		Bitmap bm = null;
		// Any path is refused while external storage is unmounted, even one outside it.
		if (!checkSDCard())
			return bm;
		File img = new File(flieUrl);
		FileInputStream fin = null;
		BufferedInputStream bin = null;
		try {
			fin = new FileInputStream(img);
			bin = new BufferedInputStream(fin);
			// Read errors such as a missing file are caught below and leave bm null.
			bm = BitmapFactory.decodeStream(bin);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bin != null) {
				try {
					bin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bm;
	}
}
