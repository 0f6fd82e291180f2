/*
 * Sends the app's JSON requests to its web API and hands each outcome to a listener the caller
 * supplies. Each request method stores its listener in a per-kind field, puts a packagename entry
 * and its own arguments into a params map, wraps that map with authToken in a MajorRequestJson and
 * enqueues it on api. The inline Retrofit callbacks parse the reply into a model such as
 * Bs5Response, Post or RootConfig. When something goes wrong they report read, parse, HTTP, server
 * or network failures as a SimpleError built by errorMapper or ErrorFactory. The constructor only
 * starts MajorAPIClient through an OnlineDAORef, and the request methods use api with no null
 * check, so they depend on that set-up having finished.
 */
package ir.almelix.mpapp.dataproviders;

import android.content.Context;

import webservice.ApiService;
import errors.ErrorFactory;

import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.PostIdsListener;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;

import util.MapBuilder;
import strings.StringDecoder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

public class OnlineDAO {

    /**
     * Each listener field holds the listener of the most recent call of its kind. Every inline
     * callback reads the field again when its reply arrives instead of keeping the argument, so if
     * getPost is called twice before the first reply, both replies go to the second listener.
     * Setting a field to null stops delivery, since every callback checks for null first. Some
     * request kinds share one field: addPostToFav, removePostFromFav, getWalletBalance and
     * updateUserInfo all use bs5Listener, and both OTP senders use otpSendListener.
     */
    public SyncListener syncListener;
    public CacheListener cacheListener;
    public AuthListener authListener;
    public LoginListener loginListener;
    public LogoutListener logoutListener;
    public RegisterListener registerListener;
    public OtpSendListener otpSendListener;
    public OtpListener otpListener;
    public ResponseListener responseListener;
    public Bs5Listener bs5Listener;
    public HelperListener helperListener;
    public PaymentListener paymentListener;
    public PostListListener postListListener;
    public PostListener postListener;
    public ConfigListener configListener;
    public CheckPurchaseListener checkPurchaseListener;
    public PendingPurchaseListener pendingPurchaseListener;
    public TokenListener tokenListener;
    public FormListener formListener;
    public PollListener pollListener;
    public OrderListener orderListener;
    public FavListener favListener;
    public ProfileListener profileListener;
    public WalletListener walletListener;
    public UserListener userListener;
    /**
     * Sent as the first argument of every MajorRequestJson built here. Until it is replaced it is
     * the empty string, so a request made with the default carries an empty token rather than
     * null.
     */
    public String authToken = "";

    /**
     * Kept for the request methods that report device details, which pass it to AppUtils.deviceId
     * when they build their params.
     */
    public final Context context;
    /**
     * Created once, as the constructor's last step. It is never replaced, because the field is
     * final.
     */
    public final MajorAPIClient apiClient;
    /**
     * Set by ClientInitCallback once the base URL is known, before onComplete; requests are made
     * from onComplete on.
     */
    public ApiService api;
    public final AppText appText;
    /**
     * Read in getAppConfig's failure path and in both OTP senders, which treat a debug mode of
     * exactly "1" as the switch for longer error texts. Each of those readers checks it for null
     * first, so a DAO built with a null config still reports errors, just without the debug
     * detail.
     */
    public final AppConfig appConfig;
    public final ir.almelix.mpapp.libraries.BackgroundRunner runner =
            new ir.almelix.mpapp.libraries.BackgroundRunner();
    /**
     * Set together with api, before onComplete.
     */
    public ErrorFactory errorMapper;

    // Implemented in the JNIEncrypt native library
    private native String EngineAK();
    static { java.lang.System.loadLibrary("JNIEncrypt"); }

    /**
     * Exposes the native EngineAK call as a Callable. It is an inner class rather than a static
     * one because EngineAK is an instance method that needs an enclosing OnlineDAO, so outside
     * this class it is created as dao.new DaoCallable(). With the raw Callable type, call returns
     * Object, and a caller that wants the String has to cast it.
     */
    public final class DaoCallable implements Callable {
        @Override
        public final Object call() throws Exception {
            // Returns whatever the native method returns; an exception raised from the native side
            // leaves call as an exception, which the throws Exception clause allows.
            return EngineAK();
        }
    }

    /**
     * Carries the DAO and the screen's completion listener through the client's set-up, so the
     * screen hears onComplete once the base URL and the app key are both known.
     */
    public static final class OnlineDAORef implements MajorAPIClient.ClientListener {
        /**
         * Both references are fixed at construction, so the DAO and the screen's listener travel
         * together through the client set-up as one object.
         */
        public final OnlineDAO dao;
        public final CompletionListener completionListener;

