/*
 * Turns the outcome of a cart-list request into a call on dao.cartListListener: onSuccess with the
 * List<CartItem> parsed from a JSON array body, or onError with an error from dao.errorMapper. A
 * non-2xx status outside 500 to 599 has its body parsed as a Bs5Response, whose code and fa text
 * build the error; when that body cannot be read or parsed, httpError with the status is used
 * instead. Transport failures use code 1023 with a message taken from dao.appText.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class CartListResponseHandler implements retrofit2.Callback<ResponseBody> {
    /**
     * Shared OnlineDAO; the listener, appConfig and appText are read from it each time a callback
     * runs, so a null listener at that moment drops the result.
     */
    public final OnlineDAO dao;

    public CartListResponseHandler(OnlineDAO dao) {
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
                if (dao.cartListListener != null) {
                    dao.cartListListener.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                List<CartItem> cartList = CartItem.fromJsonArray(result);
                if (dao.cartListListener != null) {
                    dao.cartListListener.onSuccess(cartList);
                }
            } catch (JsonParseException e) {
                if (dao.cartListListener != null) {
                    dao.cartListListener.onError(dao.errorMapper.parseError());
                }
            }
        } else {
            // Handle HTTP errors (non-2xx codes)

            int errorInt = response.code();

            // Codes 500 to 599 become serverError without reading the body.
            if (errorInt >= 500 && errorInt < 600) {
                if (dao.cartListListener != null) {
                    dao.cartListListener.onError(dao.errorMapper.serverError());
                }
            } else {
                String errorString = "";
                try {
                    // Any exception while reading the error body, not only IOException, falls back
                    // to httpError with the status code.
                    errorString = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.cartListListener != null) {
                        dao.cartListListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                    return;
                }

                try {
                    Bs5Response errorRes = Bs5Response.fromJson(errorString);
                    if (dao.cartListListener != null) {
                        dao.cartListListener.onError(dao.errorMapper.create(errorRes.getCode(), errorRes.getFa()));
                    }
                } catch (JsonParseException e) {
                    // This may be because your error response is not compatible with expected error model classes
                    if (dao.cartListListener != null) {
                        dao.cartListListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) { // Exception while making request (e.g. no internet connection!)
        if (dao.cartListListener != null) {
            // A null message becomes empty and is cut to at most 150 characters, so a
            // 400-character message keeps only its first 150.
            String msg =  t.getMessage();
            if (msg == null) {
                msg = "";
            }
            msg = msg.substring(0,  Math.min(msg.length(), 150));
            // The trimmed message is added after a blank line only when appConfig exists and debug
            // mode is "1"; otherwise the server-or-internet-down text is sent alone.
            msg = dao.appConfig != null && dao.appConfig.getAppDebugMode().equals("1") ?
                    dao.appText.getErrorServerOrInternetDown() + "\n\n" + msg : dao.appText.getErrorServerOrInternetDown();
            // Each transport failure is reported with the fixed code 1023 and this message.
            dao.cartListListener.onError(dao.errorMapper.create(1023, msg));
        }
    }
}
