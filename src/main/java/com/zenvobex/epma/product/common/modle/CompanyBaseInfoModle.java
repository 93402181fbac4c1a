/*
 * Holds three private string fields with no constructor or accessors, so only code inside the
 * class can read or set them.
 */
package com.zenvobex.epma.product.common.modle;

public class CompanyBaseInfoModle {
	private String CompanyId;
	private String CompanyName;
	private String CompanyLocte;
}
