/*
 * Callbacks for a download ending in failure, cancellation, or a completed File.
 */
package com.zenvobex.epma.product.common.activity;

import java.io.File;

public interface OnFileDownLoadListener {
         
    public void OnFailure(int status_code, Object data);
     
    public void OnCancel();
     
    public void OnComplete(File file);
}
