/*
 * Delivers the result of one Retrofit call to dao.bs5Listener as either onSuccess or onError, and
 * skips delivery when the listener is null. A 2xx body is read as a string and parsed into a
 * Bs5Response. A status from 500 to 599 maps to a server error without touching the body. Any
 * other failed status has its error body parsed as a Bs5Response so errorMapper can use its code
 * and fa, and the bare status is the fallback when that fails.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class Bs5ResponseNotifier implements Callback<ResponseBody> {

    /**
     * Supplies the listener and error mapper, and both are read only when a callback fires.
     */
    public final OnlineDAO dao;

    public Bs5ResponseNotifier(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only 200 to 299 pass. A 301 or 403 goes to the else branch.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // The whole body is consumed here. The early return on failure keeps the empty
                // default from being parsed.
                result = response.body().string();
            } catch (IOException e) {
                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.readError());
                return;
            }

            try {

                Bs5Response bs5Response = Bs5Response.fromJson(result);

                if (dao.bs5Listener != null)
                    dao.bs5Listener.onSuccess(bs5Response);

            } catch (JsonParseException e) {
                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.parseError());
            }
        } else {
            // For example, 500 becomes serverError immediately, while 409 goes on to inspect the
            // error body.
            int code = response.code();

            if (code >= 500 && code < 600) { //server error

                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    // If the error body cannot be read, the status code is all that remains to
                    // report.
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.bs5Listener != null)
                        dao.bs5Listener.onError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // For example, a 400 whose body parses as a Bs5Response is reported with its
                    // code and fa. A body that is not that JSON shape yields httpError(400).
                    Bs5Response bs5Response = Bs5Response.fromJson(result);

                    if (dao.bs5Listener != null)
                        dao.bs5Listener.onError(dao.errorMapper.fromResponse(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    if (dao.bs5Listener != null)
                        dao.bs5Listener.onError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.bs5Listener != null)
            dao.bs5Listener.onError(dao.errorMapper.connectionError());
    }
}
