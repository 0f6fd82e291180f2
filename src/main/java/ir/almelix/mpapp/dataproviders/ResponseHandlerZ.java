/*
 * Delivers the result of a request to dao.responseListener, read from the field at each report:
 * onSuccess with the parsed Bs5Response for a readable 2xx body, onError for everything else. A
 * listener installed before the reply lands gets it, and a null field drops it. Error values come
 * from dao.errorMapper for network, read, parse, 5xx and plain HTTP cases, or from ErrorFactory
 * when a non-5xx error body parses as a Bs5Response.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResponseHandlerZ implements retrofit2.Callback<ResponseBody> {
    /**
     * Shared data object; responseListener and errorMapper are read from it on each callback.
     */
    public final OnlineDAO dao;

    public ResponseHandlerZ(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // No HTTP reply was received; every such failure becomes the network error, whatever the
        // Throwable.
        if(dao.responseListener != null) {
            dao.responseListener.onError(dao.errorMapper.networkError());
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // 2xx
            String jsonStr = "";
            try {
                // string() reads and consumes the body, so it is taken once into jsonStr.
                jsonStr = response.body().string();
            } catch (IOException e) {
                if(dao.responseListener != null) {
                    dao.responseListener.onError(dao.errorMapper.ioError());
                }
                // Return so a failed read gives one report and the empty jsonStr is never parsed.
                return;
            }
            try {
                // Malformed JSON in a 2xx reply throws JsonParseException and becomes a parse
                // error below.
                ir.almelix.mpapp.models.Bs5Response srvResponse = Bs5Response.fromJson(jsonStr);
                if(dao.responseListener != null) dao.responseListener.onSuccess(srvResponse);
            } catch (JsonParseException e) {
                if(dao.responseListener != null) {
                    dao.responseListener.onError(dao.errorMapper.parseError());
                }
            }
        } else {
            // 4xx, 5xx
            int httpCode = response.code();
            // 5xx codes such as 503 get the fixed server error; other non-2xx codes, e.g. 400 or
            // 304, go on to read the error body.
            if (httpCode >= 500 && httpCode < 600) {
                // 5xx
                if(dao.responseListener != null) {
                    dao.responseListener.onError(dao.errorMapper.serverError());
                }
            } else {
                // 4xx
                String jsonStr;
                try {
                    // Catching Exception sends any failure reading the error body, runtime ones
                    // included, to the plain status-code error.
                    jsonStr = response.errorBody().string();
                } catch (Exception e) {
                    if(dao.responseListener != null) {
                        dao.responseListener.onError(dao.errorMapper.httpError(httpCode));
                    }
                    return;
                }
                try {
                    Bs5Response errorResponse = Bs5Response.fromJson(jsonStr);
                    // try to parse what server sent
                    if(dao.responseListener != null) {
                        // A parsed error body hands its getCode() and getFa() values to
                        // ErrorFactory, so the error carries the server's own code and text.
                        dao.responseListener.onError(ErrorFactory.create(errorResponse.getCode(), errorResponse.getFa()));
                    }
                } catch (JsonParseException e) {
                    if(dao.responseListener != null) {
                        // Error body present but not a Bs5Response, so the error is keyed on the
                        // status code only, e.g. httpError(429).
                        dao.responseListener.onError(dao.errorMapper.httpError(httpCode));
                    }
                }
            }

        }
    }
}
