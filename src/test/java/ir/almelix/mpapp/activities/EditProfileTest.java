/*
 * Robolectric tests of EditProfileActivity for a logged-in session set up by SupportLogin, each
 * against a fresh stub server. open waits until the save card has its listener, and savedName
 * reads the name from the config saved in the session. changeWithCode runs the two-dialog change:
 * the new value goes into one dialog, then the code the stub server recorded for the address it
 * was sent to goes into the next.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import eferdowsi.app.R;
import ir.almelix.mpapp.TestServer;
import session.SessionManager;
import stub.server.StubServer;

/** Job A7: saving the profile (with its required fields) and changing the email with a code. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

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

    private EditProfileActivity open() {
        SupportLogin.start(context, true);
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        TestServer.waitFor(() -> a.binding.saveCard.hasOnClickListeners());
        return a;
    }

    private String savedName() {
        SessionManager session = new SessionManager(context);
        String name = session.getRootConfig().getUserObject().getName();
        // The session is closed after reading, since each call opens its own.
        session.close();
        return name;
    }

    /** Types value into the change dialog that button opens, then the code the server sent to sentTo. */
    private void changeWithCode(View button, String value, String sentTo) {
        TicketsTest.click(button);
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.edit_text)).setText(value);
        TicketsTest.click(change.findViewById(R.id.submit_card));
        // After submit, the latest dialog is the code dialog, and its input part is waited for
        // until it is visible before the code is typed.
        Dialog code = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> code.findViewById(R.id.enter_data_root).getVisibility() == View.VISIBLE);
        ((EditText) code.findViewById(R.id.edit_text)).setText(server.lastOtp(sentTo));
        TicketsTest.click(code.findViewById(R.id.submit_card));
        // The change is complete once the code dialog has closed.
        TestServer.waitFor(() -> !code.isShowing());
    }

    @Test
    public void profileIsSaved() {
        EditProfileActivity a = open();
        assertEquals("کاربر نمونه", a.binding.edittextName.getText().toString());
        a.binding.edittextName.setText("Sara Ahmadi");
        a.binding.edittextCreditCard.setText("6037991234567890");
        TicketsTest.click(a.binding.saveCard);
        // saveText turns visible when saving ends; by then the result code is RESULT_OK and the
        // session holds the new name.
        TestServer.waitFor(() -> a.binding.saveText.getVisibility() == View.VISIBLE);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Sara Ahmadi", savedName());
        // The server has it too: a fresh config carries the new name and card.
        SupportLogin.start(context, true);
        assertEquals("Sara Ahmadi", savedName());
    }

    @Test
    public void nameIsRequired() {
        EditProfileActivity a = open();
        a.binding.edittextName.setText("");
        TicketsTest.click(a.binding.saveCard);
        assertTrue(SupportLogin.shows(a, a.appText.getName() + " " + a.appText.getIsRequired()));
        // A refused save leaves the save card enabled for another try.
        assertTrue(a.binding.saveCard.isEnabled());
    }

    @Test
    public void fieldTheConfigRequiresIsRequired() {
        EditProfileActivity a = open();
        // The seed config has the national code at intensity "2" (required).
        a.binding.edittextMelliCode.setText("");
        TicketsTest.click(a.binding.saveCard);
        assertTrue(SupportLogin.shows(a, a.appText.getMelliCode() + " " + a.appText.getIsRequired()));
    }

    @Test
    public void emailIsChangedWithTheCodeSentToIt() {
        EditProfileActivity a = open();
        changeWithCode(a.binding.editBtnCardEmail, "sara@example.com", "sara@example.com");
        assertEquals("sara@example.com", a.binding.dataEmail.getText().toString());
        assertEquals("sara@example.com", a.userObject.getEmail());
        assertTrue(SupportLogin.shows(a, a.appText.getEmailChangedSuccessfully()));
    }
    @Test
    public void phoneTypedInPersianDigitsIsChanged() {
        EditProfileActivity a = open();
        // Persian digits, a space and a hyphen are typed, but the code is looked up under
        // 09123456789, so the value reaches the server as ASCII digits only.
        changeWithCode(a.binding.editBtnCardPhone, "۰۹۱۲ ۳۴۵-۶۷۸۹", "09123456789");
        assertEquals("09123456789", a.userObject.getPhone());
    }
}
