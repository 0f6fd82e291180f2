package webservice;

import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's one endpoint: every request is a MajorRequestJson posted as JSON.
 */
public interface ApiService {

    @POST("api")
    Call<ResponseBody> request(@Body MajorRequestJson body);
}
