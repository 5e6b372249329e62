/*
 * Carries a non-null request status, an optional payload of any type and an optional message. The
 * shorter constructors pass null for whatever they omit. success and error build fresh wrappers
 * and leave the receiver unchanged.
 */
package ir.zendetro.studio.cinema.model;

import kotlin.jvm.internal.Intrinsics;

public final class DataWrapper {
    private final Object data;
    private final String message;
    private final RequestStatus status;

    /**
     * Only status is null-checked; data and message may both be null.
     */
    public DataWrapper(RequestStatus requestStatus, Object data, String message) {
        Intrinsics.checkNotNullParameter(requestStatus, "status");
        this.status = requestStatus;
        this.data = data;
        this.message = message;
    }

    public DataWrapper(RequestStatus requestStatus) {
        this(requestStatus, null, null);
    }

    public DataWrapper(RequestStatus requestStatus, Object data) {
        this(requestStatus, data, null);
    }

    /**
     * Uses none of this object's fields and returns a new ERROR wrapper. Unlike the constructor,
     * it rejects a null data argument.
     */
    public final DataWrapper error(Object data, String message) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new DataWrapper(RequestStatus.ERROR, data, message);
    }

    public final Object getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final RequestStatus getStatus() {
        return this.status;
    }

    /**
     * Mirrors error with SUCCESS status, and likewise throws on null data.
     */
    public final DataWrapper success(Object data, String message) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new DataWrapper(RequestStatus.SUCCESS, data, message);
    }
}
