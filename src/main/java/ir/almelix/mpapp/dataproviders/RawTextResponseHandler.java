package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Routes outcomes of an auth request to dao.registerListener. A success delivers the body string as
 * is; failures arrive through onError.
 */
public final class RawTextResponseHandler
        implements retrofit2.Callback<ResponseBody> {

    public final OnlineDAO dao;

    public RawTextResponseHandler(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(
            retrofit2.Call<ResponseBody> call,
            retrofit2.Response<ResponseBody> response
    ) {
        if (response.isSuccessful()) {
            // Successful HTTP response
            String result = "";
            try {
                result = response.body().string();

            } catch (IOException e) {
                if (dao.registerListener != null) {
                    dao.registerListener.onLoginError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                if (dao.registerListener != null) {
                    // The text is not parsed here. The JsonParseException catch only covers an
                    // exception thrown from onSuccess itself.
                    dao.registerListener.onLoginSuccess(result);
                }
            } catch (JsonParseException e) {
                if (dao.registerListener != null) {
                    dao.registerListener.onLoginError(dao.errorMapper.parseError());
                }
            }

        } else {
            // Handle HTTP errors (non-2xx codes)
            int errorInt = response.code();

            // Codes 500 to 599 become serverError without the error body being read.
            if (errorInt >= 500 && errorInt < 600) {
                if (dao.registerListener != null) {
                    dao.registerListener.onLoginError(dao.errorMapper.serverError());
                }
            } else {
                String errorString = "";
                try {
                    errorString = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.registerListener != null) {
                        dao.registerListener.onLoginError(dao.errorMapper.httpError(errorInt));
                    }
                    // Returning here prevents a second error callback from the parse step.
                    return;
                }

                try {
                    // A parsable error body gives the server code and getFa message. Any other
                    // body falls back to httpError with the HTTP status.
                    Bs5Response errorRes = Bs5Response.fromJson(errorString);
                    if (dao.registerListener != null) {
                        dao.registerListener.onLoginError(dao.errorMapper.create(errorRes.getCode(), errorRes.getFa()));
                    }
                } catch (JsonParseException e) {
                    // This may be because your error response is not compatible with expected error model classes
                    if (dao.registerListener != null) {
                        dao.registerListener.onLoginError(dao.errorMapper.httpError(errorInt));
                    }
                }
            }

        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) { // Exception while making request (e.g. no internet connection!)
        if (dao.registerListener != null) {
            // Any exception while making the request is reported as connectionError.
            dao.registerListener.onLoginError(dao.errorMapper.connectionError());
        }
    }
}
