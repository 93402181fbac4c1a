/*
 * Holds a single compile-time debug flag, fixed to true.
 */
package com.zenvobex.epma.product.common.log;

public class LoggerConfig {

    public static final boolean DEBUG = true;
}
