/*
 * Reads the result of a Retrofit call and reports it to the listener stored in
 * dao.paymentListener. That listener must implement QuizLoadCallback, since every report casts it
 * before calling onSuccess or onError. A 2xx body is decoded with Quiz.fromJson. Failed statuses
 * reuse the Bs5Response error shape: 5xx maps to serverError, and other statuses pass the parsed
 * error body's code and fa to errorMapper.fromResponse, falling back to httpError(code). Each
 * report is skipped when the listener field is null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.activities.QuizLoadCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Quiz;

import okhttp3.ResponseBody;

/**
 * Processes responses for the quiz loading call. On success it parses
 * the body into a {@link Quiz} and hands it to the quiz-load callback;
 * error paths are forwarded as {@link ir.almelix.mpapp.models.SimpleError}
 * values to the same callback.
 */
public final class QuizCallback implements Callback<ResponseBody> {

    /**
     * Source of both the listener and the error mapper. Both are read at callback time, so the
     * listener set when the response arrives is the one notified.
     */
    public final OnlineDAO dao;

    public QuizCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit treats only codes 200 to 299 as success. A 401 or 302 goes to the else branch.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // string() consumes the body in one read. Any failure, including a null body,
                // reports readError and returns before the empty default reaches Quiz.fromJson.
                result = response.body().string();
            } catch (Exception e) {
                if (dao.paymentListener != null)
                    ((QuizLoadCallback) dao.paymentListener).onError(dao.errorMapper.readError());
                return;
            }

            try {
                // Decode the quiz payload from the JSON body.
                Quiz quiz = Quiz.fromJson(result);
                if (dao.paymentListener != null)
                    ((QuizLoadCallback) dao.paymentListener).onSuccess(quiz);

            } catch (JsonParseException e) {
                // The stack trace is printed before the listener is told, so the parse cause
                // appears in the log while the listener receives only parseError.
                e.printStackTrace();
                if (dao.paymentListener != null)
                    ((QuizLoadCallback) dao.paymentListener).onError(dao.errorMapper.parseError());
            }
        } else {
            // For example, 502 maps straight to serverError, while 404 goes on to read the error
            // body.
            int code = response.code();

            if (code >= 500 && code < 600) { //server error

                if (dao.paymentListener != null)
                    ((QuizLoadCallback) dao.paymentListener).onError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    // With no readable error body, only the status code can be reported.
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.paymentListener != null)
                        ((QuizLoadCallback) dao.paymentListener).onError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // The error body is read as a Bs5Response, not as a Quiz. For example, a 403
                    // with that JSON shape reports the server's code and fa through fromResponse.
                    Bs5Response bs5Response = Bs5Response.fromJson(result);

                    if (dao.paymentListener != null)
                        ((QuizLoadCallback) dao.paymentListener).onError(dao.errorMapper.fromResponse(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    if (dao.paymentListener != null)
                        ((QuizLoadCallback) dao.paymentListener).onError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.paymentListener != null)
            ((QuizLoadCallback) dao.paymentListener).onError(dao.errorMapper.connectionError());
    }
}
