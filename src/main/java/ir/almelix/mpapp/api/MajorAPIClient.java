/*
 * Creates the client that the DAO layer uses to reach the web service. The constructor reads
 * values through StringDecoder, appends a fixed suffix to four of them, then runs the native
 * EngineBU call on a BackgroundRunner and passes its string result to ClientInitCallback. That
 * callback is what fills in retrofit and apiService, so both stay null when the constructor
 * returns and are usable only after the DAO listener has been told that setup finished.
 */
package ir.almelix.mpapp.api;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.BackgroundRunner;

import java.util.concurrent.Callable;

import strings.StringDecoder;

import retrofit2.Retrofit;

import webservice.ApiService;

public class MajorAPIClient {

    public ApiService apiService;
    public Retrofit retrofit;
    public int id;

    static {
        // Loading happens once, when the class is initialized, so the native EngineBU method is
        // linked before any instance can call it; without the library that call throws
        // UnsatisfiedLinkError.
        System.loadLibrary("JNIEncrypt");
    }

    public interface ClientListener {

    }

    public MajorAPIClient(OnlineDAO.OnlineDAORef listener) {

        // Each client gets its own runner for the base URL task.
        BackgroundRunner runner = new BackgroundRunner();

        // Most decoded values are not used further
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
        // Only four of the decoded results are kept, and only these are used to build the strings
        // below.
        String secretCBase = StringDecoder.decode(-1262720385013L);
        StringDecoder.decode(-1455993913333L);
        String xBase = StringDecoder.decode(-1477468749813L);
        StringDecoder.decode(-1498943586293L);
        String secretDBase = StringDecoder.decode(-1520418422773L);
        String secretEBase = StringDecoder.decode(-1541893259253L);
        StringDecoder.decode(-1563368095733L);
        StringDecoder.decode(-1584842932213L);
        StringDecoder.decode(-1760936591349L);
        StringDecoder.decode(-1769526525941L);

        // Each kept value gets a fixed suffix; the four results go to ClientInitCallback, which
        // accepts them but does not store them.
        String X = xBase.concat("test1");
        String secretC = secretCBase.concat("test2");
        String secretD = secretDBase.concat("test3");
        String secretE = secretEBase.concat("test5");

        // The constructor returns before the URL is known; passing this lets the callback set
        // retrofit and apiService on this instance later.
        runner.runAsync(new EngineKeyCallable(), new ClientInitCallback(this, X, secretC, secretD, secretE, listener));
    }

    /**
     * A non-static inner class so that call can invoke this instance's native method; the runner
     * calls it off the main thread.
     */
    public final class EngineKeyCallable implements Callable<String> {
        @Override
        public final String call() throws Exception {
            return EngineBU();
        }
    }

    // Returns the base URL used to build the Retrofit client
    private native String EngineBU();
}
