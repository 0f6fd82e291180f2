/*
 * Turns the outcome of a request whose success body is a Bs5Response into a call on
 * dao.logoutListener: onSuccess with the parsed object, or onError with an error from
 * dao.errorMapper. Read and parse failures map to readError and parseError, and 5xx statuses map
 * to serverError. Other non-2xx statuses get an error built from the body's code and fa text, or
 * httpError when that body cannot be read or parsed. Transport failures map to connectionError. In
 * debug mode the error text also carries the body's en text.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class DebugBs5ResponseHandler implements retrofit2.Callback<ResponseBody> {
    /**
     * Shared OnlineDAO; logoutListener, errorMapper and appConfig are read from it each time a
     * callback runs.
     */
    public final OnlineDAO dao;

    public DebugBs5ResponseHandler(OnlineDAO dao) {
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
                if (dao.logoutListener != null) {
                    dao.logoutListener.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                Bs5Response postCountRes = Bs5Response.fromJson(result);

                if (dao.logoutListener != null) {
                    dao.logoutListener.onSuccess(postCountRes);
                }
            } catch (JsonParseException e) {
                try {
                    if (dao.logoutListener != null) {
                        dao.logoutListener.onError(dao.errorMapper.parseError());
                    }
                } catch (JsonParseException e1) {
                    if (dao.logoutListener != null) {
                        dao.logoutListener.onError(dao.errorMapper.parseError());
                    }
                }
            }
        } else {
            // Handle HTTP errors (non-2xx codes)

            int errorInt = response.code();

            // Codes 500 to 599 become serverError and the error body is not read.
            if (errorInt >= 500 && errorInt < 600) {
                if (dao.logoutListener != null) {
                    dao.logoutListener.onError(dao.errorMapper.serverError());
                }
            } else {
                String errorString = "";
                try {
                    // Any exception while reading the error body, not only IOException, falls back
                    // to httpError with the status.
                    errorString = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.logoutListener != null) {
                        dao.logoutListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                    return;
                }

                try {
                    Bs5Response errorRes = Bs5Response.fromJson(errorString);
                    if (dao.logoutListener != null) {
                        String msg = errorRes.getFa();
                        // Debug mode adds the en text on a new line, so fa "A" and en "B" give
                        // "A\nB". When appConfig is null the fa text is sent alone.
                        if (dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1")) {
                            msg += "\n" + errorRes.getEn();
                        }
                        // The code passed on comes from the error body, not from the HTTP status.
                        dao.logoutListener.onError(dao.errorMapper.create(errorRes.getCode(), msg));
                    }
                } catch (JsonParseException e) {
                    // This may be because your error response is not compatible with expected error model classes
                    if (dao.logoutListener != null) {
                        // A body that is not a Bs5Response reports only the HTTP status, for
                        // example httpError(404).
                        dao.logoutListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) { // Exception while making request (e.g. no internet connection!)
        if (dao.logoutListener != null) {
            // No detail from the throwable is passed on; every transport failure gives the same
            // connectionError.
            dao.logoutListener.onError(dao.errorMapper.connectionError());
        }
    }
}
