package com.zenvobex.epma.product.common.cache;

/**
 * Every callback is a no-op, so subclasses override only the ones they need.
 */
public class FpiCallBackHandler<T> {

    public  void onStart(T t, Object data){
    }

    /**
     * 当更新UI请重写此方法
     * @param t 参数
     * @param data  任意值
     * @param FileBytesArr  字节数据
     */
    public void onSuccess(T t, Object data, byte[] FileBytesArr) {
    }

    public void onFailure(T t, Object data) {
    }
}
