/*
 * Routes each outcome of a Retrofit call to dao.bs5Listener, checking that field for null before
 * every report. The success path reads the body as one string and parses it. A read failure maps
 * to readError, and a JsonParseException maps to parseError. Failed statuses from 500 to 599 map
 * to serverError without reading the body. Other failed statuses parse the error body as a
 * Bs5Response to pass its code and fa to errorMapper.fromResponse, falling back to httpError(code)
 * when the body cannot be read or parsed.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Processes responses whose success body is a {@link Bs5Response}.
 * Successful payloads are decoded via {@link Bs5Response#fromJson(String)}
 * and forwarded to the caller-registered callback; error paths are
 * forwarded the same way.
 */
public final class Bs5ResponseHandler implements Callback<ResponseBody> {

    /**
     * The listener and the error mapper are shared through this object and read at callback time,
     * so a listener swapped in before the response arrives is the one notified.
     */
    public final OnlineDAO dao;

    public Bs5ResponseHandler(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit treats only 200 to 299 as success. For example, 204 enters here and 404 does
        // not.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // string() reads the entire body at once. The return in the catch stops the empty
                // initial value from being parsed.
                result = response.body().string();
            } catch (IOException e) {
                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.readError());
                return;
            }

            try {

                // Decode body into a Bs5Response.
                Bs5Response bs5Response = Bs5Response.fromJson(result);

                if (dao.bs5Listener != null)
                    dao.bs5Listener.onSuccess(bs5Response);

            } catch (JsonParseException e) {
                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.parseError());
            }
        } else {
            // For example, 502 reports serverError at once, while 422 tries to read a structured
            // error from the body.
            int code = response.code();

            if (code >= 500 && code < 600) { //server error

                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    // Any failure to read the error body leaves only the status code to report.
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.bs5Listener != null)
                        dao.bs5Listener.onError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // A parsed error body lets the server's own code and fa replace the bare
                    // status. For example, a 400 with a Bs5Response body goes through
                    // fromResponse.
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
