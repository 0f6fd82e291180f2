package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.postitems.FullPollVal;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Routes outcomes of a poll request to dao.pollListener, either as a FullPollVal or as an onError
 * error. Results are dropped when the listener is null.
 */
public final class PollResponseHandler implements retrofit2.Callback<ResponseBody> {
    public final OnlineDAO dao;

    public PollResponseHandler(OnlineDAO dao) {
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
                if (dao.pollListener != null) {
                    dao.pollListener.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // The body must parse as a single poll object. Anything else ends in parseError
                // instead of onSuccess.
                FullPollVal poll = FullPollVal.fromJson(result);

                if (dao.pollListener != null) {
                    dao.pollListener.onSuccess(poll);
                }
            } catch (JsonParseException e) {
                if (dao.pollListener != null) {
                    dao.pollListener.onError(dao.errorMapper.parseError());
                }
            }

        } else {
            // Handle HTTP errors (non-2xx codes)
            int errorInt = response.code();

            // Codes 500 to 599 are reported as serverError, and the error body is left unread.
            if (errorInt >= 500 && errorInt < 600) {
                if (dao.pollListener != null) {
                    dao.pollListener.onError(dao.errorMapper.serverError());
                }
            } else {
                String errorString = "";
                try {
                    errorString = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.pollListener != null) {
                        dao.pollListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                    // Returning keeps one error per response and skips parsing the unread body.
                    return;
                }

                try {
                    // Only a body that parses as Bs5Response supplies the server code and getFa
                    // text. Otherwise httpError carries the status.
                    Bs5Response errorRes = Bs5Response.fromJson(errorString);
                    if (dao.pollListener != null) {
                        dao.pollListener.onError(dao.errorMapper.create(errorRes.getCode(), errorRes.getFa()));
                    }
                } catch (JsonParseException e) {
                    // This may be because your response is not compatible with expected model classes
                    if (dao.pollListener != null) {
                        dao.pollListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                }
            }

        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) { // Exception while making request (e.g. no internet connection!)
        // All request failures map to connectionError.
        if (dao.pollListener != null) {
            dao.pollListener.onError(dao.errorMapper.connectionError());
        }
    }
}
