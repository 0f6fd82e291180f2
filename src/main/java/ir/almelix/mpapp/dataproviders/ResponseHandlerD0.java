/*
 * Adapts a Retrofit reply for a Bs5Response request to whatever dao.bs5Listener holds at the
 * moment each result is reported: onSuccess with the parsed body on a readable 2xx reply, onError
 * otherwise. Unlike a handler that captures the listener, a listener set for a later request will
 * also receive this reply if it arrives afterwards. Errors come from dao.errorMapper for network,
 * read, parse, 5xx and plain HTTP cases, or from ErrorFactory when a non-5xx error body parses as
 * a Bs5Response.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResponseHandlerD0 implements retrofit2.Callback<ResponseBody> {
    /**
     * Shared data object; bs5Listener and errorMapper are read from it on each callback.
     */
    public final OnlineDAO dao;

    public ResponseHandlerD0(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // No HTTP reply was received at all; the Throwable is ignored and a network error is
        // reported.
        if(dao.bs5Listener != null) {
            dao.bs5Listener.onError(dao.errorMapper.networkError());
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // 2xx
            String jsonStr = "";
            try {
                // string() consumes the body, so it is read exactly once here.
                jsonStr = response.body().string();
            } catch (IOException e) {
                if(dao.bs5Listener != null) {
                    dao.bs5Listener.onError(dao.errorMapper.ioError());
                }
                // Return so a failed read does not go on to a parse and a second report.
                return;
            }
            try {
                // Malformed JSON throws JsonParseException and becomes a parse error instead of
                // escaping the callback.
                ir.almelix.mpapp.models.Bs5Response srvResponse = Bs5Response.fromJson(jsonStr);
                if(dao.bs5Listener != null) dao.bs5Listener.onSuccess(srvResponse);
            } catch (JsonParseException e) {
                if(dao.bs5Listener != null) {
                    dao.bs5Listener.onError(dao.errorMapper.parseError());
                }
            }
        } else {
            // 4xx, 5xx
            int httpCode = response.code();
            // 5xx codes such as 500 report the fixed server error; other non-2xx codes, 404 or a
            // 3xx like 304, read the error body.
            if (httpCode >= 500 && httpCode < 600) {
                // 5xx
                if(dao.bs5Listener != null) {
                    dao.bs5Listener.onError(dao.errorMapper.serverError());
                }
            } else {
                // 4xx
                String jsonStr;
                try {
                    // Catching Exception makes any failure to read the error body, runtime ones
                    // included, fall back to the status-code error.
                    jsonStr = response.errorBody().string();
                } catch (Exception e) {
                    if(dao.bs5Listener != null) {
                        dao.bs5Listener.onError(dao.errorMapper.httpError(httpCode));
                    }
                    return;
                }
                try {
                    Bs5Response errorResponse = Bs5Response.fromJson(jsonStr);
                    // try to parse what server sent
                    if(dao.bs5Listener != null) {
                        // When the error body parses, ErrorFactory builds the error from the
                        // server's getCode() and getFa() values.
                        dao.bs5Listener.onError(ErrorFactory.create(errorResponse.getCode(), errorResponse.getFa()));
                    }
                } catch (JsonParseException e) {
                    if(dao.bs5Listener != null) {
                        // Unparsable error body: the mapper builds the error from the status code
                        // alone, e.g. httpError(409).
                        dao.bs5Listener.onError(dao.errorMapper.httpError(httpCode));
                    }
                }
            }

        }
    }
}
