/*
 * Delivers a single Ticket, or a bare failure signal, to dao.syncListener, which the code casts to
 * TicketLoadCallback. It branches like the other response callbacks: parse on 2xx, serverError for
 * 500 to 599, Bs5Response mapping or httpError for other codes, networkError when no response
 * arrived. The errorMapper and ErrorFactory results are built but not passed on, since onError
 * takes no argument, so the listener can't tell these failure kinds apart.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.activities.TicketLoadCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Ticket;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class TicketCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * The DAO supplies syncListener and errorMapper at response time; the cast in each branch
     * requires syncListener to be a TicketLoadCallback.
     */
    public final OnlineDAO dao;

    public TicketCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            String json;
            try {
                // Only IOException is caught while reading the success body.
                json = response.body().string();
            } catch (IOException e) {
                if (dao.syncListener != null) {
                    // The SimpleError built here is not passed on; the listener only learns that
                    // loading failed.
                    dao.errorMapper.readError();
                    ((TicketLoadCallback) dao.syncListener).onError();
                }
                return;
            }

            try {
                // The body is parsed as one ticket object; malformed JSON becomes a plain onError
                // call.
                Ticket ticket = Ticket.fromJson(json);
                if (dao.syncListener != null) {
                    ((TicketLoadCallback) dao.syncListener).onLoaded(ticket);
                }
            } catch (JsonParseException e) {
                if (dao.syncListener != null) {
                    dao.errorMapper.parseError();
                    ((TicketLoadCallback) dao.syncListener).onError();
                }
            }

        } else {
            // Codes 500 to 599 end here, and codes outside that range go on to read the error
            // body.
            int code = response.code();
            // Codes 500 to 599 report failure without reading the error body.
            if (code >= 500 && code < 600) {
                if (dao.syncListener != null) {
                    dao.errorMapper.serverError();
                    ((TicketLoadCallback) dao.syncListener).onError();
                }
                return;
            }

            String json;
            try {
                ResponseBody err = response.errorBody();
                // Any exception, including from a null error body, becomes the same bare onError
                // call.
                json = err.string();
            } catch (Exception e) {
                if (dao.syncListener != null) {
                    dao.errorMapper.httpError(code);
                    ((TicketLoadCallback) dao.syncListener).onError();
                }
                return;
            }

            try {
                Bs5Response bs5R = Bs5Response.fromJson(json);

                if (dao.syncListener != null) {
                    // The server's error fields are turned into an error object that is then
                    // dropped; the listener gets no details.
                    ErrorFactory.fromResponse(bs5R.getCode(), bs5R.getFa());
                    ((TicketLoadCallback) dao.syncListener).onError();
                }
            } catch (JsonParseException e) {
                if (dao.syncListener != null) {
                    dao.errorMapper.httpError(code);
                    ((TicketLoadCallback) dao.syncListener).onError();
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        if (dao.syncListener != null) {
            // Any Throwable without a response gives the same bare onError call.
            dao.errorMapper.networkError();
            ((TicketLoadCallback) dao.syncListener).onError();
        }
    }
}
