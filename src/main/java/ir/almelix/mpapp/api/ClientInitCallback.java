/*
 * Finishes API client setup once a background task hands back a base URL string. It builds a
 * Retrofit instance on that URL with Gson conversion, the shared HTTP client and main-thread
 * callback delivery, then stores it and the generated ApiService on the given MajorAPIClient. It
 * then completes the OnlineDAO behind the listener reference and starts its DaoCallable on the
 * DAO's runner. A failure in the URL task goes to a DaoInitListener built on the same reference.
 */
package ir.almelix.mpapp.api;

import android.os.Handler;
import android.os.Looper;

import errors.ErrorFactory;
import ir.almelix.mpapp.dataproviders.DaoInitListener;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.BackgroundRunner;

import retrofit2.Retrofit;

import webservice.ApiService;

public final class ClientInitCallback implements BackgroundRunner.ResultCallback {
    public final MajorAPIClient client;
    public final MajorAPIClient.ClientListener listener;

    /**
     * The X and secret parameters are accepted but not stored; only the client and listener are
     * kept.
     */
    public ClientInitCallback(MajorAPIClient client, String X, String secretC, String secretD, String secretE, OnlineDAO.OnlineDAORef listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object o) {
        String result = (String) o;
        // Posting callbacks through a main-looper Handler means every Retrofit callback made from
        // this instance, such as the response callbacks, runs on the UI thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(result)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .client(AppUtils.httpClient())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        client.retrofit = retrofit;
        client.apiService = retrofit.create(ApiService.class);
        // The cast assumes the listener passed to the constructor is an OnlineDAORef; any other
        // ClientListener would throw ClassCastException here.
        OnlineDAO.OnlineDAORef listener1 = (OnlineDAO.OnlineDAORef) this.listener;

        // Complete DAO initialization - set api and errorMapper
        OnlineDAO dao = listener1.get();

        // The DAO reads the service through its own apiClient field, so this is only non-null if
        // that field points at a client whose apiService is already set, as the assignment above
        // does for this client.
        dao.api = dao.apiClient.apiService;

        // The error mapper is set before the DaoCallable starts because every response callback
        // calls it when reporting errors.
        dao.errorMapper = new ErrorFactory(dao.appText);

        BackgroundRunner backgroundRunner = dao.runner;
        OnlineDAO.DaoCallable task = dao.new DaoCallable();
        DaoInitListener listener2 = new DaoInitListener(listener1);
        // Initialization finishes asynchronously; the task's result or error reaches the DAO's
        // listener through DaoInitListener.
        backgroundRunner.runAsync(task, listener2);
    }

    @Override
    public final void onError(String error) {
        // Pass the failure on so the DAO's listener is informed
        new DaoInitListener((OnlineDAO.OnlineDAORef) this.listener).onError(error);
    }
}
