package com.zenvobex.epma.product.common.app;

/**
 * The server address that the asynchronous calls go to, "http://host:port". BaseApplication loads
 * it from the stored BASE_SERVER setting.
 */
public class IPPort {

	public static String BASE_SERVER = "";
}
