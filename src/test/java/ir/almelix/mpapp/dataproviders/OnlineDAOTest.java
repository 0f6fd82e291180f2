/*
 * Exercises OnlineDAO against the stub server and two local HTTP endpoints. readyDao builds a DAO
 * and waits for its completion callback; each test then makes calls whose listeners store the
 * outcome in the shared reply reference. The test thread polls reply until it is set and casts it
 * to the type it expects, so a callback of the other kind fails with a ClassCastException. reply
 * must be reset to null before a further call, or the wait returns at once on the previous value.
 */
package ir.almelix.mpapp.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import errors.ErrorFactory;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineDAOTest {

    private StubServer server;
    /**
     * Written from callback threads and read by the polling test thread; the AtomicReference makes
     * each written value visible to it.
     */
    private final AtomicReference<Object> reply = new AtomicReference<>();

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OnlineDAO readyDao() {
        AtomicReference<Boolean> ready = new AtomicReference<>(false);
        // The DAO is built with null for its first two arguments and the application context.
        // onError leaves ready false, so waitFor keeps waiting on a failed setup.
        OnlineDAO dao = new OnlineDAO(null, null, RuntimeEnvironment.getApplication(), new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                ready.set(true);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
        TestServer.waitFor(ready::get);
        return dao;
    }

    /**
     * Shared by the OTP tests: both outcomes go into reply, and the test tells them apart by
     * casting.
     */
    private final OnlineDAO.OtpSendListener otpSendListener = new OnlineDAO.OtpSendListener() {
        @Override
        public void onError(SimpleError simpleError) {
            reply.set(simpleError);
        }

        @Override
        public void onSuccess(Bs5Response bs5Response) {
            reply.set(bs5Response);
        }
    };

    @Test
    public void appConfigComesBackAsRootConfigWithTheAppKey() {
        OnlineDAO dao = readyDao();
        // authToken is checked right after setup, before any call is made.
        assertEquals("mpapp-dev-key", dao.authToken);
        // An empty token is passed, and the config must still carry both its app config and app
        // text.
        dao.getAppConfig("", new OnlineDAO.ConfigListener() {
            @Override
            public void onError(SimpleError simpleError) {
                reply.set(simpleError);
            }

            @Override
            public void onSuccess(RootConfig rootConfig) {
                reply.set(rootConfig);
            }
        });
        TestServer.waitFor(() -> reply.get() != null);
        RootConfig config = (RootConfig) reply.get();
        assertNotNull(config.getAppConfig());
        assertNotNull(config.getAppText());
    }

    @Test
    public void errorReplyReachesTheListenerWithItsCodeAndText() {
        // The stub answers this number with error 26312, which must reach onError with a non-empty
        // message rather than onSuccess.
        readyDao().sendOtpViaSms("09129999999", otpSendListener);
        TestServer.waitFor(() -> reply.get() != null);
        SimpleError error = (SimpleError) reply.get();
        assertEquals(Integer.valueOf(26312), error.getErrorCode());
        assertFalse(error.getErrorMessage().isEmpty());
    }

    @Test
    public void serverFailureIsAServerErrorAndNoServerANetworkError() throws Exception {
        // Port 0 lets the OS pick a free port, read back later with getAddress().getPort().
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // The body looks like an error reply with code 1, but the expected result is
            // SERVER_ERROR, so the 500 status is what decides the outcome.
            byte[] body = "{\"code\":1,\"fa\":\"x\"}".getBytes();
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        // The URL property is set before readyDao builds the DAO used for this call.
        System.setProperty("mpapp.server.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        readyDao().sendOtpViaSms("09120000001", otpSendListener);
        TestServer.waitFor(() -> reply.get() != null);
        // Stopped only after the reply arrives, so the request is not cut off.
        failing.stop(0);
        assertEquals(Integer.valueOf(ErrorFactory.SERVER_ERROR), ((SimpleError) reply.get()).getErrorCode());

        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port that nothing listens on, so
        // the connection is refused and NETWORK_ERROR is expected.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("mpapp.server.url", "http://127.0.0.1:" + closedPort + "/");
        // Cleared so the wait below stops on the new reply, not on the SERVER_ERROR still held
        // from the first part.
        reply.set(null);
        readyDao().sendOtpViaSms("09120000001", otpSendListener);
        TestServer.waitFor(() -> reply.get() != null);
        assertEquals(Integer.valueOf(ErrorFactory.NETWORK_ERROR), ((SimpleError) reply.get()).getErrorCode());
    }

    @Test
    public void checkOtpHandsTheRawTokenOn() {
        OnlineDAO dao = readyDao();
        dao.sendOtpViaSms("09120000001", otpSendListener);
        TestServer.waitFor(() -> reply.get() != null);
        reply.set(null);
        // server.lastOtp gives the code the stub recorded for this number on the send just before,
        // so checkOtp must follow sendOtpViaSms for the same number.
        dao.checkOtp(server.lastOtp("09120000001"), "09120000001", null, new OnlineDAO.OtpListener() {
            @Override
            public void onText(String str) {
                reply.set(str);
            }

            @Override
            public void onSuccess(Bs5Response bs5Response) {
                reply.set(bs5Response);
            }

            @Override
            public void onError(SimpleError simpleError) {
                reply.set(simpleError);
            }
        });
        TestServer.waitFor(() -> reply.get() != null);
        // The token arrives through onText as a raw string and goes straight to getAppConfig,
        // whose user object must then be the one with id 1.
        String token = (String) reply.get();
        reply.set(null);
        dao.getAppConfig(token, new OnlineDAO.ConfigListener() {
            @Override
            public void onError(SimpleError simpleError) {
                reply.set(simpleError);
            }

            @Override
            public void onSuccess(RootConfig rootConfig) {
                reply.set(rootConfig);
            }
        });
        TestServer.waitFor(() -> reply.get() != null);
        assertEquals(1, ((RootConfig) reply.get()).getUserObject().getId());
    }
}
