/*
 * Loads the replies of a ticket for dao.webListener, which the code casts to TicketShowCallback. A
 * 2xx body is parsed as a JSON array of TicketReply and passed to onLoaded. Codes 500 to 599 give
 * serverError. Other error codes have their body parsed as a Bs5Response and turned into an error
 * by ErrorFactory.fromResponse, falling back to httpError(code) when the body can't be read or
 * parsed. A call with no response gives networkError. Each report is skipped when webListener is
 * null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.activities.TicketShowCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.TicketReply;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class TicketRepliesCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * The shared DAO supplies webListener and errorMapper when the response arrives; the casts
     * below require webListener to be a TicketShowCallback.
     */
    public final OnlineDAO dao;

    public TicketRepliesCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String json;
            try {
                // Only IOException is caught here. A read failure is reported and nothing is parsed.
                json = response.body().string();
            } catch (IOException e) {
                if (dao.webListener != null) {
                    SimpleError error = dao.errorMapper.readError();
                    ((TicketShowCallback) dao.webListener).onError(error);
                }
                return;
            }

            try {
                // An array body maps to the reply list, and malformed JSON is reported through the
                // catch below as parseError.
                List<TicketReply> replies = TicketReply.fromJsonArray(json);
                if (dao.webListener != null) {
                    ((TicketShowCallback) dao.webListener).onLoaded(replies);
                }
            } catch (JsonParseException e) {
                if (dao.webListener != null) {
                    SimpleError error = dao.errorMapper.parseError();
                    ((TicketShowCallback) dao.webListener).onError(error);
                }
            }
        } else {
            // Any code outside 200 to 299 lands here; the status code picks which error is built.
            int code = response.code();
            // Codes 500 to 599 are reported as serverError and the body is skipped.
            if (code >= 500 && code < 600) {
                if (dao.webListener != null) {
                    SimpleError error = dao.errorMapper.serverError();
                    ((TicketShowCallback) dao.webListener).onError(error);
                }
                return;
            }

            String json;
            try {
                ResponseBody err = response.errorBody();
                // The catch-all here also turns a null error body into httpError(code).
                json = err.string();
            } catch (Exception e) {
                if (dao.webListener != null) {
                    SimpleError error = dao.errorMapper.httpError(code);
                    ((TicketShowCallback) dao.webListener).onError(error);
                }
                return;
            }

            try {
                // A readable JSON error body wins: its code and fa text decide the error shown
                // instead of the HTTP status.
                Bs5Response bs5R = Bs5Response.fromJson(json);
                if (dao.webListener != null) {
                    SimpleError error = ErrorFactory.fromResponse(bs5R.getCode(), bs5R.getFa());
                    ((TicketShowCallback) dao.webListener).onError(error);
                }
            } catch (JsonParseException e) {
                if (dao.webListener != null) {
                    // For example, a 404 whose body is not valid JSON gives httpError(404).
                    SimpleError error = dao.errorMapper.httpError(code);
                    ((TicketShowCallback) dao.webListener).onError(error);
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        if (dao.webListener != null) {
            // Reached when no HTTP response arrived, so any such Throwable gives the same
            // networkError.
            SimpleError error = dao.errorMapper.networkError();
            ((TicketShowCallback) dao.webListener).onError(error);
        }
    }
}
