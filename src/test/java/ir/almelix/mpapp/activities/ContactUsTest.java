/*
 * Robolectric tests of ContactUsActivity's form, each against a fresh stub server. filledForm
 * prepares a guest session with SupportLogin and waits until the submit card has a click listener.
 * It then fills every field, with the captcha answered as multiplyX * multiplyY. The other tests
 * each change one field to break a rule and check the message shown.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.almelix.mpapp.TestServer;
import stub.server.StubServer;

/** Job T6: the contact form, with its required fields, captcha and message length. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The form of a guest with every field filled and the captcha answered right. */
    private ContactUsActivity filledForm(String message) {
        SupportLogin.start(context, false);
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Fields are filled only once the submit card has its listener, that is, after the screen
        // has finished its set-up.
        TestServer.waitFor(() -> a.binding.submitCard.hasOnClickListeners());
        a.binding.phoneEmailEt.setText("09121111111");
        a.binding.subjectEt.setText("Shipping");
        a.binding.textEt.setText(message);
        a.binding.captchaEt.setText(String.valueOf(a.multiplyX * a.multiplyY));
        return a;
    }

    @Test
    public void messageIsSentAndTheFormCleared() {
        ContactUsActivity a = filledForm("Where is my order number 12?");
        TicketsTest.click(a.binding.submitCard);
        // The success dialog appears only after the server answers, so it is waited for rather
        // than checked at once.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SupportLogin.shows(ShadowDialog.getLatestDialog(), a.appText.getSuccess()));
        // A sent form has its message field emptied and the submit card visible again.
        assertEquals("", a.binding.textEt.getText().toString());
        assertEquals(View.VISIBLE, a.binding.submitCard.getVisibility());
    }

    @Test
    public void everyFieldIsRequired() {
        ContactUsActivity a = filledForm("Where is my order number 12?");
        a.binding.subjectEt.setText("");
        TicketsTest.click(a.binding.submitCard);
        assertTrue(SupportLogin.shows(a, a.appText.getFieldsCantBeEmpty()));
    }

    @Test
    public void captchaMustBeRight() {
        ContactUsActivity a = filledForm("Where is my order number 12?");
        // One more than the product is always a wrong answer.
        a.binding.captchaEt.setText(String.valueOf(a.multiplyX * a.multiplyY + 1));
        TicketsTest.click(a.binding.submitCard);
        assertTrue(SupportLogin.shows(a, a.appText.getWrongCaptcha()));
    }

    @Test
    public void messageNeedsTenCharacters() {
        // "Too short" has nine characters, one under the ten this test requires.
        ContactUsActivity a = filledForm("Too short");
        TicketsTest.click(a.binding.submitCard);
        assertTrue(SupportLogin.shows(a, a.appText.getMessageIsTooShort()));
        assertEquals(View.VISIBLE, a.binding.submitCard.getVisibility());
    }
}
