/*
 * Feeds orderListener on the shared OnlineDAO with either a parsed Order or a mapped error. A 2xx
 * body is read and parsed as an Order; a read failure reports readError, and a parse failure
 * reports parseError. Other statuses are classified: 500 to 599 give serverError, an error body in
 * Bs5Response form gives a server-described error through fromResponse, and anything else gives
 * httpError. Before each callback the DAO's orderListener is checked for null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Order;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class OrderResponseCallbackB implements Callback<ResponseBody> {

    /**
     * Shared DAO; orderListener and errorMapper are looked up each time a result is delivered.
     */
    public final OnlineDAO dao;

    public OrderResponseCallbackB(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(
            Call<ResponseBody> call,
            Response<ResponseBody> response
    ) {

        // Only status codes 200 to 299 are treated as an Order payload.
        if (response.isSuccessful()) {

            String body = "";
            try {
                body = response.body().string();
            } catch (IOException e) {
                if (dao.orderListener != null) {
                    dao.orderListener.onError(dao.errorMapper.readError());
                }
                // Without this return, a failed read would go on to parse the body.
                return;
            }

            try {
                // Order.fromJson throws JsonParseException on a mismatched body, which is reported
                // as parseError.
                Order order = Order.fromJson(body);
                if (dao.orderListener != null) {
                    dao.orderListener.onSuccess(order);
                }
            } catch (JsonParseException e) {
                if (dao.orderListener != null) {
                    dao.orderListener.onError(dao.errorMapper.parseError());
                }
            }

            return;
        }


        int code = response.code();

        // A 5xx code such as 503 becomes serverError with no body read; 4xx codes fall through.
        if (code >= 500 && code < 600) {
            if (dao.orderListener != null) {
                dao.orderListener.onError(dao.errorMapper.serverError());
            }
            return;
        }

        String body;
        try {
            // Any exception here, not only IOException, results in httpError with the status.
            body = response.errorBody().string();
        } catch (Exception e) {
            if (dao.orderListener != null) {
                dao.orderListener.onError(dao.errorMapper.httpError(code));
            }
            return;
        }

        try {
            // The error format differs from the success format: errors are Bs5Response, and their
            // code and fa go to errorMapper.fromResponse.
            Bs5Response bs5Response = Bs5Response.fromJson(body);
            if (dao.orderListener != null) {
                dao.orderListener.onError(
                        dao.errorMapper.fromResponse(
                                bs5Response.getCode(),
                                bs5Response.getFa()
                        )
                );
            }
        } catch (JsonParseException ignored) {
            if (dao.orderListener != null) {
                // An error body that will not parse is reported as httpError carrying only the
                // status, for example 404.
                dao.orderListener.onError(dao.errorMapper.httpError(code));
            }
        }
    }

    /**
     * Failures that produced no HTTP response always reach the listener as networkError.
     */
    @Override
    public void onFailure(
            Call<ResponseBody> call,
            Throwable throwable
    ) {
        if (dao.orderListener != null) {
            dao.orderListener.onError(dao.errorMapper.networkError());
        }
    }
}
