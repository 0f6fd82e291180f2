/*
 * Reports the outcome of a post-list request to dao.postListListener, and skips reporting whenever
 * that field is null. On a 2xx status the body text is parsed as a JSON array of Post items and
 * passed to onSuccess. Every other outcome reaches onError through dao.errorMapper. A 5xx status
 * maps to serverError, and any other failed status parses the error body as a Bs5Response to use
 * its code and fa, with httpError(code) as the fallback.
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

public final class PostListForwarder implements Callback<ResponseBody> {

    /**
     * The listener and error mapper live on this shared object and are looked up only when a
     * callback fires.
     */
    public final OnlineDAO dao;

    public PostListForwarder(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit treats only 200 to 299 as successful, so 1xx, 3xx and 4xx take the else branch.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // string() consumes the body. Returning on failure keeps the empty default from
                // being parsed.
                result = response.body().string();
            } catch (Exception e) {
                if (dao.postListListener != null)
                    dao.postListListener.onError(dao.errorMapper.readError());
                return;
            }

            List<Post> items;
            try {

                // The success body must be a JSON array of posts. Any other shape throws
                // JsonParseException and is reported as parseError.
                items = Post.fromJsonArray(result);

                if (dao.postListListener != null)
                    dao.postListListener.onSuccess(items);

            } catch (JsonParseException e) {
                if (dao.postListListener != null)
                    dao.postListListener.onError(dao.errorMapper.parseError());
            }
        } else {
            int code = response.code();

            // For example, 503 reports serverError without reading the body, while 404 goes on to
            // inspect it.
            if (code >= 500 && code < 600) { //server error

                if (dao.postListListener != null)
                    dao.postListListener.onError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    // If this read fails, the status code is the only detail left to report.
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.postListListener != null)
                        dao.postListListener.onError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // Error bodies use the Bs5Response shape, not the post format. A 422 with such
                    // a body reports its code and fa, and any other body yields httpError(422).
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
