/*
 * Status fields shared by response types: a success flag, an int code and a nullable error code,
 * exposed through getters only.
 */
package app.model;

import java.io.Serializable;

public abstract class BaseResponse2 implements Serializable {
    private boolean success;
    private int code;
    private Integer errorCode;

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
