/*
 * Adapts a Retrofit reply to the Bs5Listener captured when the handler is built: onSuccess with
 * the parsed Bs5Response for a readable 2xx body, or onError with a value from dao.errorMapper or
 * ErrorFactory. Failures are sorted into network, read, parse, 5xx server and other HTTP cases.
 * The dao is still used after construction, but only for its errorMapper.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Reports every outcome of a call to the listener that dao.bs5Listener held when this handler was
 * made, so a later request that sets another listener does not take this reply. When it is null
 * the outcome is dropped without notice.
 */
public final class ResponseHandlerD implements retrofit2.Callback<ResponseBody> {
    /**
     * Used after construction only for errorMapper.
     */
    public final OnlineDAO dao;
    /**
     * Fixed at construction; later changes to dao.bs5Listener do not reach this handler.
     */
    public final OnlineDAO.Bs5Listener listener;

    public ResponseHandlerD(OnlineDAO dao) {
        this.dao = dao;
        // The capture happens here, so the DAO must set bs5Listener before building this handler
        // for the request it belongs to.
        this.listener = dao.bs5Listener;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        if(listener != null) {
            // No HTTP reply was received; any Throwable becomes the generic network error.
            listener.onError(dao.errorMapper.networkError());
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // 2xx
            String jsonStr = "";
            try {
                // string() consumes the body, so it is read once and kept for parsing.
                jsonStr = response.body().string();
            } catch (IOException e) {
                if(listener != null) {
                    listener.onError(dao.errorMapper.ioError());
                }
                // Return so the empty jsonStr is not parsed and reported a second time.
                return;
            }
            try {
                // Invalid JSON in a 2xx body throws JsonParseException and is turned into a parse
                // error below.
                ir.almelix.mpapp.models.Bs5Response srvResponse = Bs5Response.fromJson(jsonStr);
                if(listener != null) listener.onSuccess(srvResponse);
            } catch (JsonParseException e) {
                if(listener != null) {
                    listener.onError(dao.errorMapper.parseError());
                }
            }
        } else {
            // 4xx, 5xx
            int httpCode = response.code();
            // 5xx codes such as 503 get the fixed server error without reading the body; 404, or a
            // 3xx like 304, goes on to read the error body.
            if (httpCode >= 500 && httpCode < 600) {
                // 5xx
                if(listener != null) {
                    listener.onError(dao.errorMapper.serverError());
                }
            } else {
                // 4xx
                String jsonStr;
                try {
                    // The broad catch means any failure reading the error body, runtime exceptions
                    // included, yields the plain HTTP error.
                    jsonStr = response.errorBody().string();
                } catch (Exception e) {
                    if(listener != null) {
                        listener.onError(dao.errorMapper.httpError(httpCode));
                    }
                    return;
                }
                try {
                    Bs5Response errorResponse = Bs5Response.fromJson(jsonStr);
                    // try to parse what server sent
                    if(listener != null) {
                        // The server's own getCode() and getFa() values go to ErrorFactory when
                        // the error body parses.
                        listener.onError(ErrorFactory.create(errorResponse.getCode(), errorResponse.getFa()));
                    }
                } catch (JsonParseException e) {
                    if(listener != null) {
                        // Error body present but not a Bs5Response, so only the status code is
                        // used, e.g. httpError(400).
                        listener.onError(dao.errorMapper.httpError(httpCode));
                    }
                }
            }

        }
    }
}
