package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Delivers the body of a request to dao.otpListener as plain text. Error bodies are parsed as
 * Bs5Response, and each branch skips a null listener.
 */
public final class StringResponseHandler implements retrofit2.Callback<ResponseBody> {
    public final OnlineDAO dao;

    public StringResponseHandler(OnlineDAO dao) {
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
                if (dao.otpListener != null) {
                    dao.otpListener.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                if (dao.otpListener != null) {
                    // The body goes to onText unparsed. The JsonParseException catch only applies
                    // if onText itself throws one.
                    dao.otpListener.onText(result);
                }
            } catch (JsonParseException e) {
                if (dao.otpListener != null) {
                    dao.otpListener.onError(dao.errorMapper.parseError());
                }
            }

        } else {
            // Handle HTTP errors (non-2xx codes)
            int errorInt = response.code();

            // Codes 500 to 599 become serverError without reading the body, so a 26900 body sent
            // with such a status never reaches onSuccess.
            if (errorInt >= 500 && errorInt < 600) {
                if (dao.otpListener != null) {
                    dao.otpListener.onError(dao.errorMapper.serverError());
                }
            } else {
                String errorString = "";
                try {
                    errorString = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.otpListener != null) {
                        dao.otpListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                    // Returning here keeps the listener to one error callback and skips the parse
                    // below.
                    return;
                }

                try {
                    // The 26900 check needs a body that parses. A body that fails to parse goes to
                    // httpError whatever code it held.
                    Bs5Response errorRes = Bs5Response.fromJson(errorString);
                    // An error body with code 26900 is passed on as a response, not as an error
                    if (errorRes.getCode() == 26900) {
                        if (dao.otpListener != null) {
                            // The whole parsed object is handed over, so the listener can read
                            // fields beyond the code.
                            dao.otpListener.onSuccess(errorRes);
                        }
                    } else {
                        if (dao.otpListener != null) {
                            dao.otpListener.onError(dao.errorMapper.create(errorRes.getCode(), errorRes.getFa()));
                        }
                    }
                } catch (JsonParseException e) {
                    // This may be because your response is not compatible with expected model classes
                    if (dao.otpListener != null) {
                        dao.otpListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                }
            }

        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) { // Exception while making request (e.g. no internet connection!)
        // Any failure before a response arrives is reported as connectionError.
        if (dao.otpListener != null) {
            dao.otpListener.onError(dao.errorMapper.connectionError());
        }
    }
}