        /**
         * Stores both arguments exactly as given, null included, without any checks.
         */
        public OnlineDAORef(OnlineDAO dao, CompletionListener completionListener) {
            this.dao = dao;
            this.completionListener = completionListener;
        }

        /**
         * Returns the same DAO instance passed to the constructor, not a copy.
         */
        public OnlineDAO get() {
            return dao;
        }
    }

    /**
     * Its success callback carries a list of Comment models, not a single parsed object.
     */
    public interface TokenListener {
        void onSuccess(List<Comment> comments);

        void onError(SimpleError simpleError);
    }

    /**
     * This stores the context, texts and config and builds apiClient. Once the base URL and the
     * app key are known, api, errorMapper and authToken are set and completionListener hears
     * onComplete (or onError).
     */
    public OnlineDAO(AppText appText, AppConfig appConfig, Context context, CompletionListener completionListener) {
        // The looked-up values are not used
        StringDecoder.decode(-274877906933L);
        StringDecoder.decode(-322122547189L);
        StringDecoder.decode(-347892350965L);
        StringDecoder.decode(-395136991221L);
        StringDecoder.decode(-429496729589L);
        StringDecoder.decode(-511101108213L);
        StringDecoder.decode(-687194767349L);
        StringDecoder.decode(-725849473013L);
        StringDecoder.decode(-833223655413L);
        StringDecoder.decode(-841813590005L);
        StringDecoder.decode(-850403524597L);
        StringDecoder.decode(-858993459189L);
        StringDecoder.decode(-927712935925L);
        StringDecoder.decode(-1069446856693L);
        StringDecoder.decode(-1262720385013L);
        StringDecoder.decode(-1455993913333L);
        StringDecoder.decode(-1477468749813L);
        StringDecoder.decode(-1498943586293L);
        StringDecoder.decode(-1520418422773L);
        StringDecoder.decode(-1541893259253L);
        StringDecoder.decode(-1563368095733L);
        StringDecoder.decode(-1584842932213L);
        StringDecoder.decode(-1760936591349L);
        StringDecoder.decode(-1769526525941L);
        // The final fields are assigned before apiClient is built. So when this DAO reaches
        // OnlineDAORef, its context, appText and appConfig are already set, while api and
        // errorMapper are still null.
        this.context = context;
        this.appText = appText;
        this.appConfig = appConfig;
        
        // The OnlineDAORef couples this DAO with the caller's completion listener. Nothing else in
        // this class keeps completionListener, so the client set-up is the only path by which
        // onComplete or onError can reach the caller.
        apiClient = new MajorAPIClient(new OnlineDAORef(this, completionListener));
    }

    /**
     * Declares no methods, so a cacheListener can be stored but offers nothing to call.
     */
    public interface CacheListener {
    }

    /**
     * Success carries a list of Ticket models.
     */
    public interface HelperListener {
        void onSuccess(List<Ticket> tickets);

        void onError(SimpleError simpleError);
    }

    /**
     * Declares no methods. The webListener field at the end of the class has this type too.
     */
    public interface SyncListener {
    }

    /**
     * Success delivers raw text rather than a parsed model, so the receiver does any parsing
     * itself.
     */
    public interface AuthListener {
        void onSuccess(String text);

        void onError(SimpleError simpleError);
    }

    /**
     * LoginListener and LogoutListener have the same shape, a parsed Bs5Response or a SimpleError.
     * They are separate types held in separate fields, so a login and a logout in flight do not
     * replace each other's listener.
     */
    public interface LoginListener {
        void onSuccess(Bs5Response bs5Response);

        void onError(SimpleError simpleError);
    }

    /**
     * The orders list listener (Order/get_all_orders, OrderListCallback).
     */
    public interface ProfileListener {
        void showOrders(List<Order> orders);

        void showOrdersError(SimpleError simpleError);
    }

    public interface LogoutListener {
        void onSuccess(Bs5Response bs5Response);

        void onError(SimpleError simpleError);
    }

    /**
     * Its callbacks are named onLoginSuccess and onLoginError, and the success side carries raw
     * text. Because of the different names, an object built as a RegisterListener cannot be passed
     * where an AuthListener is expected, even though the shapes match.
     */
    public interface RegisterListener {
        void onLoginSuccess(String text);

        void onLoginError(SimpleError simpleError);
    }

    /**
     * The purchase history listener (Purchase/get_all_purchases, PurchaseListCallback).
     */
    public interface WalletListener {
        void showPurchases(List<ir.almelix.mpapp.models.Purchase> purchases);

        void showError(SimpleError simpleError);
    }

    /**
     * Session lists arrive through showSessions. Failures use showError, the same signature as in
     * WalletListener, so a class implementing both interfaces has a single showError that serves
     * both.
     */
    public interface UserListener {
        void showSessions(List<Session> sessions);

