/*
 * Relays the outcome of a Retrofit call to the DAO's bs5Listener, building each error with the
 * DAO's errorMapper. A 2xx body is parsed as a Bs5Response and passed to onSuccess. Codes 500 to
 * 599 become serverError. Other statuses have their error body parsed for an API code and message,
 * with httpError as the fallback. A call that gets no response becomes connectionError, and every
 * report is skipped while bs5Listener is null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class Bs5ResponseNotifier2 implements retrofit2.Callback<ResponseBody> {
    /**
     * Fields on this DAO are read when each callback fires, so a listener replaced after the call
     * was queued still receives the report.
     */
    public final OnlineDAO dao;

    public Bs5ResponseNotifier2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> callResponse) {
        // True only for status codes 200 to 299.
        if ( callResponse.isSuccessful() ) {
            String json = "";
            Bs5Response bs5Response;
            try {
                json = callResponse.body().string();
            } catch (IOException e) {
                if (dao.bs5Listener != null) dao.bs5Listener.onError(dao.errorMapper.readError());
                // The early return keeps a read failure to a single readError report, with no
                // parse attempt.
                return;
            }

            try {
                bs5Response = Bs5Response.fromJson(json);
                if (dao.bs5Listener != null) dao.bs5Listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                if (dao.bs5Listener != null) dao.bs5Listener.onError(dao.errorMapper.parseError());
            }

        } else {
            // For example, 504 goes to serverError, while 403 goes on to read its error body.
            int httpCode = callResponse.code();

            //check if server has any issue => HTTP 5xx
            if ( httpCode >= 500 && httpCode < 600 ) {
                // Codes 500 to 599 are reported without reading the error body.
                if (dao.bs5Listener != null) dao.bs5Listener.onError(dao.errorMapper.serverError());
            } else {
                String json;
                try {
                    // The catch covers any exception, not only IOException, and reports httpError
                    // with the status code.
                    json = callResponse.errorBody().string();
                } catch (Exception e) {
                    if (dao.bs5Listener != null) dao.bs5Listener.onError(dao.errorMapper.httpError(httpCode));
                    return;
                }

                try {
                    Bs5Response bs5Response = Bs5Response.fromJson(json);
                    // Parsing the error body as a Bs5Response lets apiError receive the server's
                    // code and getFa text.
                    if (dao.bs5Listener != null) dao.bs5Listener.onError(dao.errorMapper.apiError(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    if (dao.bs5Listener != null) dao.bs5Listener.onError(dao.errorMapper.httpError(httpCode));
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // Called when no HTTP response was obtained, such as on a network failure.
        if (dao.bs5Listener != null) dao.bs5Listener.onError(dao.errorMapper.connectionError());
    }
}
