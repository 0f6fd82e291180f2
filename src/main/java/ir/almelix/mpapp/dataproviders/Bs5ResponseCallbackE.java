/*
 * Parses a Retrofit response for OnlineDAO's bs5Listener, calling onSuccess with a Bs5Response or
 * onError with an error built by dao.errorMapper. A successful body that cannot be read stops at
 * readError, and an unreadable JSON body is reported as parseError. For non-success answers, 5xx
 * statuses become serverError, a Bs5Response error body carries the server's own code and message,
 * and anything else falls back to httpError with the status. The listener is null-checked on each
 * report.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class Bs5ResponseCallbackE implements Callback<ResponseBody> {

    /**
     * Shared DAO; bs5Listener and errorMapper are read at callback time.
     */
    public final OnlineDAO dao;

    public Bs5ResponseCallbackE(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(
            Call<ResponseBody> call,
            Response<ResponseBody> response
    ) {

        // A 2xx status is treated as success.
        if (response.isSuccessful()) {

            String body = "";
            try {
                body = response.body().string();
            } catch (IOException e) {
                if (dao.bs5Listener != null) {
                    dao.bs5Listener.onError(dao.errorMapper.readError());
                }
                // Returning here means a body that fails to read yields only readError and is
                // never parsed.
                return;
            }

            try {
                // An invalid Bs5Response body throws JsonParseException, reported as parseError.
                Bs5Response bs5Response = Bs5Response.fromJson(body);
                if (dao.bs5Listener != null) {
                    dao.bs5Listener.onSuccess(bs5Response);
                }
            } catch (JsonParseException e) {
                if (dao.bs5Listener != null) {
                    dao.bs5Listener.onError(dao.errorMapper.parseError());
                }
            }

            return;
        }


        int code = response.code();

        // Covers the whole 5xx range: 500 and 599 both report serverError without reading the
        // body.
        if (code >= 500 && code < 600) {
            if (dao.bs5Listener != null) {
                dao.bs5Listener.onError(dao.errorMapper.serverError());
            }
            return;
        }

        String body;
        try {
            // Catching Exception rather than IOException routes every error-body read failure to
            // httpError(code).
            body = response.errorBody().string();
        } catch (Exception e) {
            if (dao.bs5Listener != null) {
                dao.bs5Listener.onError(dao.errorMapper.httpError(code));
            }
            return;
        }

        try {
            // Server-side error details come from the Bs5Response code and fa fields, passed to
            // errorMapper.fromResponse.
            Bs5Response bs5Response = Bs5Response.fromJson(body);
            if (dao.bs5Listener != null) {
                dao.bs5Listener.onError(
                        dao.errorMapper.fromResponse(
                                bs5Response.getCode(),
                                bs5Response.getFa()
                        )
                );
            }
        } catch (JsonParseException ignored) {
            // When the error body is not Bs5Response JSON, the bare status, for example 404, is
            // reported.
            if (dao.bs5Listener != null) {
                dao.bs5Listener.onError(dao.errorMapper.httpError(code));
            }
        }
    }

    /**
     * With no HTTP response at all, the listener receives networkError.
     */
    @Override
    public void onFailure(
            Call<ResponseBody> call,
            Throwable throwable
    ) {
        if (dao.bs5Listener != null) {
            dao.bs5Listener.onError(dao.errorMapper.networkError());
        }
    }
}
