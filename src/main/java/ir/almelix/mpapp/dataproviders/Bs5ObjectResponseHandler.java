package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Routes outcomes of a request whose success body is a Bs5Response to dao.responseListener. Errors
 * arrive through onError, and a null listener drops every result.
 */
public final class Bs5ObjectResponseHandler implements retrofit2.Callback<ResponseBody> {
    public final OnlineDAO dao;

    public Bs5ObjectResponseHandler(OnlineDAO dao) {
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
                if (dao.responseListener != null) {
                    dao.responseListener.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // A success body that does not fit Bs5Response is reported as parseError instead
                // of onSuccess.
                Bs5Response resObj = Bs5Response.fromJson(result);

                if (dao.responseListener != null) {
                    dao.responseListener.onSuccess(resObj);
                }
            } catch (JsonParseException e) {
                if (dao.responseListener != null) {
                    dao.responseListener.onError(dao.errorMapper.parseError());
                }
            }
        } else {
            // Handle HTTP errors (non-2xx codes)

            int errorInt = response.code();

            // Codes 500 to 599 are reported as serverError, and their body is not read.
            if (errorInt >= 500 && errorInt < 600) {
                if (dao.responseListener != null) {
                    dao.responseListener.onError(dao.errorMapper.serverError());
                }
            } else {
                String errorString = "";
                try {
                    errorString = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.responseListener != null) {
                        dao.responseListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                    // Returning keeps one error callback per response and skips the parse below.
                    return;
                }

                try {
                    // The server code and getFa text are passed on only when the error body
                    // parses. Otherwise httpError reports the status.
                    Bs5Response errorRes = Bs5Response.fromJson(errorString);
                    if (dao.responseListener != null) {
                        dao.responseListener.onError(dao.errorMapper.create(errorRes.getCode(), errorRes.getFa()));
                    }
                } catch (JsonParseException e) {
                    // This may be because your error response is not compatible with expected error model classes
                    if (dao.responseListener != null) {
                        dao.responseListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) { // Exception while making request (e.g. no internet connection!)
        // Every failure before a response maps to connectionError.
        if (dao.responseListener != null) {
            dao.responseListener.onError(dao.errorMapper.connectionError());
        }
    }
}
