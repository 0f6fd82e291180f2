/*
 * Turns the HTTP result of a comments request into a callback on the shared OnlineDAO's
 * tokenListener. A successful body is read as text and parsed into a list of Comment objects. Any
 * failure is turned into an error built by the DAO's errorMapper. There are network, read, parse,
 * server and HTTP-code errors, plus an error built from the code and fa text in the server's
 * reply. Every path checks tokenListener for null first, so with no listener the result is
 * silently dropped.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class CommentsCallback
  implements Callback<ResponseBody>
{
  /**
   * Shared DAO; its tokenListener and errorMapper are looked up again on each callback rather than
   * cached here.
   */
  public final OnlineDAO onlineDao;
  
  public CommentsCallback(OnlineDAO onlineDao)
  {
    this.onlineDao = onlineDao;
  }
  
  /**
   * Called only when no HTTP response arrived, so every such failure becomes networkError; the
   * Throwable itself is not passed on.
   */
  public final void onFailure(Call<ResponseBody> call, Throwable error)
  {
    OnlineDAO dao = this.onlineDao;
    if (dao.tokenListener != null) {
      dao.tokenListener.onError(this.onlineDao.errorMapper.networkError());
    }
  }
  
  public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
  {
    // Stays 0 for successful responses; it is only assigned on the error branch, where httpError
    // needs it.
    int code = 0;
    if (response.isSuccessful())
    {
      String json;
      try
      {
        // string() consumes the whole body; on IOException a readError is reported and the method
        // returns before any parsing.
        json = response.body().string();
      }
      catch (IOException e)
      {
        OnlineDAO dao = this.onlineDao;
        json = "";
        if (dao.tokenListener != null)
        {
          this.onlineDao.tokenListener.onError(this.onlineDao.errorMapper.readError());
        }
        return;
      }
      try
      {
        // Only JsonParseException is caught here, so malformed JSON gives parseError while other
        // runtime exceptions propagate to Retrofit.
        List<Comment> comments = Comment.fromJsonArray(json);
        if (this.onlineDao.tokenListener != null) {
          this.onlineDao.tokenListener.onSuccess(comments);
        }
      }
      catch (JsonParseException e)
      {
        if (this.onlineDao.tokenListener != null) {
          this.onlineDao.tokenListener.onError(this.onlineDao.errorMapper.parseError());
        }
      }
    }
    else
    {
      code = response.code();
      // 5xx responses are reported as server errors without reading the body
      if ((code < 500) || (code >= 600))
      {
        // For codes outside 500 to 599 the error body is read, and when it parses, its code and fa
        // text choose the reported error.
        String errorJson = "";
        try
        {
          // Any exception while reading the error body, not just IOException, falls back to a
          // plain httpError for the status code.
          errorJson = response.errorBody().string();
        }
        catch (Exception e)
        {
          if (this.onlineDao.tokenListener != null) {
            this.onlineDao.tokenListener.onError(this.onlineDao.errorMapper.httpError(code));
          }
          return;
        }
        try
        {
          // Example: a 404 whose body parses reports fromResponse(code, fa) from that body, not
          // httpError(404); an unparseable body falls through to the catch below.
          Bs5Response apiResponse = Bs5Response.fromJson(errorJson);
          if (this.onlineDao.tokenListener != null) {
            this.onlineDao.tokenListener.onError(this.onlineDao.errorMapper.fromResponse(apiResponse.getCode(), apiResponse.getFa()));
          }
          return;
        }
        catch (JsonParseException e)
        {
          if (this.onlineDao.tokenListener != null) {
            this.onlineDao.tokenListener.onError(this.onlineDao.errorMapper.httpError(code));
          }
        }
      }
      else if (this.onlineDao.tokenListener != null)
      {
        this.onlineDao.tokenListener.onError(this.onlineDao.errorMapper.serverError());
      }
    }
  }
}
