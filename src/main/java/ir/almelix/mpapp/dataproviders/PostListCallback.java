/*
 * Decodes a list of posts from a Retrofit response and reports the outcome to
 * dao.postListListener, doing nothing when that listener is null. A 2xx body is parsed with
 * Post.fromJsonArray, so the success payload must be a JSON array. Failed responses do not use the
 * Post format. A 5xx status maps to serverError, and other failed statuses read the error body as
 * a Bs5Response so its code and fa can go to errorMapper.fromResponse. When that fails,
 * httpError(code) is reported.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Processes responses for post-list fetches. On success it builds a
 * {@link List} of {@link Post} items and forwards them to the
 * caller-registered callback; error paths are forwarded the same way.
 */
public final class PostListCallback implements Callback<ResponseBody> {

    /**
     * The listener and error mapper are both read from this shared object when the response
     * arrives, so the listener set at that moment gets the result.
     */
    public final OnlineDAO dao;

    public PostListCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only 200 to 299 count as success. A 404 or 302 is handled in the else branch.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // The body is read once in full. Any failure, including a null body, reports
                // readError and returns before parsing the empty default.
                result = response.body().string();
            } catch (Exception e) {
                if (dao.postListListener != null)
                    dao.postListListener.onError(dao.errorMapper.readError());
                return;
            }

            List<Post> items;
            try {

                // Decode body into a list of posts.
                items = Post.fromJsonArray(result);

                if (dao.postListListener != null)
                    dao.postListListener.onSuccess(items);

            } catch (JsonParseException e) {
                // Reached when the body is not a JSON array of posts, for example when the server
                // returns a single object.
                if (dao.postListListener != null)
                    dao.postListListener.onError(dao.errorMapper.parseError());
            }
        } else {
            // For example, 500 maps to serverError at once, while 403 goes on to read the error
            // body.
            int code = response.code();

            if (code >= 500 && code < 600) { //server error

                if (dao.postListListener != null)
                    dao.postListListener.onError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    // An unreadable error body leaves only the status code to report.
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.postListListener != null)
                        dao.postListListener.onError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // Error bodies are read as a Bs5Response even though successes are post
                    // arrays. For example, a 400 with that JSON shape is reported with the
                    // server's code and fa.
                    Bs5Response bs5Response = Bs5Response.fromJson(result);

                    if (dao.postListListener != null)
                        dao.postListListener.onError(dao.errorMapper.fromResponse(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    if (dao.postListListener != null)
                        dao.postListListener.onError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.postListListener != null)
            dao.postListListener.onError(dao.errorMapper.connectionError());
    }
}