        void showError(SimpleError simpleError);
    }

    /**
     * Declares no methods. The favorite requests shown here, addPostToFav and removePostFromFav,
     * report through bs5Listener.
     */
    public interface FavListener {
    }

    /**
     * Success carries a Quiz model rather than a Bs5Response.
     */
    public interface PaymentListener {
        void onError(SimpleError simpleError);

        void onSuccess(ir.almelix.mpapp.models.Quiz quiz);
    }

    /**
     * checkOtp uses all three callbacks: onText gets the raw body of a 2xx reply, onSuccess gets
     * an error reply whose code is 26900, and onError gets every other outcome.
     */
    public interface OtpListener {
        void onText(String str);

        void onSuccess(Bs5Response bs5Response);

        void onError(SimpleError simpleError);
    }

    /**
     * Shared by sendOtpViaEmail and sendOtpViaSms through the single otpSendListener field.
     */
    public interface OtpSendListener {
        void onError(SimpleError simpleError);

        void onSuccess(Bs5Response bs5Response);
    }

    public interface ConfigListener {
        void onError(SimpleError simpleError);

        void onSuccess(RootConfig rootConfig);
    }

    /**
     * Unlike the request listeners, its error callback takes a plain message string rather than a
     * SimpleError.
     */
    public interface CompletionListener {
        void onComplete();

        void onError(String errorMessage);
    }

