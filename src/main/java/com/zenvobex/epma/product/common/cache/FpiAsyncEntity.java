/*
 * Holds only a weak reference to a FpiFileCacheWork.BufferWorkerTask, so keeping this object does
 * not keep the task alive. getBufferWorkerTask returns null once the task has been collected.
 */
package com.zenvobex.epma.product.common.cache;

import java.lang.ref.WeakReference;

public class FpiAsyncEntity {
    private final WeakReference<FpiFileCacheWork.BufferWorkerTask>
            bufferWorkerTaskReference;


    public FpiAsyncEntity(FpiFileCacheWork.BufferWorkerTask inpputWorkerTask) {
        bufferWorkerTaskReference = new WeakReference<FpiFileCacheWork.BufferWorkerTask>(inpputWorkerTask);
    }

    public FpiFileCacheWork.BufferWorkerTask getBufferWorkerTask() {
        return bufferWorkerTaskReference.get();
    }
}
