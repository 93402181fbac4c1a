/*
 * Contract for asking whether a service is cancelled and for passing it messages tagged with an
 * int type.
 */
package com.zenvobex.epma.product.common.service.impl;

public interface ISyncOwerService {
public boolean isCancelService();

public void handleMessage(int whatType,Object object);

}
