package com.zenvobex.epma.product.common.cache;

/**
 * File cache work; FpiAsyncEntity names its worker task.
 */
public class FpiFileCacheWork {

	public static class BufferWorkerTask {
	}
}
