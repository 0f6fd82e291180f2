/*
 * Turns the outcome of a post-list request into a call on dao.postListListener: onSuccess with the
 * List<Post> parsed from the body, or onError with an error from dao.errorMapper. A non-2xx status
 * outside 500 to 599 has its body parsed as a Bs5Response, whose code and fa text build the error.
 * When that body cannot be read or parsed, httpError with the status is used instead. A null
 * listener drops the result, although the body is still read and parsed.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

public final class PostListResponseHandler implements retrofit2.Callback<ResponseBody> {
    /**
     * Shared OnlineDAO; the listener is looked up on it each time a callback runs.
     */
    public final OnlineDAO dao;

    public PostListResponseHandler(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Successful HTTP response
            String result = "";
            try {
                result = response.body().string();
            } catch (Exception e) {
                if (dao.postListListener != null) {
                    dao.postListListener.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // The body must be a JSON array of posts; a JsonParseException is reported as
                // parseError.
                List<Post> postList = Post.fromJsonArray(result);
                if (dao.postListListener != null) {
                    dao.postListListener.onSuccess(postList);
                }
            } catch (JsonParseException e) {
                if (dao.postListListener != null) {
                    dao.postListListener.onError(dao.errorMapper.parseError());
                }
            }

        } else {
            // Handle HTTP errors (non-2xx codes)
            int errorInt = response.code();

            // Codes 500 to 599 are reported as serverError, and their error body is never read.
            if (errorInt >= 500 && errorInt < 600) {
                if (dao.postListListener != null) {
                    dao.postListListener.onError(dao.errorMapper.serverError());
                }
            } else {
                String errorString = "";
                try {
                    errorString = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.postListListener != null) {
                        dao.postListListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                    return;
                }

                try {
                    Bs5Response errorRes = Bs5Response.fromJson(errorString);
                    if (dao.postListListener != null) {
                        // The error code comes from the body, not from the HTTP status.
                        dao.postListListener.onError(dao.errorMapper.create(errorRes.getCode(), errorRes.getFa()));
                    }
                } catch (JsonParseException e) {
                    // This may be because your response is not compatible with expected model classes
                    if (dao.postListListener != null) {
                        dao.postListListener.onError(dao.errorMapper.httpError(errorInt));
                    }
                }
            }

        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) { // Exception while making request (e.g. no internet connection!)
        if (dao.postListListener != null) {
            // No detail from the throwable is passed on.
            dao.postListListener.onError(dao.errorMapper.connectionError());
        }
    }
}
