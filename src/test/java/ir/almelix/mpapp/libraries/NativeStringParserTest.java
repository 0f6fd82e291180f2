/*
 * Round-trips text through NativeStringParser, using an OnlineDAO that has finished its setup
 * against the stub server. encryptAsync's result must differ from the text. Both the synchronous
 * decrypt and decryptAsync must then give the text back without its outer spaces.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NativeStringParserTest {

    /**
     * Started in the field initializer, so JUnit's new instance per test starts one server for
     * each test, stopped in tearDown.
     */
    private final StubServer server = TestServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    /** Text the app encrypts comes back whole through the native AES, in both the async and the sync path. */
    @Test
    public void encryptedTextDecryptsToTheSame() {
        // A resumed activity serves as the context for both the DAO and the parser.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Boolean> ready = new AtomicReference<>(false);
        OnlineDAO dao = new OnlineDAO(null, null, activity, new OnlineDAO.CompletionListener() {
            @Override
            public void onComplete() {
                ready.set(true);
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
        TestServer.waitFor(ready::get);
        NativeStringParser parser = new NativeStringParser(activity, dao);
        AtomicReference<String> result = new AtomicReference<>();
        NativeStringParser.DecryptCallback into = new NativeStringParser.DecryptCallback() {
            @Override
            public void onSuccess(String text) {
                result.set(text);
            }

            @Override
            public void onError(String errorMessage) {
                // Errors are stored with a prefix, so the wait still ends and the equality check
                // fails showing the message.
                result.set("error: " + errorMessage);
            }
        };
        // Leading and trailing spaces are given here but are absent from every expected result
        // below.
        parser.encryptAsync(" سلام 42 ", into);
        TestServer.waitFor(() -> result.get() != null);
        String secret = result.get();
        assertNotEquals("سلام 42", secret);
        assertEquals("سلام 42", parser.decrypt(secret));
        // Cleared so the wait stops on decryptAsync's result, not on the encrypted text still
        // held.
        result.set(null);
        parser.decryptAsync(secret, into);
        TestServer.waitFor(() -> result.get() != null);
        assertEquals("سلام 42", result.get());
    }
}
