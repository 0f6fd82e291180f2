/*
 * Picks the first real screen from the configuration cached in the session, and finishes right
 * after starting it so that the splash doesn't stay in the back stack. MainActivity opens only
 * when the root config, its app config and its subscribe orders are all present, turbo load in
 * home is "1" and AppUtils.shouldOpenStarter returns false; every other case opens
 * StarterActivity.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.libraries.AppUtils;
import ir.almelix.mpapp.models.RootConfig;

import session.SessionManager;

public class SplashScreen extends AppCompatActivity {
    public SplashScreen self;
    public SessionManager session;
    public RootConfig rootConfig;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        session = new SessionManager(self);
        rootConfig = session.getRootConfig();

        if (rootConfig != null) {
            if (rootConfig.getAppConfig() != null) {
                if (rootConfig.getSubscribeOrders() != null) {
                    // equals is called directly on the value, so getAppTurboLoadInHome must return
                    // a non-null string here.
                    if (rootConfig.getAppConfig().getAppTurboLoadInHome().equals("1")) {
                        if (AppUtils.shouldOpenStarter(session)) {
                            Intent intent = new Intent(self, StarterActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(self, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(self, StarterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(self, StarterActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(self, StarterActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(self, StarterActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
