package errors;

import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Turns each way a request can fail into the SimpleError the screens show, with texts from AppText.
 * Before the first config there is no AppText, so a short English text stands in.
 */
public final class ErrorFactory {

    public static final int READ_ERROR = 1001;
    public static final int PARSE_ERROR = 1002;
    public static final int SERVER_ERROR = 1003;
    public static final int NETWORK_ERROR = 1004;

    public final AppText appText;

    public ErrorFactory(AppText appText) {
        this.appText = appText;
    }

    /** The reply body could not be read. */
    public SimpleError readError() {
        return new SimpleError(READ_ERROR, appText != null ? appText.getErrorUnknown() : "Unknown error");
    }

    public SimpleError ioError() {
        return readError();
    }

    /** The reply was not the JSON expected. */
    public SimpleError parseError() {
        return new SimpleError(PARSE_ERROR, appText != null ? appText.getErrorWrongJsonType() : "Wrong JSON type");
    }

    /** A 5xx reply: its body is not read. */
    public SimpleError serverError() {
        return new SimpleError(SERVER_ERROR, appText != null ? appText.getErrorServerOrInternetDown() : "Server or internet is down");
    }

    /** No reply at all. */
    public SimpleError networkError() {
        return new SimpleError(NETWORK_ERROR, appText != null ? appText.getErrorNoInternet() : "No internet connection");
    }

    public SimpleError connectionError() {
        return networkError();
    }

    /** An error reply whose body is not a Bs5Response: the status stands as the code. */
    public SimpleError httpError(int status) {
        return new SimpleError(status, (appText != null ? appText.getErrorServerOrInternetDown() : "Server error") + " (" + status + ")");
    }

    /** An error the server explains: its app code and text. */
    public SimpleError apiError(Integer code, String fa) {
        return create(code, fa);
    }

    public static SimpleError create(Integer code, String msg) {
        return new SimpleError(code, msg);
    }

    public static SimpleError fromResponse(Integer code, String fa) {
        return create(code, fa);
    }
}
