/*
 * processData returns null for any input unless a subclass overrides it to produce bytes.
 */
package com.zenvobex.epma.product.common.cache;

public class FpiProcessDataHandler {
    public byte[] processData(Object data){
        return null;
    }
}
