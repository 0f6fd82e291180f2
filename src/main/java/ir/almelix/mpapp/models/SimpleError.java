package ir.almelix.mpapp.models;

/**
 * An error handed to a listener: the app code (or a local code for read, parse, server and
 * network errors) and the message shown to the user.
 */
public class SimpleError {

    private Integer errorCode;
    private String errorMessage;

    public SimpleError(Integer errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
