/*
 * Handles the reply to a password login against the views and config held by LoginFragment. A
 * token saves the identity and token, marks the activity RESULT_OK, and then either closes the
 * activity after a short delay or shows LogedInUserFragment, depending on a config flag. A
 * device-limit reply stores the session list and offers a dialog whose confirm button hands off to
 * IntentLauncher. The "no account" error opens registration with the typed credentials. Other
 * errors reset the form and show a dialog. Every callback returns at once if the activity is
 * destroyed.
 */
package app.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.fragments.account.LogedInUserFragment;
import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Handles the reply to a password login. A token arrives through onText, session data through
 * onSuccess when the device limit is reached, and errors through onError.
 */
public final class LoginCallback implements OnlineDAO.OtpListener {
    /**
     * Supplies the views, activity, identity and config objects read by every callback.
     */
    public final LoginFragment accountFragment;

    public LoginCallback(LoginFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (accountFragment.accountActivity.isDestroyed()) return;
        // Inputs are re-enabled on every path except the move to registration, where this screen
        // is replaced.
        accountFragment.views.phone.setEnabled(true);
        accountFragment.views.email.setEnabled(true);
        accountFragment.views.username.setEnabled(true);
        accountFragment.views.password.setEnabled(true);

        accountFragment.views.submitCard.setVisibility(View.VISIBLE);
        accountFragment.views.loading.setVisibility(View.GONE);


        // The session list from the reply is persisted before the dialog appears; the dialog
        // itself carries only text.
        accountFragment.configRepo.saveSessions(response.getData());

        // Server text and a local hint are joined on separate lines.
        String message = response.getFa() + "\n" + accountFragment.appText.getPleaseRemoveAtLeastOneLoginSession();

        DialogHelper dialogHelper = new DialogHelper(accountFragment.views.rootLayout, accountFragment.accountActivity, accountFragment.configRepo, accountFragment.rootConfig);
        // The neutral label is empty and cancel and neutral do nothing, so dismissing just leaves
        // the re-enabled login form.
        dialogHelper.showCustomDialog(false, accountFragment.appText.getDeviceLimitExceed(), message,
                accountFragment.appText.getSelectSession(),
                accountFragment.appText.getCancel(),
                "", new DialogHelper.DialogCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Only confirm acts, passing a fixed code and an empty extra to
                        // IntentLauncher.
                        new IntentLauncher(accountFragment.views.rootLayout, accountFragment.accountActivity, accountFragment.configRepo, accountFragment.rootConfig).launch("118", "");

                    }

                    @Override
                    public void onNeutral() {

                    }
                });
    }

    @Override
    public void onText(String message) {
        if (accountFragment.accountActivity.isDestroyed()) return;
        accountFragment.views.phone.setEnabled(true);
        accountFragment.views.email.setEnabled(true);
        accountFragment.views.username.setEnabled(true);
        accountFragment.views.password.setEnabled(true);
        // Stores the fragment's identity field, not the raw input text, so LoginFragment must set
        // it before sending the request.
        accountFragment.configRepo.saveLoginIdentity(accountFragment.identity);
        accountFragment.views.submitCard.setVisibility(View.VISIBLE);
        accountFragment.views.loading.setVisibility(View.GONE);
        // The result is set before either finish or the fragment swap, so the caller sees success
        // on both paths.
        accountFragment.accountActivity.setResult(Activity.RESULT_OK);
        accountFragment.configRepo.saveUserToken(message);

        AppUtils.showMessage(accountFragment.appConfig, accountFragment.accountActivity, accountFragment.views.rootLayout, accountFragment.appText.getYouLoggedInSuccessfully());

        // The flag is trimmed and must equal "1": " 1 " closes the activity, while "0" or "true"
        // shows LogedInUserFragment.
        if (accountFragment.appConfig.getCloseAccountActivityAfterLogin().trim().equals("1")) {
            // The success message gets 700 ms on screen; the destroyed check repeats because the
            // user may leave during the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (accountFragment.accountActivity.isDestroyed()) return;
                    accountFragment.accountActivity.finish();
                }
            }, 700L);
        } else {
            AccountActivity.replaceFragment(accountFragment.accountActivity, new LogedInUserFragment(), "LogedInUserFragment");
        }
    }

    @Override
    public void onError(SimpleError simpleError) {
        if (accountFragment.accountActivity.isDestroyed()) return;
        accountFragment.views.submitCard.setVisibility(View.VISIBLE);
        accountFragment.views.loading.setVisibility(View.GONE);

        // The server reports that this identity has no account yet
        if (simpleError.getErrorCode().intValue() == 26311) {
            RegisterFragment registerFragment = new RegisterFragment();
            Bundle bundle = new Bundle();
            // The identity type comes from AppUtils.getIdentityType, and the typed password is
            // carried over so registration can reuse it.
            bundle.putString("type", AppUtils.getIdentityType(accountFragment.identity));
            bundle.putString("value", accountFragment.identity);
            bundle.putString("password", accountFragment.views.password.getText().toString());
            bundle.putString("message", simpleError.getErrorMessage());
            registerFragment.setArguments(bundle);
            AccountActivity.replaceFragment(accountFragment.accountActivity, registerFragment, "RegisterFragment");
            return;
        }

        // For other errors the form is unlocked and the password cleared, so the user must retype
        // it.
        accountFragment.views.phone.setEnabled(true);
        accountFragment.views.email.setEnabled(true);
        accountFragment.views.username.setEnabled(true);
        accountFragment.views.password.setEnabled(true);
        accountFragment.views.password.setText("");
        new DialogHelper(accountFragment.views.rootLayout, accountFragment.accountActivity, accountFragment.configRepo, accountFragment.rootConfig).showSuperSimpleDialog(accountFragment.appText.getError(), simpleError.getErrorMessage(), true);

    }
}
