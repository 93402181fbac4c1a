/*
 * Checked exception that carries only the message given to its constructor, with no cause or extra
 * fields.
 */
package com.zenvobex.epma.product.common.http.downLoad;

public class FileAlreadyExistException extends Exception {
    private static final long serialVersionUID   = 1L;

    public FileAlreadyExistException(String messgage) {
        super(messgage);
    }
}