    /**
     * Asks the server to verify a store purchase, sending userId, purchaseId, market and
     * productKey, the last under the key "token". A 2xx body is parsed into a Bs5Response and
     * passed to onSuccess; every other outcome ends in onError. The reply is handled in a later
     * callback, after this method has returned.
     */
    public final void checkPurchase(String userId, String purchaseId, String market, String productKey, CheckPurchaseListener checkPurchaseListener) {
        this.checkPurchaseListener = checkPurchaseListener;
        // MapBuilder.of seeds the map with two key-value pairs, and the puts below add the rest.
        // The packagename value is the same literal in every request of this class.
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "user_id", userId);
        params.put("purchaseid", purchaseId);
        params.put("market", market);
        params.put("token", productKey);
        // The token goes first, then the group name and the action name that select the server
        // operation; the params map is passed on as built.
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Purchase", "check_purchase_bazaar_myket", params);
        // enqueue sends the request asynchronously and returns at once. Exactly one of onResponse
        // or onFailure runs later for this call.
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // isSuccessful is true for status codes 200 to 299. Only then is the normal body
                // read; all other codes take the error-body path in the else branch.
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once.
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.checkPurchaseListener != null) {
                            OnlineDAO.this.checkPurchaseListener.onError(errorMapper.readError());
                        }
                    }
                    try {
                        // A body that is not valid JSON for Bs5Response throws JsonParseException,
                        // which becomes parseError. The parsed object goes to onSuccess as it is,
                        // without its code being checked.
                        Bs5Response parsed = Bs5Response.fromJson(bodyText);
                        if (OnlineDAO.this.checkPurchaseListener != null) {
                            OnlineDAO.this.checkPurchaseListener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.checkPurchaseListener != null) {
                            OnlineDAO.this.checkPurchaseListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    // The HTTP status of the non-2xx reply. It chooses the branch, and in the
                    // fallbacks it is the only input to httpError.
                    int httpCode = response.code();
                    // For example, 404 is below 500 and takes this branch, where the server's JSON
                    // error is tried first. A 503 falls in the server range and goes straight to
                    // serverError without the error body being read.
                    if (httpCode < 500 || httpCode >= 599) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            // errorBody holds the body of a non-2xx reply. Any failure reading it,
                            // a null body included, falls back to an error built from the status
                            // code alone.
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.checkPurchaseListener != null) {
                                OnlineDAO.this.checkPurchaseListener.onError(errorMapper.httpError(httpCode));
                            }
                            // The return is needed because the code below uses rawErrBody, which
                            // is left unassigned when reading fails.
                            return;
                        }
                        try {
                            // The server's error body is parsed as a Bs5Response, and its numeric
                            // code and its fa text become the SimpleError. Here even a code of
                            // 26900 goes to onError, unlike in checkOtp.
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.checkPurchaseListener != null) {
                                OnlineDAO.this.checkPurchaseListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.checkPurchaseListener != null) {
                                OnlineDAO.this.checkPurchaseListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-598: server error
                        if (OnlineDAO.this.checkPurchaseListener != null) {
                            OnlineDAO.this.checkPurchaseListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                // onFailure means no HTTP response was obtained, for example after a connection
                // error or a timeout. The error therefore comes from networkError, which has no
                // status code to go on.
                if (OnlineDAO.this.checkPurchaseListener != null) {
                    OnlineDAO.this.checkPurchaseListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * Has the same two callbacks as PendingPurchaseListener. Being separate types, they are held
     * in separate fields, so a purchase check and a pending-purchase request do not replace each
     * other's listener.
     */
    public interface CheckPurchaseListener {
        void onError(SimpleError simpleError);

        void onSuccess(Bs5Response bs5Response);
    }

    /**
     * Registers a pending purchase, sending the user, purchase type, item id and market plus the
     * device's name and id. Its reply handling matches checkPurchase step for step, with
     * pendingPurchaseListener as the target.
     */
    public final void createPendingPurchase(String userId, String purchaseType, String typeId, String market, PendingPurchaseListener pendingPurchaseListener) {
        this.pendingPurchaseListener = pendingPurchaseListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "user_id", userId);
        params.put("type_id", typeId);
        params.put("market", market);
        params.put("purchase_type", purchaseType);
        // Device name and id come from AppUtils; the id is read with the context the constructor
        // stored.
        params.put("device_name", ir.almelix.mpapp.libraries.AppUtils.deviceName());
        params.put("device_id", ir.almelix.mpapp.libraries.AppUtils.deviceId(this.context));
        // Same token and Purchase group as checkPurchase, but with the pending-purchase action.
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Purchase", "create_pending_purchase_bazaar_myket", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.pendingPurchaseListener != null) {
                            OnlineDAO.this.pendingPurchaseListener.onError(errorMapper.readError());
                        }
                    }
                    try {
                        Bs5Response parsed = Bs5Response.fromJson(bodyText);
                        if (OnlineDAO.this.pendingPurchaseListener != null) {
                            OnlineDAO.this.pendingPurchaseListener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.pendingPurchaseListener != null) {
                            OnlineDAO.this.pendingPurchaseListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 599) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.pendingPurchaseListener != null) {
                                OnlineDAO.this.pendingPurchaseListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.pendingPurchaseListener != null) {
                                OnlineDAO.this.pendingPurchaseListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.pendingPurchaseListener != null) {
                                OnlineDAO.this.pendingPurchaseListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-598: server error
                        if (OnlineDAO.this.pendingPurchaseListener != null) {
                            OnlineDAO.this.pendingPurchaseListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.pendingPurchaseListener != null) {
                    OnlineDAO.this.pendingPurchaseListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    public interface PendingPurchaseListener {
        void onError(SimpleError simpleError);

        void onSuccess(Bs5Response bs5Response);
    }

    /**
     * Checks a one-time code for an identity and sends a new password with it, along with the
     * device name and id. A 2xx reply is not parsed: its raw text goes to onText. A non-2xx reply
     * whose JSON carries code 26900 is parsed and passed to onSuccess, so callers must watch for
     * success on two callbacks.
     */
    public final void checkOtp(String code, String mobile, String password, OtpListener otpListener) {
        this.otpListener = otpListener;
        // The arguments are stored under different key names: mobile as identity, code as otp and
        // password as newpass.
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "identity", mobile);
        params.put("otp", code);
        params.put("newpass", password);
        params.put("device_name", ir.almelix.mpapp.libraries.AppUtils.deviceName());
        params.put("device_id", ir.almelix.mpapp.libraries.AppUtils.deviceId(this.context));
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "User", "check_otp", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.otpListener != null) {
                            OnlineDAO.this.otpListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        if (OnlineDAO.this.otpListener != null) {
                            // The body is passed on unparsed, so the receiver decides how to read
                            // it; an empty body arrives as an empty string.
                            OnlineDAO.this.otpListener.onText(bodyText);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.otpListener != null) {
                            OnlineDAO.this.otpListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.otpListener != null) {
                                OnlineDAO.this.otpListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            // Worked cases: a 400 reply whose JSON has code 26900 calls onSuccess
                            // with the parsed object. The same reply with any other code calls
                            // onError with that code and the fa text. A 400 reply whose body fails
                            // to parse gives httpError(400).
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            // Code 26900 is passed on as a response, not as an error
                            if (parsed.getCode().intValue() == 26900) {
                                if (OnlineDAO.this.otpListener != null) {
                                    OnlineDAO.this.otpListener.onSuccess(parsed);
                                }
                            } else {
                                if (OnlineDAO.this.otpListener != null) {
                                    OnlineDAO.this.otpListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                                }
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.otpListener != null) {
                                OnlineDAO.this.otpListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.otpListener != null) {
                            OnlineDAO.this.otpListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.otpListener != null) {
                    // A transport failure is reported through the same onError as a server
                    // rejection, so the listener tells them apart only by the SimpleError it
                    // receives.
                    OnlineDAO.this.otpListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * Marks a post as a favorite for a user, sending post_type and post_id. A 2xx reply becomes a
     * Bs5Response for onSuccess, and any other outcome becomes a SimpleError.
     */
    public final void addPostToFav(String userId, String postType, String postId, Bs5Listener bs5Listener) {
        // Overwrites bs5Listener, which three other request methods also use; see the listener
        // fields at the top of the class.
        this.bs5Listener = bs5Listener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "user_id", userId);
        params.put("post_type", postType);
        params.put("post_id", postId);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Post", "add_post_to_fav", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.readError());
                        }
                        // Returning here means a read failure yields only readError, and the
                        // parser never sees the empty bodyText.
                        return;
                    }
                    try {
                        Bs5Response parsed = Bs5Response.fromJson(bodyText);
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.bs5Listener != null) {
                    OnlineDAO.this.bs5Listener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * The listener type behind bs5Listener, which is shared by the favorite, wallet-balance and
     * user-update requests.
     */
    public interface Bs5Listener {
        void onError(SimpleError simpleError);

        void onSuccess(Bs5Response bs5Response);
    }

    /**
     * Fetches one form by id and delivers it parsed as FullFormVal. Error replies are still parsed
     * as Bs5Response, for their code and fa text.
     */
    public final void getForm(String id, FormListener formListener) {
        this.formListener = formListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "id", id);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Form", "get", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.formListener != null) {
                            OnlineDAO.this.formListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        // A JsonParseException from FullFormVal.fromJson becomes parseError; the
                        // parsed form is then handed to onSuccess unchanged.
                        FullFormVal parsed = FullFormVal.fromJson(bodyText);
                        if (OnlineDAO.this.formListener != null) {
                            OnlineDAO.this.formListener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.formListener != null) {
                            OnlineDAO.this.formListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.formListener != null) {
                                OnlineDAO.this.formListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            // Error replies here are read with the same Bs5Response model as in
                            // every other request, whatever the success model is.
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.formListener != null) {
                                OnlineDAO.this.formListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.formListener != null) {
                                OnlineDAO.this.formListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.formListener != null) {
                            OnlineDAO.this.formListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.formListener != null) {
                    OnlineDAO.this.formListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    public interface FormListener {
        void onError(SimpleError simpleError);

        void onSuccess(FullFormVal fullFormVal);
    }

    /**
     * Works like getForm, but for a poll: the id goes under "id", the group is Poll, and a 2xx
     * body is parsed as FullPollVal.
     */
    public final void getPoll(String id, PollListener pollListener) {
        this.pollListener = pollListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "id", id);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Poll", "get", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.pollListener != null) {
                            OnlineDAO.this.pollListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        // Only a JsonParseException is turned into parseError; a parsed poll is
                        // passed on as it is.
                        FullPollVal parsed = FullPollVal.fromJson(bodyText);
                        if (OnlineDAO.this.pollListener != null) {
                            OnlineDAO.this.pollListener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.pollListener != null) {
                            OnlineDAO.this.pollListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.pollListener != null) {
                                OnlineDAO.this.pollListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.pollListener != null) {
                                OnlineDAO.this.pollListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.pollListener != null) {
                                OnlineDAO.this.pollListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.pollListener != null) {
                            OnlineDAO.this.pollListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.pollListener != null) {
                    OnlineDAO.this.pollListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    public interface PollListener {
        void onError(SimpleError simpleError);

        void onSuccess(FullPollVal fullPollVal);
    }

    /**
     * Fetches one post by id for a user and parses it as Post. It differs from the other requests
     * in two places: a read failure of any exception type becomes readError, and a parse failure
     * becomes its own SimpleError carrying the parser's message.
     */
    public final void getPost(String id, String userId, PostListener postListener) {
        this.postListener = postListener;
        // The map is seeded with user_id, and id is added after it, so both travel in the same
        // params map.
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "user_id", userId);
        params.put("id", id);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Post", "get", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        // Catching Exception rather than IOException also turns a runtime
                        // exception from reading, such as one caused by a null body, into
                        // readError.
                        bodyText = response.body().string();
                    } catch (Exception e) {
                        if (OnlineDAO.this.postListener != null) {
                            OnlineDAO.this.postListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Post parsed = Post.fromJson(bodyText);
                        if (OnlineDAO.this.postListener != null) {
                            OnlineDAO.this.postListener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException er) {
                        if (OnlineDAO.this.postListener != null) {
                            String message = er.getMessage();
                            // The error code is fixed at 12. The text is the wrong-JSON-type text
                            // from errorMapper's appText, then a newline, then the parser's
                            // message. A null message is appended as the text null, by Java string
                            // concatenation.
                            OnlineDAO.this.postListener.onError(new SimpleError(Integer.valueOf(12),
                                    errorMapper.appText.getErrorWrongJsonType() + "\n" + message));
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.postListener != null) {
                                OnlineDAO.this.postListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.postListener != null) {
                                OnlineDAO.this.postListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.postListener != null) {
                                OnlineDAO.this.postListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.postListener != null) {
                            OnlineDAO.this.postListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.postListener != null) {
                    OnlineDAO.this.postListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    public interface PostListener {
        void onError(SimpleError simpleError);

        void onSuccess(Post post);
    }

    /**
     * Lists the posts of a category. limit and order_by are passed through as strings, without any
     * check, and a 2xx body is parsed as a JSON array of Post.
     */
    public final void getPostListByCat(String catId, String orderBy, String limit, PostListListener postListListener) {
        this.postListListener = postListListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "cat_id", catId);
        params.put("limit", limit);
        params.put("order_by", orderBy);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Post", "get_list_by_cat", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (Exception er) {
                        if (OnlineDAO.this.postListListener != null) {
                            OnlineDAO.this.postListListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        // fromJsonArray produces the list that goes to onSuccess; a malformed
                        // array becomes parseError.
                        List<Post> posts = Post.fromJsonArray(bodyText);
                        if (OnlineDAO.this.postListListener != null) {
                            OnlineDAO.this.postListListener.onSuccess(posts);
                        }
                    } catch (com.google.gson.JsonParseException e) {
                        if (OnlineDAO.this.postListListener != null) {
                            OnlineDAO.this.postListListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.postListListener != null) {
                                OnlineDAO.this.postListListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.postListListener != null) {
                                OnlineDAO.this.postListListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.postListListener != null) {
                                OnlineDAO.this.postListListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.postListListener != null) {
                            OnlineDAO.this.postListListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.postListListener != null) {
                    OnlineDAO.this.postListListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * Lists the posts whose ids are given in one string, always with a limit of "30". The reply
     * goes to a PostListForwarder that receives this DAO, not the listener, while the listener
     * itself is left in postListListener.
     */
    public final void getPostListByIds(String ids, String orderBy, PostIdsListener idsListener) {
        // This assignment compiles only because a PostIdsListener can be used as a
        // PostListListener. As a result, lists by ids, by category and by type all share one
        // field.
        this.postListListener = idsListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "ids", ids);
        // The limit is the fixed string 30 rather than a parameter, unlike in getPostListByCat and
        // getPostListByType.
        params.put("limit", "30");
        params.put("order_by", orderBy);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Post", "get_list_by_ids", params);
        this.api.request(mainJson).enqueue(new PostListForwarder(this));
    }

    /**
     * Same as getPostListByCat, except that the map is seeded with type instead of cat_id and the
     * action is get_list_by_type.
     */
    public final void getPostListByType(String type, String orderBy, String limit, PostListListener postListListener) {
        this.postListListener = postListListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "type", type);
        params.put("limit", limit);
        params.put("order_by", orderBy);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Post", "get_list_by_type", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (Exception e) {
                        if (OnlineDAO.this.postListListener != null) {
                            OnlineDAO.this.postListListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        List<Post> posts = Post.fromJsonArray(bodyText);
                        if (OnlineDAO.this.postListListener != null) {
                            OnlineDAO.this.postListListener.onSuccess(posts);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.postListListener != null) {
                            OnlineDAO.this.postListListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.postListListener != null) {
                                OnlineDAO.this.postListListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.postListListener != null) {
                                OnlineDAO.this.postListListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.postListListener != null) {
                                OnlineDAO.this.postListListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.postListListener != null) {
                            OnlineDAO.this.postListListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.postListListener != null) {
                    OnlineDAO.this.postListListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * Receives the replies of all three post-list requests, since they share postListListener.
     */
    public interface PostListListener {
        void onError(SimpleError simpleError);

        void onSuccess(List<Post> posts);
    }

    /**
     * Loads the root configuration for a user, sending the device name and id, and parses a 2xx
     * body as RootConfig. Its network-failure path differs from the other requests: it reports
     * code 1023 with serverError's message instead of networkError.
     */
    public final void getAppConfig(String userId, ConfigListener configListener) {
        this.configListener = configListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "user_id", userId);
        params.put("device_name", ir.almelix.mpapp.libraries.AppUtils.deviceName());
        params.put("device_id", ir.almelix.mpapp.libraries.AppUtils.deviceId(this.context));
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "AppConfig", "get", params);
        // The response paths below match the other requests; only onFailure is special here.
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.configListener != null) {
                            OnlineDAO.this.configListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        RootConfig parsed = RootConfig.fromJson(bodyText);
                        if (OnlineDAO.this.configListener != null) {
                            OnlineDAO.this.configListener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.configListener != null) {
                            OnlineDAO.this.configListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.configListener != null) {
                                OnlineDAO.this.configListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.configListener != null) {
                                OnlineDAO.this.configListener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.configListener != null) {
                                OnlineDAO.this.configListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.configListener != null) {
                            OnlineDAO.this.configListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                // The failure is reported through ErrorFactory.create with the fixed code 1023, so
                // a caller can recognise a failed config load by that code.
                if (OnlineDAO.this.configListener != null) {
                    // A Throwable may have no message. The null is turned into an empty string, so
                    // the length and substring calls below never receive null.
                    String serverErrorMsg = throwable.getMessage() == null ? "" : throwable.getMessage();
                    // Keeps at most the first 150 characters. A 400-character message is cut to
                    // 150, while a 40-character one is kept whole, since min(40, 150) is 40.
                    serverErrorMsg = serverErrorMsg.substring(0, Math.min(serverErrorMsg.length(), 150));
                    AppConfig config = OnlineDAO.this.appConfig;
                    // In debug mode the failure message is appended
                    String errorText = (config != null && config.getAppDebugMode().equals("1"))
                            ? errorMapper.serverError().getErrorMessage() + "\n\n" + serverErrorMsg
                            : errorMapper.serverError().getErrorMessage();
                    // The user text is the server-down text of appText (a fixed English text before
                    // the first config, when there is no appText), and debug mode adds the trimmed
                    // failure message after a blank line.
                    OnlineDAO.this.configListener.onError(ErrorFactory.create(1023, errorText));
                }
            }
        });
    }

    /**
     * Asks for a user's wallet balance. The user id is sent under "id", not "user_id", and the
     * reply is a Bs5Response given to onSuccess.
     */
    public final void getWalletBalance(String userId, Bs5Listener bs5Listener) {
        this.bs5Listener = bs5Listener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "id", userId);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "User", "get_wallet_balance", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response parsed = Bs5Response.fromJson(bodyText);
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.bs5Listener != null) {
                    OnlineDAO.this.bs5Listener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * The reverse of addPostToFav, with the same keys and reply handling but the remove action; it
     * also reports through bs5Listener.
     */
    public final void removePostFromFav(String userId, String postType, String postId, Bs5Listener bs5Listener) {
        this.bs5Listener = bs5Listener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "user_id", userId);
        params.put("post_type", postType);
        params.put("post_id", postId);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "Post", "remove_post_from_fav", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException e) {
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response parsed = Bs5Response.fromJson(bodyText);
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e2) {
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.bs5Listener != null) {
                    OnlineDAO.this.bs5Listener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * Asks the server to send a one-time code to an email address. Its error-body path differs
     * from most: in debug mode the message joins the fa and en texts.
     */
    public final void sendOtpViaEmail(String email, OtpSendListener otpSendListener) {
        this.otpSendListener = otpSendListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "email", email);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "User", "otp_send_via_email", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException er) {
                        if (OnlineDAO.this.otpSendListener != null) {
                            OnlineDAO.this.otpSendListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response parsed = Bs5Response.fromJson(bodyText);
                        if (OnlineDAO.this.otpSendListener != null) {
                            OnlineDAO.this.otpSendListener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e) {
                        if (OnlineDAO.this.otpSendListener != null) {
                            OnlineDAO.this.otpSendListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.otpSendListener != null) {
                                OnlineDAO.this.otpSendListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.otpSendListener != null) {
                                String errorMsg;
                                // Debug mode means the string "1" exactly. For example, with fa A
                                // and en B the message is A, a newline, then B in debug mode, and
                                // A alone in any other mode or when appConfig is null.
                                if (OnlineDAO.this.appConfig != null && OnlineDAO.this.appConfig.getAppDebugMode().equals("1")) {
                                    errorMsg = parsed.getFa() + "\n" + parsed.getEn();
                                } else {
                                    errorMsg = parsed.getFa();
                                }
                                OnlineDAO.this.otpSendListener.onError(
                                        ErrorFactory.create(parsed.getCode(), errorMsg));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.otpSendListener != null) {
                                OnlineDAO.this.otpSendListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.otpSendListener != null) {
                            OnlineDAO.this.otpSendListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.otpSendListener != null) {
                    OnlineDAO.this.otpSendListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * Same as sendOtpViaEmail, but the target goes under "phone" and the action is the SMS one.
     * Both methods share otpSendListener, so whichever of the two was called last receives the
     * replies of both.
     */
    public final void sendOtpViaSms(String phone, OtpSendListener otpSendListener) {
        this.otpSendListener = otpSendListener;
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "phone", phone);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "User", "otp_send_via_sms", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException er) {
                        if (OnlineDAO.this.otpSendListener != null) {
                            OnlineDAO.this.otpSendListener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response parsed = Bs5Response.fromJson(bodyText);
                        if (OnlineDAO.this.otpSendListener != null) {
                            OnlineDAO.this.otpSendListener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e) {
                        if (OnlineDAO.this.otpSendListener != null) {
                            OnlineDAO.this.otpSendListener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.otpSendListener != null) {
                                OnlineDAO.this.otpSendListener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.otpSendListener != null) {
                                String errorMsg;
                                if (OnlineDAO.this.appConfig != null && OnlineDAO.this.appConfig.getAppDebugMode().equals("1")) {
                                    errorMsg = parsed.getFa() + "\n" + parsed.getEn();
                                } else {
                                    errorMsg = parsed.getFa();
                                }
                                OnlineDAO.this.otpSendListener.onError(
                                        ErrorFactory.create(parsed.getCode(), errorMsg));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.otpSendListener != null) {
                                OnlineDAO.this.otpSendListener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.otpSendListener != null) {
                            OnlineDAO.this.otpSendListener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.otpSendListener != null) {
                    OnlineDAO.this.otpSendListener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * Sends the user's profile fields in one request. Each argument goes under its own key exactly
     * as given, and the reply is a Bs5Response.
     */
    public final void updateUserInfo(String userId, String userName, String customerProvince, String customerCity, String melliCode, String customerAddress, String customerZipCode, String creditCardNumber, Bs5Listener bs5Listener) {
        this.bs5Listener = bs5Listener;
        // The user id goes under "id", and the other keys rename the arguments, for example
        // customerZipCode as postal_code and userName as name.
        java.util.HashMap<String, String> params = MapBuilder.of("packagename", "com.example.client", "id", userId);
        params.put("name", userName);
        params.put("province", customerProvince);
        params.put("city", customerCity);
        params.put("melli_code", melliCode);
        params.put("address", customerAddress);
        params.put("postal_code", customerZipCode);
        params.put("credit_card_number", creditCardNumber);
        MajorRequestJson mainJson = new MajorRequestJson(this.authToken, "User", "user_info_update", params);
        this.api.request(mainJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String bodyText = "";
                    try {
                        bodyText = response.body().string();
                    } catch (IOException er) {
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response parsed = Bs5Response.fromJson(bodyText);
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onSuccess(parsed);
                        }
                    } catch (com.google.gson.JsonParseException e) {
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int httpCode = response.code();
                    if (httpCode < 500 || httpCode >= 600) {
                        // Not a server error: read the error body, fall back to the status code
                        String rawErrBody;
                        try {
                            rawErrBody = response.errorBody().string();
                        } catch (Exception e) {
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(errorMapper.httpError(httpCode));
                            }
                            return;
                        }
                        try {
                            Bs5Response parsed = Bs5Response.fromJson(rawErrBody);
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(ErrorFactory.create(parsed.getCode(), parsed.getFa()));
                            }
                        } catch (com.google.gson.JsonParseException e) {
                            // Error body is not valid JSON
                            if (OnlineDAO.this.bs5Listener != null) {
                                OnlineDAO.this.bs5Listener.onError(errorMapper.httpError(httpCode));
                            }
                        }
                    } else {
                        // 500-599: server error
                        if (OnlineDAO.this.bs5Listener != null) {
                            OnlineDAO.this.bs5Listener.onError(errorMapper.serverError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                if (OnlineDAO.this.bs5Listener != null) {
                    OnlineDAO.this.bs5Listener.onError(errorMapper.networkError());
                }
            }
        });
    }

    /**
     * Has the same shape as Bs5Listener but is a separate type, stored in responseListener.
     */
    public interface ResponseListener {
        void onError(SimpleError simpleError);

        void onSuccess(Bs5Response bs5Response);
    }

    /**
     * Success carries a single Order model.
     */
    public interface OrderListener {
        void onError(SimpleError simpleError);

        void onSuccess(Order order);
    }

    /**
     * The listener of Order/get_cart, read by CartListResponseHandler.
     */
    public CartListListener cartListListener;

    /**
     * Success carries the cart as a list of CartItem models.
     */
    public interface CartListListener {
        void onSuccess(List<ir.almelix.mpapp.models.CartItem> cartItems);

        void onError(SimpleError simpleError);
    }

    /**
     * The ticket replies request (Ticket/get_ticket_replys) reports here, so it can run beside the
     * ticket request, which uses syncListener.
     */
    public SyncListener webListener;
}
