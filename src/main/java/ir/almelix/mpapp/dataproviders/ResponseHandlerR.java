/*
 * Reports the result of a request to dao.checkPurchaseListener, read from the field each time it
 * is used: onSuccess with the parsed Bs5Response for a 2xx body, onError otherwise. When the field
 * is null the report is dropped. Errors come from dao.errorMapper for network, read, parse, server
 * and plain HTTP cases, or from ErrorFactory when a non-server error body parses as a Bs5Response.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResponseHandlerR implements retrofit2.Callback<ResponseBody> {
    /**
     * Shared data object; checkPurchaseListener and errorMapper are read from it on every report.
     */
    public final OnlineDAO dao;

    public ResponseHandlerR(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // Transport failure with no HTTP reply; any Throwable maps to the network error.
        if(dao.checkPurchaseListener != null) {
            dao.checkPurchaseListener.onError(dao.errorMapper.networkError());
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // 2xx
            String jsonStr = "";
            try {
                // string() consumes the body, so its text is read once and kept for parsing.
                jsonStr = response.body().string();
            } catch (IOException e) {
                if(dao.checkPurchaseListener != null) {
                    dao.checkPurchaseListener.onError(dao.errorMapper.ioError());
                }
            }
            try {
                // Invalid JSON throws JsonParseException, caught below and reported as a parse
                // error.
                ir.almelix.mpapp.models.Bs5Response srvResponse = Bs5Response.fromJson(jsonStr);
                if(dao.checkPurchaseListener != null) dao.checkPurchaseListener.onSuccess(srvResponse);
            } catch (JsonParseException e) {
                if(dao.checkPurchaseListener != null) {
                    dao.checkPurchaseListener.onError(dao.errorMapper.parseError());
                }
            }
        } else {
            // 4xx, 5xx
            int httpCode = response.code();
            // Server codes such as 500 or 502 get the fixed server error without the body being
            // read; 401, or a 3xx like 304, reads the error body instead.
            if (httpCode >= 500 && httpCode < 599) {
                // 5xx
                if(dao.checkPurchaseListener != null) {
                    dao.checkPurchaseListener.onError(dao.errorMapper.serverError());
                }
            } else {
                // 4xx
                String jsonStr;
                try {
                    // Any exception reading the error body, runtime ones included, falls back to
                    // the plain error for this status code.
                    jsonStr = response.errorBody().string();
                } catch (Exception e) {
                    if(dao.checkPurchaseListener != null) {
                        dao.checkPurchaseListener.onError(dao.errorMapper.httpError(httpCode));
                    }
                    return;
                }
                try {
                    Bs5Response errorResponse = Bs5Response.fromJson(jsonStr);
                    // try to parse what server sent
                    if(dao.checkPurchaseListener != null) {
                        // When the error body parses, the server's getCode() and getFa() values
                        // decide the error through ErrorFactory.
                        dao.checkPurchaseListener.onError(ErrorFactory.create(errorResponse.getCode(), errorResponse.getFa()));
                    }
                } catch (JsonParseException e) {
                    if(dao.checkPurchaseListener != null) {
                        // Unparsable error body, so the mapper's error for the status code is
                        // used, e.g. httpError(404).
                        dao.checkPurchaseListener.onError(dao.errorMapper.httpError(httpCode));
                    }
                }
            }

        }
    }
}
