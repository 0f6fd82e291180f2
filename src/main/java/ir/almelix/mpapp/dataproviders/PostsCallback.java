/*
 * Turns a Retrofit response into either a list of Post objects or a SimpleError for
 * dao.postListListener. A successful body is parsed as a JSON array. Status codes 500 to 599 map
 * to serverError. Any other non-success code has its error body parsed as a Bs5Response, whose
 * code and fa text become the error, with a fallback to httpError(code) when that body can't be
 * read or parsed. A transport failure maps to networkError. The listener is null-checked before
 * each report, so with no listener the result is dropped, and dao.errorMapper must already be set.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

import okhttp3.ResponseBody;

// ========== API CALLBACKS ==========
public final class PostsCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * The DAO is read when the response arrives, not when this object is built, so the listener
     * current at that moment receives the result.
     */
    public final OnlineDAO dao;

    public PostsCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public final void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        // isSuccessful covers codes 200 to 299; everything else takes the error branch.
        if (response.isSuccessful()) {
            String json;
            try {
                // Catches any Exception, not only IOException. The failure is reported as
                // readError and nothing is parsed.
                json = response.body().string();
            } catch (Exception e) {
                if (dao.postListListener != null) {
                    SimpleError error = dao.errorMapper.readError();
                    dao.postListListener.onError(error);
                }
                return;
            }

            try {
                // Only JsonParseException is caught; any other runtime exception from parsing or
                // from the listener leaves this callback.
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
            // Codes 500 to 599 return early with serverError.
            if (code >= 500 && code < 600) {
                if (dao.postListListener != null) {
                    SimpleError error = dao.errorMapper.serverError();
                    dao.postListListener.onError(error);
                }
                return;
            }

            String json;
            try {
                // A null error body makes the next call throw; the catch-all below turns that into
                // httpError(code) like a read failure.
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
                // For example, a 404 whose body parses becomes fromResponse(code, fa) from that
                // body, while a 404 with a body that is not valid JSON falls to httpError(404).
                Bs5Response bs5 = Bs5Response.fromJson(json);
                if (dao.postListListener != null) {
                    SimpleError error = ErrorFactory.fromResponse(bs5.getCode(), bs5.getFa());
                    dao.postListListener.onError(error);
                }
            } catch (JsonParseException e) {
                if (dao.postListListener != null) {
                    SimpleError error = dao.errorMapper.httpError(code);
                    dao.postListListener.onError(error);
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // Reached when no HTTP response arrived at all, so every such Throwable is reported as the
        // same networkError.
        if (dao.postListListener != null) {
            SimpleError error = dao.errorMapper.networkError();
            dao.postListListener.onError(error);
        }
    }
}
