/*
 * Delivers a generic Bs5Response, or a SimpleError, to dao.bs5Listener. A 2xx body is parsed into
 * a Bs5Response and passed whole to onSuccess. Codes 500 to 599 become serverError. Other error
 * codes have their body parsed as a Bs5Response that ErrorFactory.fromResponse turns into an
 * error, or become httpError(code) if the body can't be read or parsed. Transport failures give
 * networkError, and each report is skipped when the listener is null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResponseCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * The DAO is read at response time, so whatever bs5Listener is set then receives the outcome.
     */
    public final OnlineDAO dao;

    public ResponseCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call,
                           retrofit2.Response<ResponseBody> response) {

        if (response.isSuccessful()) {

            String json;
            try {
                // Only IOException is caught here, unlike the error-body read below, which catches
                // any Exception.
                json = response.body().string();
            } catch (IOException e) {
                if (dao.bs5Listener != null) {
                    SimpleError error = dao.errorMapper.readError();
                    dao.bs5Listener.onError(error);
                }
                // After a read error the call ends here; nothing is parsed.
                return;
            }

            try {
                // On a 2xx response the parsed object goes to onSuccess as it is; its code field
                // is not checked here.
                Bs5Response bs5R = Bs5Response.fromJson(json);

                if (dao.bs5Listener != null) {
                    dao.bs5Listener.onSuccess(bs5R);
                }
            } catch (JsonParseException e) {
                if (dao.bs5Listener != null) {
                    SimpleError error = dao.errorMapper.parseError();
                    dao.bs5Listener.onError(error);
                }
            }

        } else {
            int code = response.code();
            // Codes 500 to 599 go straight to serverError; errorBody is never read for them.
            if (code >= 500 && code < 600) {
                if (dao.bs5Listener != null) {
                    SimpleError error = dao.errorMapper.serverError();
                    dao.bs5Listener.onError(error);
                }
                return;
            }

            String json;
            try {
                // Any exception while reading, including from a null error body, is reported as
                // httpError(code).
                ResponseBody err = response.errorBody();
                json = err.string();
            } catch (Exception e) {
                if (dao.bs5Listener != null) {
                    SimpleError error = dao.errorMapper.httpError(code);
                    dao.bs5Listener.onError(error);
                }
                return;
            }

            try {
                // The same Bs5Response shape is used for success and error bodies; on an error its
                // code and fa text become the SimpleError.
                Bs5Response bs5R = Bs5Response.fromJson(json);

                if (dao.bs5Listener != null) {
                    SimpleError error = ErrorFactory.fromResponse(bs5R.getCode(), bs5R.getFa());
                    dao.bs5Listener.onError(error);
                }
            } catch (JsonParseException e) {
                if (dao.bs5Listener != null) {
                    // Used when the error body is not valid JSON; for example, a 401 with an HTML
                    // body gives httpError(401).
                    SimpleError error = dao.errorMapper.httpError(code);
                    dao.bs5Listener.onError(error);
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // Handle network error
        if (dao.bs5Listener != null) {
            // onFailure also covers a cancelled call, which is reported as the same network error.
            SimpleError error = dao.errorMapper.networkError();
            dao.bs5Listener.onError(error);
        }
    }
}
