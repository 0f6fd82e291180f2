/*
 * Passes each outcome of a Retrofit call to the listener stored in dao.bs5Listener, guarding every
 * report with a null check so a cleared listener simply receives nothing. The success path reads
 * the body in one string() call and parses it. A read failure maps to readError and a parse
 * failure to parseError. Failed statuses split at the 5xx range. Server errors map straight to
 * serverError, and the rest read the error body as a Bs5Response to hand its code and fa to
 * errorMapper.fromResponse, falling back to httpError(code) when reading or parsing fails.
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
public final class Bs5ResponseReceiver implements Callback<ResponseBody> {

    /**
     * The shared source of both the listener and the error mapper, consulted each time a callback
     * fires rather than captured at construction.
     */
    public final OnlineDAO dao;

    public Bs5ResponseReceiver(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful() holds only for 200 to 299. Redirects and client errors both go to the
        // error branch.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // string() consumes the body. The return on failure keeps the initial empty string
                // out of the parser.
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
            // For example, 504 is reported as serverError without reading the body, while 400 goes
            // on to parse it.
            int code = response.code();

            if (code >= 500 && code < 600) { //server error

                if (dao.bs5Listener != null)
                    dao.bs5Listener.onError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    // A failure here leaves only the status code, so httpError(code) is reported.
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.bs5Listener != null)
                        dao.bs5Listener.onError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // A 4xx with a JSON Bs5Response body surfaces the server's own code and fa.
                    // For example, a 401 with such a body goes through fromResponse rather than
                    // httpError(401).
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
