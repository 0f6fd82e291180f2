/*
 * Handles a Retrofit call whose successful body is one JSON object holding a post list under
 * "posts" and a category list under "cats". It reports to dao.favListener, which must implement
 * SearchResultCallback because every report casts it. A 2xx body yields both lists for
 * showSearchResults. Every other outcome goes to showError with a value from dao.errorMapper.
 * Failed statuses follow the same split as the other handlers: 5xx maps to serverError, while
 * other failed statuses parse a Bs5Response from the error body and fall back to httpError(code).
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.activities.SearchResultCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostsAndCategoriesCallback implements Callback<ResponseBody> {

    /**
     * Holds the shared listener and error mapper, and both are read when the response arrives.
     */
    public final OnlineDAO dao;

    public PostsAndCategoriesCallback(OnlineDAO dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only 200 to 299 are successful. A 404 or 301 takes the else branch.
        if (response.isSuccessful()) {
            String result = "";
            try {
                // The whole body is read once. Any failure, including a null body, reports
                // readError and returns before the empty default is parsed.
                result = response.body().string();
            } catch (Exception e) {
                if (dao.favListener != null)
                    ((SearchResultCallback) dao.favListener).showError(dao.errorMapper.readError());
                return;
            }

            List<Post> posts;
            List<CategoriesItem> categories;
            try {

                // Build JSON object from the response
                JSONObject json = new JSONObject(result);

                // Split post and category lists
                String postJson = json.getString("posts");
                // A missing "posts" or "cats" key makes getString throw JSONException, which the
                // catch below reports as parseError.
                String catJson = json.getString("cats");
                // Posts are decoded before categories, so a bad category list discards
                // already-decoded posts and reports only an error.
                posts = Post.fromJsonArray(postJson);
                // Both lists must decode before anything is shown, so showSearchResults never
                // receives a partial result.
                categories = CategoriesItem.fromJsonArray(catJson);

                if (dao.favListener != null)
                    ((SearchResultCallback) dao.favListener).showSearchResults(posts, categories);

            } catch (JsonParseException | JSONException e) {
                // Both failure types are caught together: JSONException from the outer object and
                // its keys, and JsonParseException from decoding either list.
                if (dao.favListener != null)
                    ((SearchResultCallback) dao.favListener).showError(dao.errorMapper.parseError());
            }
        } else {
            // For example, 500 reports serverError at once, while 400 goes on to read the error
            // body.
            int code = response.code();

            if (code >= 500 && code < 600) { //server error

                if (dao.favListener != null)
                    ((SearchResultCallback) dao.favListener).showError(dao.errorMapper.serverError());

            } else {
                String result = "";
                try {
                    // If the error body cannot be read, only the status code is reported.
                    result = response.errorBody().string();
                } catch (Exception e) {
                    if (dao.favListener != null)
                        ((SearchResultCallback) dao.favListener).showError(dao.errorMapper.httpError(code));
                    return;
                }

                try {
                    // Error bodies are read as a Bs5Response, not in the posts-and-cats format.
                    // Only JsonParseException is caught here, so any other failure reaches
                    // httpError(code) only if it is that type.
                    Bs5Response bs5Response = Bs5Response.fromJson(result);

                    if (dao.favListener != null)
                        ((SearchResultCallback) dao.favListener).showError(dao.errorMapper.fromResponse(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    if (dao.favListener != null)
                        ((SearchResultCallback) dao.favListener).showError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (dao.favListener != null)
            ((SearchResultCallback) dao.favListener).showError(dao.errorMapper.connectionError());
    }
}
