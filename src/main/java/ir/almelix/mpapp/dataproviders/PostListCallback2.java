/*
 * Turns a Retrofit call that returns a list of posts into calls on the DAO's postListListener,
 * using the DAO's errorMapper for every error. A 2xx body is parsed with Post.fromJsonArray and
 * the list is passed to onSuccess. A 5xx status maps to serverError. Other statuses have their
 * error body parsed as a Bs5Response for an API code and message, falling back to httpError. A
 * call with no response maps to connectionError, and reports are skipped while postListListener is
 * null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

public final class PostListCallback2 implements retrofit2.Callback<ResponseBody> {
    /**
     * postListListener and errorMapper are read from this DAO at each callback, so the listener
     * current at response time receives the outcome.
     */
    public final OnlineDAO dao;

    public PostListCallback2(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

        // isSuccessful holds only for codes 200 to 299.
        if ( response.isSuccessful() ) {
            List<Post> posts;
            String responseBody = "";
            try {
                // Unlike the error branch's IOException-only counterpart elsewhere, this catch
                // takes any exception while reading the body and reports readError.
                responseBody = response.body().string();
            } catch (Exception e) {
                if (dao.postListListener != null) dao.postListListener.onError(dao.errorMapper.readError());
                // The return keeps a read failure to one readError report, so parsing is never
                // reached.
                return;
            }

            try {
                // The whole body must be a JSON array of posts; if parsing fails, parseError is
                // reported instead of a partial list.
                posts = Post.fromJsonArray(responseBody);
                if (dao.postListListener != null) dao.postListListener.onSuccess(posts);
            }
            catch (JsonParseException e) {
                if (dao.postListListener != null) dao.postListListener.onError(dao.errorMapper.parseError());
            }

        } else {
            // For example, 500 goes straight to serverError, while 404 has its error body read
            // below.
            int httpCode = response.code();

            //check if server has any issue => HTTP 5xx
            if ( httpCode >= 500 && httpCode < 600 ) {
                // Codes 500 to 599 are reported without reading the error body.
                if (dao.postListListener != null) dao.postListListener.onError(dao.errorMapper.serverError());
            } else {
                String responseBody;
                try {
                    // Any exception while reading the error body falls back to httpError with the
                    // status code.
                    responseBody = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.postListListener != null) dao.postListListener.onError(dao.errorMapper.httpError(httpCode));
                    return;
                }

                try {
                    // Errors come back in the Bs5Response shape even though success bodies are
                    // post arrays, so the server's code and getFa text reach apiError.
                    Bs5Response bs5Response = Bs5Response.fromJson(responseBody);
                    if (dao.postListListener != null) dao.postListListener.onError(dao.errorMapper.apiError(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    if (dao.postListListener != null) dao.postListListener.onError(dao.errorMapper.httpError(httpCode));
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // No HTTP response exists here, as after a network failure, so only connectionError can be
        // reported.
        if (dao.postListListener != null) dao.postListListener.onError(dao.errorMapper.connectionError());
    }
}
