/*
 * Turns the result of an order-list request into one call on the listener held in
 * dao.profileListener, cast to OrdersLoadCallback: showOrders with the parsed list for a readable
 * 2xx reply, or showOrdersError otherwise. The listener is read from the field at each report, so
 * whatever it holds when the reply arrives is notified, and a null field drops the result. Errors
 * come from dao.errorMapper for network, read, parse, server and HTTP cases, or from ErrorFactory
 * when a non-5xx error body parses as a Bs5Response.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.activities.OrdersLoadCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class OrderListCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * Shared data object whose profileListener and errorMapper are read again on every callback,
     * not captured here.
     */
    public final OnlineDAO dao;

    public OrderListCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // No HTTP reply arrived at all; the Throwable is not inspected and always maps to the
        // generic network error.
        if(dao.profileListener != null) {
            SimpleError error = dao.errorMapper.networkError();
            ((OrdersLoadCallback) dao.profileListener).showOrdersError(error);
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // 2xx
            String jsonStr = "";
            try {
                // string() reads and consumes the whole body, so it is read once and kept in
                // jsonStr for the parse below.
                jsonStr = response.body().string();
            } catch (IOException e) {
                if(dao.profileListener != null) {
                    SimpleError error = dao.errorMapper.ioError();
                    ((OrdersLoadCallback) dao.profileListener).showOrdersError(error);
                }
                // Return so that an unreadable body is not also parsed and reported a second time.
                return;
            }
            try {
                // A body that is not a valid order array throws JsonParseException and becomes a
                // parse error instead of an uncaught exception.
                List<Order> srvResponse = Order.fromJsonArray(jsonStr);
                // The cast requires profileListener to implement OrdersLoadCallback; any other
                // type throws ClassCastException here.
                if(dao.profileListener != null) ((OrdersLoadCallback) dao.profileListener).showOrders(srvResponse);
            } catch (JsonParseException e) {
                if(dao.profileListener != null) {
                    SimpleError error = dao.errorMapper.parseError();
                    ((OrdersLoadCallback) dao.profileListener).showOrdersError(error);
                }
            }
        } else {
            // 4xx, 5xx
            int httpCode = response.code();
            // Non-2xx codes split on the 5xx range: 503 gets the fixed server error without
            // reading the body, while 404, or a 3xx such as 304, goes to the error-body branch
            // below.
            if (httpCode >= 500 && httpCode < 600) {
                // 5xx
                if(dao.profileListener != null) {
                    SimpleError error = dao.errorMapper.serverError();
                    ((OrdersLoadCallback) dao.profileListener).showOrdersError(error);
                }
            } else {
                // 4xx
                String jsonStr;
                try {
                    // Catching Exception rather than only IOException makes any failure to read
                    // the error body, runtime ones included, fall back to the plain error for this
                    // HTTP code.
                    jsonStr = response.errorBody().string();
                } catch (Exception e) {
                    if(dao.profileListener != null) {
                        SimpleError error = dao.errorMapper.httpError(httpCode);
                        ((OrdersLoadCallback) dao.profileListener).showOrdersError(error);
                    }
                    return;
                }
                try {
                    // When the error body parses as a Bs5Response, its getCode() and getFa()
                    // values go to ErrorFactory, so the reported error carries what the server
                    // sent.
                    Bs5Response errorResponse = Bs5Response.fromJson(jsonStr);
                    // try to parse what server sent
                    if(dao.profileListener != null) {
                        SimpleError error = ErrorFactory.create(errorResponse.getCode(), errorResponse.getFa());
                        ((OrdersLoadCallback) dao.profileListener).showOrdersError(error);
                    }
                } catch (JsonParseException e) {
                    if(dao.profileListener != null) {
                        // The error body is not a Bs5Response, so the mapper builds the error from
                        // the HTTP code alone, for example httpError(404).
                        SimpleError error = dao.errorMapper.httpError(httpCode);
                        ((OrdersLoadCallback) dao.profileListener).showOrdersError(error);
                    }
                }
            }

        }
    }
}
