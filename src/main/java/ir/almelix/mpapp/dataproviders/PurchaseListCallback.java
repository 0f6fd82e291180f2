/*
 * Turns the result of a purchase-history request into one call on dao.walletListener, cast to
 * PurchaseHistoryLoader: showPurchases with the parsed list for a readable 2xx reply, or showError
 * otherwise. The listener field is read at each report, so a listener swapped in before the reply
 * arrives receives it, and a null field drops the result. Error values come from dao.errorMapper
 * for network, read, parse, server and HTTP cases, or from ErrorFactory when a non-5xx error body
 * parses as a Bs5Response.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.activities.PurchaseHistoryLoader;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class PurchaseListCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * Shared data object; walletListener and errorMapper are looked up on it each time a result is
     * reported.
     */
    public final OnlineDAO dao;

    public PurchaseListCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // Transport failure with no HTTP reply; every such case, whatever the Throwable, is
        // reported as a network error.
        if(dao.walletListener != null) {
            SimpleError error = dao.errorMapper.networkError();
            ((PurchaseHistoryLoader) dao.walletListener).showError(error);
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // 2xx
            String jsonStr = "";
            try {
                // string() consumes the body, so the text is read once into jsonStr and parsed
                // from there.
                jsonStr = response.body().string();
            } catch (IOException e) {
                if(dao.walletListener != null) {
                    SimpleError error = dao.errorMapper.ioError();
                    ((PurchaseHistoryLoader) dao.walletListener).showError(error);
                }
                // Stop here so that a failed read is not followed by a parse of the empty string
                // and a second report.
                return;
            }
            try {
                // Malformed JSON in a 2xx reply throws JsonParseException and is reported as a
                // parse error rather than escaping the callback.
                List<Purchase> srvResponse = Purchase.fromJsonArray(jsonStr);
                // walletListener must implement PurchaseHistoryLoader, or this cast throws
                // ClassCastException.
                if(dao.walletListener != null) ((PurchaseHistoryLoader) dao.walletListener).showPurchases(srvResponse);
            } catch (JsonParseException e) {
                if(dao.walletListener != null) {
                    SimpleError error = dao.errorMapper.parseError();
                    ((PurchaseHistoryLoader) dao.walletListener).showError(error);
                }
            }
        } else {
            // 4xx, 5xx
            int httpCode = response.code();
            // A 5xx such as 500 or 502 reports the fixed server error and ignores the body; other
            // non-2xx codes, 401 or 304 for instance, read the error body below.
            if (httpCode >= 500 && httpCode < 600) {
                // 5xx
                if(dao.walletListener != null) {
                    SimpleError error = dao.errorMapper.serverError();
                    ((PurchaseHistoryLoader) dao.walletListener).showError(error);
                }
            } else {
                // 4xx
                String jsonStr;
                try {
                    // Any exception while reading the error body, not only IOException, ends in
                    // the plain error for this HTTP code.
                    jsonStr = response.errorBody().string();
                } catch (Exception e) {
                    if(dao.walletListener != null) {
                        SimpleError error = dao.errorMapper.httpError(httpCode);
                        ((PurchaseHistoryLoader) dao.walletListener).showError(error);
                    }
                    return;
                }
                try {
                    // A parsed Bs5Response lets ErrorFactory build the error from the server's own
                    // getCode() and getFa() values instead of the bare status code.
                    Bs5Response errorResponse = Bs5Response.fromJson(jsonStr);
                    // try to parse what server sent
                    if(dao.walletListener != null) {
                        SimpleError error = ErrorFactory.create(errorResponse.getCode(), errorResponse.getFa());
                        ((PurchaseHistoryLoader) dao.walletListener).showError(error);
                    }
                } catch (JsonParseException e) {
                    if(dao.walletListener != null) {
                        // Unparsable error body: the error is built from the status code alone,
                        // e.g. httpError(403).
                        SimpleError error = dao.errorMapper.httpError(httpCode);
                        ((PurchaseHistoryLoader) dao.walletListener).showError(error);
                    }
                }
            }

        }
    }
}
