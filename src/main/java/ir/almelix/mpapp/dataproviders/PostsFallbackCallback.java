/*
 * Maps a Retrofit response for the posts request onto dao.postListListener with the same rules as
 * PostsCallback. A 2xx body is parsed into a Post list and passed to onSuccess. Codes 500 to 599
 * become serverError without reading the body. Other error codes are read as a Bs5Response and
 * converted by ErrorFactory.fromResponse, or become httpError(code) if the body can't be read or
 * parsed. Failures with no response give networkError. Each report is skipped when no listener is
 * set.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

import okhttp3.ResponseBody;

public final class PostsFallbackCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * The shared DAO supplies both the listener and errorMapper; both are read when the response
     * arrives.
     */
    public final OnlineDAO dao;

    public PostsFallbackCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        // Success means a code from 200 to 299; the error branch handles every other code.
        if (response.isSuccessful()) {
            String json;
            try {
                // Any Exception while reading counts as readError. Execution stops after
                // reporting it.
                json = response.body().string();
            } catch (Exception e) {
                if (dao.postListListener != null) {
                    SimpleError error = dao.errorMapper.readError();
                    dao.postListListener.onError(error);
                }
                json = "";
                return;
            }

            try {
                // A JSON array maps to the post list; malformed JSON goes to the catch below as
                // parseError.
                List<Post> posts = Post.fromJsonArray(json);
                if (dao.postListListener != null) {
                    dao.postListListener.onSuccess(posts);
                }
            } catch (JsonParseException e) {
                if (dao.postListListener != null) {
                    SimpleError error = dao.errorMapper.parseError();
                    dao.postListListener.onError(error);
                }
            }

        } else {
            int code = response.code();
            // Codes 500 to 599 return early as serverError.
            if (code >= 500 && code < 600) {
                if (dao.postListListener != null) {
                    SimpleError error = dao.errorMapper.serverError();
                    dao.postListListener.onError(error);
                }
                return;
            }

            String json;
            try {
                // Catching any Exception also covers a null error body, which is reported as
                // httpError(code).
                ResponseBody err = response.errorBody();
                json = err.string();
            } catch (Exception e) {
                if (dao.postListListener != null) {
                    SimpleError error = dao.errorMapper.httpError(code);
                    dao.postListListener.onError(error);
                }
                return;
            }

            try {
                // The server's own code and fa text are preferred over the generic HTTP mapping
                // when the error body is valid JSON.
                Bs5Response bs5 = Bs5Response.fromJson(json);
                if (dao.postListListener != null) {
                    SimpleError error = ErrorFactory.fromResponse(bs5.getCode(), bs5.getFa());
                    dao.postListListener.onError(error);
                }
            } catch (JsonParseException e) {
                if (dao.postListListener != null) {
                    // Falls back to the status code alone when the error body is not valid JSON;
                    // for example, a 403 with a plain-text body gives httpError(403).
                    SimpleError error = dao.errorMapper.httpError(code);
                    dao.postListListener.onError(error);
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // Called only when no HTTP response was received, so every such case maps to networkError.
        if (dao.postListListener != null) {
            SimpleError error = dao.errorMapper.networkError();
            dao.postListListener.onError(error);
        }
    }
}
