package ir.zendetro.studio.cinema.model;

import y.m.b.d;
import y.m.b.f;

public final class DataWrapper {
    private final Object data;
    private final String message;
    private final RequestStatus status;

    public DataWrapper(RequestStatus requestStatus, Object data, String message) {
        f.e(requestStatus, "status");
        this.status = requestStatus;
        this.data = data;
        this.message = message;
    }

    /**
     * Bit 2 clears data and bit 4 clears message, so mask 6 yields a wrapper holding only the
     * status.
     */
    public DataWrapper(RequestStatus requestStatus, Object data, String message, int mask, d marker) {
        this(requestStatus, (mask & 2) != 0 ? null : data, (mask & 4) != 0 ? null : message);
    }

    /**
     * Builds a new ERROR wrapper and leaves this one unchanged; data must be non-null here though
     * the constructor allows null.
     */
    public final DataWrapper error(Object data, String message) {
        f.e(data, "data");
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
     * Same as error but with SUCCESS; this instance's own status is never consulted.
     */
    public final DataWrapper success(Object data, String message) {
        f.e(data, "data");
        return new DataWrapper(RequestStatus.SUCCESS, data, message);
    }
}
