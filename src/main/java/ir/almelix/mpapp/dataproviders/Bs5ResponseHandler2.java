package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Routes outcomes of a request whose success body is a Bs5Response to dao.bs5Listener. Errors go
 * through onError, and a null listener drops every result.
 */
public final class Bs5ResponseHandler2 implements retrofit2.Callback<ResponseBody> {
    public final OnlineDAO dao;

    public Bs5ResponseHandler2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Successful HTTP response
            String result = "";
            try {
                result = response.body().string();
            } catch (IOException e) {
                if (dao.bs5Listener != null) {
                    dao.bs5Listener.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // A success body that is not valid for Bs5Response is reported as parseError, not
                // as onSuccess.
                Bs5Response postCountRes = Bs5Response.fromJson(result);

                if (dao.bs5Listener != null) {
                    dao.bs5Listener.onSuccess(postCountRes);
                }
            } catch (JsonParseException e) {
                if (dao.bs5Listener != null) {
                    dao.bs5Listener.onError(dao.errorMapper.parseError());
                }
            }
        } else {
            // Handle HTTP errors (non-2xx codes)

            int errorInt = response.code();

            // Codes 500 to 599 are reported as serverError and the body is not read.
            if (errorInt >= 500 && errorInt < 600) {
                if (dao.bs5Listener != null) {
                    dao.bs5Listener.onError(dao.errorMapper.serverError());
                }
            } else {
                String errorString = "";
                try {
                    errorString = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.bs5Listener != null) {
                        dao.bs5Listener.onError(dao.errorMapper.httpError(errorInt));
                    }
                    // Returning keeps this response to one error callback and skips the parse
                    // below.
                    return;
                }

                try {
                    // The server code and getFa text are used only when the error body parses.
                    // Otherwise httpError reports the status.
                    Bs5Response errorRes = Bs5Response.fromJson(errorString);
                    if (dao.bs5Listener != null) {
                        dao.bs5Listener.onError(dao.errorMapper.create(errorRes.getCode(), errorRes.getFa()));
                    }
                } catch (JsonParseException e) {
                    // This may be because your error response is not compatible with expected error model classes
                    if (dao.bs5Listener != null) {
                        dao.bs5Listener.onError(dao.errorMapper.httpError(errorInt));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) { // Exception while making request (e.g. no internet connection!)
        if (dao.bs5Listener != null) {
            // All failures before a response map to connectionError.
            dao.bs5Listener.onError(dao.errorMapper.connectionError());
        }
    }
}
