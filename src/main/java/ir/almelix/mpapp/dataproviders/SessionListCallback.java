/*
 * Turns a Retrofit call that returns sessions into calls on the DAO's userListener: showSessions
 * on success and showError otherwise, with errorMapper building every error. A 2xx body is parsed
 * with Session.fromJsonArray. A 5xx status shows serverError. Other statuses have their error body
 * parsed as a Bs5Response for an API code and message, falling back to httpError. A call with no
 * response shows connectionError, and all of this is skipped while userListener is null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Session;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class SessionListCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * The DAO's userListener is looked up at callback time, so the listener present when the
     * response arrives is the one that gets it.
     */
    public final OnlineDAO dao;

    public SessionListCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        // Only codes 200 to 299 count as successful.
        if ( response.isSuccessful() ) {
            List<Session> sessions;
            String json = "";
            try {
                json = response.body().string();
            } catch (IOException e) {
                if (dao.userListener != null) dao.userListener.showError(dao.errorMapper.readError());
                // Ending here gives a single readError report and skips parsing of the empty json.
                return;
            }

            try {
                // The body must be a JSON array of sessions; a parse failure shows parseError,
                // never a partial list.
                sessions = Session.fromJsonArray(json);
                if (dao.userListener != null) dao.userListener.showSessions(sessions);
            } catch (JsonParseException e) {
                if (dao.userListener != null) dao.userListener.showError(dao.errorMapper.parseError());
            }

        } else {
            // For example, 503 shows serverError, while 401 goes on to read its error body.
            int code = response.code();

            //check if server has any issue => code:5xx
            if ( code >= 500 && code < 600 ) {
                // Codes 500 to 599 are reported without reading the error body.
                if (dao.userListener != null) dao.userListener.showError(dao.errorMapper.serverError());
            } else {
                String json;
                try {
                    // Catching any exception, not only IOException, makes an unreadable error body
                    // show httpError with the status code.
                    json = response.errorBody().string();
                } catch (Exception exception) {
                    if (dao.userListener != null) dao.userListener.showError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    Bs5Response bs5Response = Bs5Response.fromJson(json);
                    // The error body is read in the Bs5Response shape, so the server's code and
                    // getFa text reach apiError.
                    if (dao.userListener != null) dao.userListener.showError(dao.errorMapper.apiError(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    if (dao.userListener != null) dao.userListener.showError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // Runs when no HTTP response was received, such as on a network failure, so there is no
        // status to examine.
        if (dao.userListener != null) dao.userListener.showError(dao.errorMapper.connectionError());
    }
}
