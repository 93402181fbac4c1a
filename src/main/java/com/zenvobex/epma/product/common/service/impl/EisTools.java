/*
 * Static helpers and shared constants for media capture and upload screens. getFilePath maps a
 * company id and a REQUEST_TAKE code to an image, audio or video folder under the external-storage
 * app root, creating the folder as it goes. getImageThumbnail builds on that path to write an
 * 80x80 JPEG into a thumbnail subfolder. createVideoThumbnail picks one of three frame-extraction
 * routes by SDK level, copyFile does a chunked copy with optional overwrite, and closeSoftkeyBoard
 * hides the keyboard for one field. The non-final statics (BUILD_MODEL, mCurBusinessType, the
 * TAKE_* keys and recordlist) are mutable state shared across the process.
 */
package com.zenvobex.epma.product.common.service.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenvobex.epma.product.common.log.FpiLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EisTools {
    private static final String TAG = "EisTools";
    /**
     * D is a constant true, so every "if (D)" logging branch below always runs.
     */
    private static final boolean D = true;
    /**手机型号**/
    public static final String PHONE_NUMBER = "GT-I9108";
    /**
     * Evaluated once at class load and true only when the device model equals PHONE_NUMBER
     * exactly; it is not final, so other code can overwrite it.
     */
    public static Boolean BUILD_MODEL = Build.MODEL.equals(PHONE_NUMBER);

    /**定义请求拍摄照片**/
    public static final int REQUEST_TAKE_IMAGE = 0;
    /**定义请求录音**/
    public static final int REQUEST_TAKE_AUDIO = 1;
    /**定义请求录像**/
    public static final int REQUEST_TAKE_VIDEO = 2;
    /**移动现场调查界面与其他互通界面交互码**/
    public static final int REQUEST_TAKE_ONLINE = 3;//从现场调查界面(创建问题,编辑问题等)到其他界面(机构等)
    /**电子档案编辑数据与对应json数据的键**/
    /**机构编号**/
    public static final String CUR_COMPANYID = "COMPANY_ID";
    /**本次要编辑的数据的id**/
    public static final String CUR_ID = "ID";
    /**中间层本次要编辑的数据在返回的数据item中的位置**/
    public static final String CUR_LV_ITEM_POS = "POSITION";
    /**listview**/
    public static final String CUR_LV = "LISTVIEW";
    /**是添加操作还是更新操作**/
    public static final String CUR_ADD_TYPE = "ADD_TYPE";
    /**当前业务类型**/
    public static int mCurBusinessType = -1;
    /**需要获取人员和位置信息时**/
    public static final int query_type = 0;
    public static final int check_type = 1;
    public static final int supervision_type = 2;
    public static final int sitenotice_type = 3;
    public static final int applycase_type = 4;
    
    /**
     * These keys are not final, so any caller can reassign them at run time.
     */
    public static String TAKE_MEDIA_NOTCOMPANY = "take_media_notcompany";
    public static String TAKE_PICPATH="take_picpath";
    public static String TAKE_VOICEPATH="take_voicepath";
    public static String TAKE_VIDEOPATH="take_videopath";
    
    

    /**中间层选择多媒体文件的类型**/
    public static final int SELECT_MODE_IMAGE = 1;
    /**
     * Selection modes start at 1, so they do not line up with the REQUEST_TAKE_* codes that
     * getFilePath switches on; SELECT_MODE_IMAGE equals REQUEST_TAKE_AUDIO.
     */
    public static final int SELECT_MODE_AUDIO = 2;
    public static final int SELECT_MODE_VIDEO = 3;
    /**删除记录条数的操作**/
    public static final int EisRemoveRecord = 7;
    /**定义上传文件开始**/
    public static final int EisUpLoadStart = 1;
    /**上传中,实时反映上传进度**/
    public static final int EisUpLoadProgress = 2;
    /**上传成功**/
    public static final int EisUpLoadSuccess = 5;
    /**文件上传失败**/
    public static final int EisUpLoadFail = 4;
    /**正在上传**/
    public static final String EisUpLoadingMes = "正在上传...";
    /**上传成功**/
    public static final String EisUpLoadSuccessMes = "上传成功！";
    /**上传失败**/
    public static final String EisUpLoadFailMes = "上传失败，请检查网络或者服务器连接超时！";
    /**网络中断**/
    public static final String EisUpLoadNetInterrupterMes = "网络中断，请检查网络！";
    /**
     * Upload status codes do not follow the upload's order: start 1, progress 2, cancel 3, fail 4,
     * success 5, interrupt 6, remove 7, and every value is distinct.
     */
    public static final int EisCancal = 3;

    /**上传中断,网络或者服务器干扰等**/
    public static final int EisUpLoadNetInterrupter = 6;

    public static final String CameraPackAgeName = "com.sec.android.app.camera";

    /** EIS根目录**/
    private static final String APP_SD_PATH = Environment.getExternalStorageDirectory().toString() + "/epmaMobile/";

    /**
     * Starts null and nothing in this class assigns it, so readers must check for null.
     */
    public static ArrayList<Recorder> recordlist = null;

    /** 根据机构id和文件类型得到相关文件路径 * */
    public static String getFilePath(String company_id, int fileType) {
        // The path stays empty for any fileType other than the three REQUEST_TAKE codes, and the
        // method then returns "". Example: ("C1", REQUEST_TAKE_AUDIO) gives APP_SD_PATH +
        // "C1/audio/".
        String path = "";
        switch (fileType) {
        case REQUEST_TAKE_IMAGE:
            path = APP_SD_PATH + company_id + "/image/";
            break;
        case REQUEST_TAKE_AUDIO:
            path = APP_SD_PATH + company_id + "/audio/";
            break;
        case REQUEST_TAKE_VIDEO:
            path = APP_SD_PATH + company_id + "/video/";
            break;
        default:
            break;
        }
        //如果不存在，则创建
        File mfile = new File(path);
        // The mkdirs result is ignored, so the path is returned whether the folder existed, was
        // created or could not be made.
        mfile.mkdirs();
        return path;
    }

    /** 根据机构id和照片在本地的绝对路径从该照片得到缩略图 * */
    public static String getImageThumbnail(String companyId, String filePath, int fileType) {
        // Writes an 80x80 JPEG copy of the image under <company media dir>/thumbnail/ and returns
        // its absolute path. Returns null when the path is empty, the file is missing, the file
        // does not decode or the thumbnail cannot be opened for writing.
        if (D) {
            FpiLogger.d(TAG, "getThumbnail " + companyId + "->" + filePath);
        }
        // 判断path是否为空
        if (filePath != null && !filePath.equals("")) {
            // 生成文件
            File img = new File(filePath);
            if (!img.exists()) {
                FpiLogger.e(TAG, filePath + "is not exists");
                return null;
            } else {
                // 取得图片
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // 设置为true,decodeFile先不创建内存返回，但是会返回图片的高度宽度信息
                opts.inJustDecodeBounds = true;
                // A bounds-only decode fills outWidth and outHeight without allocating pixels, so
                // the sample size can be chosen before the real decode.
                BitmapFactory.decodeFile(filePath, opts);
                // 按设定的大小计算缩放比例
                float x = opts.outWidth / (float) LIMIT_THUMB_WIDTH;
                float y = opts.outHeight / (float) LIMIT_THUMB_HEIGHT;
                if (x <= 1 && y <= 1) {
                    opts.inSampleSize = 1;
                } else {
                    // The larger ratio is truncated and then reduced by one. Example: a 400x240
                    // image gives x=5.0 and y=3.0, so the sample size is 5 and then 4, and the
                    // decode is about 100x60 before the final scale.
                    opts.inSampleSize = (int) (x > y ? x : y);
                    // 缩放比例再减一
                    opts.inSampleSize = opts.inSampleSize - 1;
                }

                // 使用获取到的inSampleSize再次解析图片
                opts.inJustDecodeBounds = false;

                // This second decode uses the chosen sample size. It returns null when the file is
                // not a decodable image, which falls through to the final return null.
                Bitmap srcBmp = BitmapFactory.decodeFile(filePath, opts);

                if (srcBmp != null) {
                    FpiLogger.d(TAG, "srcBmp.getHeight()=" + srcBmp.getHeight());
                    FpiLogger.d(TAG, "srcBmp.getWidth() =" + srcBmp.getWidth());

                    // 生成可控大小的图片
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(srcBmp, LIMIT_THUMB_WIDTH, LIMIT_THUMB_HEIGHT, true);
                    // 保存图片
                    if (scaleBitmap != null) {
                        // The thumbnail is scaled to exactly 80x80 whatever the source's aspect
                        // ratio. It is saved with the source file's name, so it replaces any
                        // earlier thumbnail of the same name.
                        String thumbDirPath = getFilePath(companyId, fileType) + "/thumbnail/";
                        File thumbDir = new File(thumbDirPath);
                        thumbDir.mkdirs();
                        File f = new File(thumbDir, img.getName());
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(f);
                        } catch (FileNotFoundException e) {
                            if (D) {
                                FpiLogger.e(TAG, e.getMessage());
                            }
                            // Nothing can be written, so there is no thumbnail to return.
                            scaleBitmap.recycle();
                            srcBmp.recycle();
                            return null;
                        }// 生成新的缩略图
                        // 通过compress方法保存图片
                        scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        // Flush and close errors are only logged, and the method still returns the
                        // thumbnail path.
                        try {
                            out.flush();
                        } catch (IOException e) {
                            if (D) {
                                FpiLogger.e(TAG, e.getMessage());
                            }
                        }//刷新
                        try {
                            out.close();
                        } catch (IOException e) {
                            if (D) {
                                FpiLogger.e(TAG, e.getMessage());
                            }
                        }//关闭流
                        String cameraPath = f.getAbsolutePath();
                        // Both bitmaps are recycled only after compress has written the file,
                        // because compress reads the scaled bitmap's pixels.
                        scaleBitmap.recycle();
                        srcBmp.recycle();
                        return cameraPath;
                    }
                    // This is reached when scaling returned null; the source bitmap is still
                    // released before the method falls through to return null.
                    srcBmp.recycle();
                }
            }
        } else {
            if (D) {
                FpiLogger.e(TAG, "filePath == null");
            }
        }
        return null;
    }

    /**
     * Returns a frame for a video path, or null on any failure. SDK 10 and up uses
     * MediaMetadataRetriever and returns a full-size frame. SDK 8 and 9 use ThumbnailUtils at
     * micro size. Older versions look the file up in MediaStore by its path.
     */
    public static Bitmap createVideoThumbnail(Context context, String filePath) {
        Bitmap bitmap = null;
        final int micro_kind = MediaStore.Video.Thumbnails.MICRO_KIND;
        final int SDK_INT = android.os.Build.VERSION.SDK_INT;
        if (SDK_INT >= 10) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                FpiLogger.v(TAG, "filePath->" + filePath);
                File file = new File(filePath);
                boolean isExists = file.exists();
                // A missing file is only logged; setDataSource then fails and its exception is
                // swallowed below, which leaves bitmap null.
                if (!isExists) {
                    FpiLogger.e(TAG, "video File not exists");
                }

                retriever.setDataSource(filePath);
                bitmap = retriever.getFrameAtTime();
                FpiLogger.e("createVideoThumbnail", "" + bitmap);
            } catch (IllegalArgumentException ex) {
                // Assume this is a corrupt video file
            } catch (RuntimeException ex) {
                // Assume this is a corrupt video file.

            } finally {
                try {
                    // Release runs in finally so the retriever is freed even when extraction
                    // throws.
                    retriever.release();
                } catch (Exception ex) {
                    // Ignore failures while cleaning up.
                }
            }

        } else if (SDK_INT >= 8 && SDK_INT < 10) {
            bitmap = ThumbnailUtils.createVideoThumbnail(filePath, micro_kind);

        } else if (SDK_INT < 8) {
            // This route works only for videos already indexed by MediaStore, because it matches
            // the DATA column exactly against filePath and uses the first matching row.
            ContentResolver cr = context.getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            String where = MediaStore.Video.Media.DATA + " = ?";
            Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Video.Media._ID }, where, new String[] { filePath }, null);
            if (cursor == null || cursor.getCount() == 0) {
                if (cursor != null)
                    cursor.close();
                return null;
            }

            cursor.moveToFirst();
            String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            if (videoId != null) {
                long videoIdLong = Long.parseLong(videoId);
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, videoIdLong, MediaStore.Video.Thumbnails.MICRO_KIND, options);
            }
            cursor.close();
        }

        return bitmap;
    }

    /** 拷贝文件 * */
    public static boolean copyFile(String srcFileName, String destFileName, boolean overlay) {
        // Returns false if the source is missing or not a regular file, if the target exists and
        // overlay is false, if the target directory cannot be created, or if opening, reading or
        // writing throws.
        File srcFile = new File(srcFileName);
        // 判断源文件是否存在
        if (!srcFile.exists()) {
            FpiLogger.d(TAG, "源文件：" + srcFileName + "不存在！");
            return false;
            // 判断源文件是否是合法的文件
        } else if (!srcFile.isFile()) {
            FpiLogger.d(TAG, "复制文件失败，源文件：" + srcFileName + "不是一个文件！");
            return false;
        }
        // 判断目标文件是否存在
        File destFile = new File(destFileName);
        // With overlay true, an existing target is deleted first and the delete result is not
        // checked; with overlay false, the copy is refused. A new target gets any missing parent
        // folders created.
        if (destFile.exists()) {
            // 如果目标文件存在并允许覆盖
            if (overlay) {
                // 删除已经存在的目标文件
                new File(destFileName).delete();
            } else {
                return false;
            }
        } else {
            // 如果目标文件所在目录不存在，则创建目录
            if (!destFile.getParentFile().exists()) {
                // 目标文件所在目录不存在
                if (!destFile.getParentFile().mkdirs()) {
                    // 复制文件失败：创建目标文件所在目录失败
                    return false;
                }
            }
        }
        // 复制文件
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);

            // Copies in 1024-byte chunks; write uses byteread, so the last short chunk is not
            // padded.
            byte[] buffer = new byte[1024];

            int byteread = 0;
            while ((byteread = in.read(buffer)) != -1) {
                out.write(buffer, 0, byteread);
            }
        } catch (FileNotFoundException e) {
            // Any failure while opening, reading or writing returns false. A target created before
            // the failure is left on disk with only part of the data.
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /** 关闭软件盘 * */
    public static void closeSoftkeyBoard(Context con, EditText et) {
        InputMethodManager imm = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a field was given; the flag 2
        // is InputMethodManager.HIDE_NOT_ALWAYS.
        if (imm.isActive() && et != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 2);
        }
    }

    /**
     * Target thumbnail size in pixels, used both for the sample-size ratio and for the final
     * scale.
     */
    private static final int LIMIT_THUMB_WIDTH = 80;
    private static final int LIMIT_THUMB_HEIGHT = 80;

}
