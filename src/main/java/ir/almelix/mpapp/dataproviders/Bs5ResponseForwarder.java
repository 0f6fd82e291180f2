/*
 * Reports the outcome of one Retrofit call to dao.bs5Listener, or to no one if that field is null.
 * On a 2xx response the body text becomes a Bs5Response passed to onSuccess. Every other outcome
 * is turned into an error by dao.errorMapper and passed to onError. A 5xx status maps directly to
 * a server error, while other failed statuses first try to read a Bs5Response from the error body
 * so the server's code and fa can be used.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.models.Bs5Response;

import okhttp3.ResponseBody;

public final class Bs5ResponseForwarder implements Callback<ResponseBody> {

    /**
     * The listener and mapper are fetched from this shared object on each callback, not captured
     * when the forwarder is built.
     */
    public final OnlineDAO dao;

    public Bs5ResponseForwarder(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful() is true only for 200 to 299. A 304 or 401 therefore lands in the error
        // branch.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // The early return below keeps the empty default from reaching the parser. A null
                // body throws inside this try and is reported as readError.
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
            // A 500 or 599 counts as a server error here, and 499 does not.
            int code = response.code();

            if (code >= 500 && code < 600) { //server error

                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    // With no readable error body, the status code is the only detail left to
                    // report.
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.bs5Listener != null)
                        dao.bs5Listener.onError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // A 4xx carrying a JSON Bs5Response is reported through fromResponse with that
                    // object's code and fa. Any other body yields httpError with the status.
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
