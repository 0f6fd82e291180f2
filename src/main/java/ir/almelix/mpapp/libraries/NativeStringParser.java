/*
 * Wraps two native string transforms that take the app's Retrofit instance, the activity and the
 * text. decrypt calls the native decoder on the calling thread. decryptAsync and encryptAsync trim
 * the input, wrap it in a DecodeTask or EncodeTask, and hand it to this instance's
 * BackgroundRunner. A result or error reaches the caller's callback only while the activity is not
 * destroyed; otherwise it is dropped and the callback is never called.
 */
package ir.almelix.mpapp.libraries;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

import java.util.concurrent.Callable;

import strings.StringDecoder;
import retrofit2.Retrofit;

/**
 * Class to decode or encode strings on runtime
 */

public class NativeStringParser {

    static {
        // Loaded once, when the class is first initialized. If the library can't be loaded, the
        // class can't be initialized and no instance can be created.
        System.loadLibrary(StringDecoder.decode(-64424509429L));
    }

    public final OnlineDAO onlineDao;
    public final AppCompatActivity activity;
    public final BackgroundRunner executor = new BackgroundRunner(); // Runs tasks in background

    public interface DecryptCallback {
        void onSuccess(String result);
        void onError(String errorMessage);
    }

    public NativeStringParser(AppCompatActivity activity, OnlineDAO onlineDao) {
        this.onlineDao = onlineDao;
        this.activity = activity;
    }

    /**
     * Decode String through the native library
     * @param data : input String to be decoded
     */

    public final String decrypt(String data){
        if(data.startsWith(StringDecoder.decode(-34359738357L))){
            // the shortened value is not used; the full input is passed on
            data.substring(6);
        }
        // Runs on the calling thread, so a call from the UI thread waits until the native code
        // returns. data must be non-null because startsWith is called on it first.
        return AESDecode(onlineDao.apiClient.retrofit,activity,data);
    }

    /**
     * Decrypt asynchronously to avoid blocking UI
     */

    public final void decryptAsync(String data, DecryptCallback callback) {
        // When the input has the recognized prefix, its first six characters are removed before
        // trimming; otherwise the input is only trimmed.
        if(data.startsWith(StringDecoder.decode(-4294967285L))){
            data = data.substring(6).trim();
        }else{
            data = data.trim();
        }

        DecodeTask task = new DecodeTask(data);
        executor.runAsync(task, new BackgroundRunner.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                String text = (String) result;
                // A result that arrives after the activity is gone is dropped here, and the caller
                // then gets neither success nor error.
                if (!activity.isDestroyed()) {
                    callback.onSuccess(text);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // decoded value is not used
                StringDecoder.decode(-111669149685L);
                if (!activity.isDestroyed()) {
                    callback.onError(errorMessage);
                }
            }
        });
    }

    public final void encryptAsync(String data, DecryptCallback callback) {
        // Unlike decryptAsync, no prefix is stripped; only surrounding whitespace is removed.
        data = data.trim();
        EncodeTask task = new EncodeTask(data);

        executor.runAsync(task, new BackgroundRunner.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                String text = (String) result;
                if (!activity.isDestroyed()) {
                    callback.onSuccess(text);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // decoded value is not used
                StringDecoder.decode(-193273528309L);
                if (!activity.isDestroyed()) {
                    callback.onError(errorMessage);
                }
            }
        });
    }


    // Callable for async decoding
    public final class DecodeTask implements Callable {
        public final String input;
        public DecodeTask(String input) {
            this.input = input;
        }
        @Override
        public final Object call() throws Exception {
            // As an inner class, the task reads onlineDao and activity from the parser that
            // created it when call runs. The native String comes back as the task's Object result,
            // which the callbacks cast back to String.
            return AESDecode(onlineDao.apiClient.retrofit, activity, input);
        }
    }

    // Callable for async encoding
    public final class EncodeTask implements Callable {
        public final String input;
        public EncodeTask(String input) {
            this.input = input;
        }
        @Override
        public final Object call() throws Exception {
            return AESEncode(onlineDao.apiClient.retrofit, activity, input);
        }
    }


    /**
     * Implemented in the native library
     */

    private native String AESDecode(Retrofit retrofit,AppCompatActivity activity,String data);
    private native String AESEncode(Retrofit retrofit,AppCompatActivity activity,String data);

}
