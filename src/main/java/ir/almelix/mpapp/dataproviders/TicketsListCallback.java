/*
 * Loads the ticket list for dao.cacheListener, which the code casts to
 * TicketsActivity.TicketsViewListener. On 2xx the body is parsed as a JSON array of Ticket and
 * passed to onLoaded. Codes 500 to 599 give serverError. Other error codes are read as a
 * Bs5Response and converted by ErrorFactory.fromResponse, or give httpError(code) if the body
 * can't be read or parsed. A failure with no response gives networkError. Every report checks for
 * a null listener first, so with none set the outcome is dropped.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class TicketsListCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * The listener and errorMapper are read from this DAO when the response arrives; each cast
     * below requires cacheListener to be a TicketsViewListener.
     */
    public final OnlineDAO dao;

    public TicketsListCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            String json;
            try {
                // Only IOException is caught for the success body, while the error-body read
                // further down catches any Exception.
                json = response.body().string();
            } catch (IOException e) {
                if (dao.cacheListener != null) {
                    SimpleError error = dao.errorMapper.readError();
                    ((TicketsActivity.TicketsViewListener) dao.cacheListener).onError(error);
                }
                // Returns here, so the empty text never goes through the parse step below.
                json = "";
                return;
            }

            try {
                // A JSON array becomes the ticket list; malformed JSON goes to the catch below as
                // parseError.
                List<Ticket> tickets = Ticket.fromJsonArray(json);
                if (dao.cacheListener != null) {
                    ((TicketsActivity.TicketsViewListener) dao.cacheListener).onLoaded(tickets);
                }
            } catch (JsonParseException e) {
                if (dao.cacheListener != null) {
                    SimpleError error = dao.errorMapper.parseError();
                    ((TicketsActivity.TicketsViewListener) dao.cacheListener).onError(error);
                }
            }

        } else {
            // Reached for any code outside 200 to 299; the range check below decides whether the
            // error body is read at all.
            int code = response.code();
            // Codes 500 to 599 are reported as serverError without reading the error body.
            if (code >= 500 && code < 600) {
                if (dao.cacheListener != null) {
                    SimpleError error = dao.errorMapper.serverError();
                    ((TicketsActivity.TicketsViewListener) dao.cacheListener).onError(error);
                }
                return;
            }

            String json;
            try {
                ResponseBody err = response.errorBody();
                // A null error body throws here and is reported the same way as a failed read, as
                // httpError(code).
                json = err.string();
            } catch (Exception e) {
                if (dao.cacheListener != null) {
                    SimpleError error = dao.errorMapper.httpError(code);
                    ((TicketsActivity.TicketsViewListener) dao.cacheListener).onError(error);
                }
                return;
            }

            try {
                // On an error response, a body in Bs5Response form supplies the code and fa text
                // that make up the error.
                Bs5Response bs5R = Bs5Response.fromJson(json);

                if (dao.cacheListener != null) {
                    SimpleError error = ErrorFactory.fromResponse(bs5R.getCode(), bs5R.getFa());
                    ((TicketsActivity.TicketsViewListener) dao.cacheListener).onError(error);
                }
            } catch (JsonParseException e) {
                if (dao.cacheListener != null) {
                    // Falls back to the status alone; for example, a 400 with a body that is not
                    // valid JSON gives httpError(400).
                    SimpleError error = dao.errorMapper.httpError(code);
                    ((TicketsActivity.TicketsViewListener) dao.cacheListener).onError(error);
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        if (dao.cacheListener != null) {
            // Any Throwable without a response, such as a connection that could not be opened,
            // gives networkError.
            SimpleError error = dao.errorMapper.networkError();
            ((TicketsActivity.TicketsViewListener) dao.cacheListener).onError(error);
        }
    }
}
