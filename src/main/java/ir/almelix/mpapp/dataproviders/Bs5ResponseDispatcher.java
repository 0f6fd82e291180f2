/*
 * Turns the outcome of one Retrofit call into a report to the listener held in dao.bs5Listener,
 * and drops it silently when that field is null. A 2xx body is read as text and parsed into a
 * Bs5Response for onSuccess, and every other outcome goes to onError with a value built by
 * dao.errorMapper. Failed statuses split into 5xx, which never read the body, and the rest, whose
 * error body is parsed as a Bs5Response so its code and fa values reach the mapper.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.models.Bs5Response;

import okhttp3.ResponseBody;

public final class Bs5ResponseDispatcher implements Callback<ResponseBody> {

    /**
     * Both the listener and the error mapper are read from here when the response arrives, so
     * whichever listener is set at that moment receives the result.
     */
    public final OnlineDAO dao;

    public Bs5ResponseDispatcher(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit counts only codes 200 to 299 as successful, so 1xx, 3xx and 4xx all take the
        // else branch.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // string() consumes the whole body. Because the catch takes any Exception, a null
                // body, as Retrofit gives for a 204, also ends in readError.
                result = response.body().string();
            } catch (Exception e) {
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
            // For example, 503 maps straight to serverError, while 404 or 302 goes on to read the
            // error body.
            int code = response.code();

            if (code >= 500 && code < 600) { //server error

                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.bs5Listener != null)
                        dao.bs5Listener.onError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // For example, a 400 whose body has the Bs5Response shape is reported with the
                    // server's own code and fa. A body that fails to parse falls back to the bare
                    // status.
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
