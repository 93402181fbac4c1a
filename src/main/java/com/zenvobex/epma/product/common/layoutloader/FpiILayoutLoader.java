/*
 * Contract for turning a layout name into an integer layout ID; implementations may throw
 * class-lookup, reflection or package-lookup exceptions.
 */
package com.zenvobex.epma.product.common.layoutloader;

import android.content.pm.PackageManager;

public interface FpiILayoutLoader {

    int getLayoutID(String layoutName) throws ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException, PackageManager.NameNotFoundException;
}
