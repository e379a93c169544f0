/*
 * Prints each step of a login instead of asserting on it. It reuses AuthControlTest's helpers for
 * the system's part, then plays the client: it finds the reply service the manifest declares and
 * starts it with a successful login reply.
 */
package com.hn.valley.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import com.ZenroRo.Arcade.GoldFish.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * A 星河 login as a caller makes it: init, startAuthLogin, and the client's reply through the
 * app's AuthService. Run: mvn -B test -Dtest=AuthExample
 */
@RunWith(RobolectricTestRunner.class)
public class AuthExample {

    @Test
    public void login() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system's part: the client is installed and the app carries a signing certificate.
        AuthControlTest.installClient(app);
        AuthControlTest.signApp(app);

        AuthControl.instance().init(app, "goldfish-appid", "goldfish-key");
        // Prints an empty string when init has run and the client is installed.
        System.out.println("checkConfig: \"" + AuthControl.checkConfig(app) + "\"");
        AuthControl.instance().startAuthLogin(new AuthControl.OnAuthListener() {
            @Override
            public void onAuthResult(int result, Map<String, String> params) {
                System.out.println("listener: result " + result + " " + params);
            }

            @Override
            public void onAuthStart() {
                System.out.println("listener: auth started");
            }
        });
        // The intent that startAuthLogin sent to the client's JumpActivity, with its extras.
        Intent toClient = shadowOf(app).getNextStartedActivity();
        System.out.println("to the client: " + toClient.getComponent().getClassName() + " " + toClient.getExtras());

        // The client's part: it starts the app's AuthService with its reply.
        ServiceInfo service = app.getPackageManager().getServiceInfo(
                new ComponentName(app, app.getPackageName() + ".AuthService"), 0);
        // getServiceInfo throws NameNotFoundException when the manifest declares no AuthService
        // under the app's package, which is why the test throws Exception.
        System.out.println("reply service: " + service.name + " exported=" + service.exported);
        // The reply is addressed by the service name found in the manifest, as the client would
        // address it, with appid and package matching the init call so the listener accepts it.
        Intent reply = new Intent().setComponent(new ComponentName(app, service.name))
                .putExtra("action_auth", "action_login").putExtra("result", 1)
                .putExtra("package_name", app.getPackageName())
                .putExtra("appid", "goldfish-appid").putExtra("key", "goldfish-key")
                .putExtra("user_name", "Nemo").putExtra("user_id", "10086").putExtra("user_sex", "1")
                .putExtra("user_avatar", "http://avatar.example/nemo.png")
                .putExtra("open_id", "open-10086").putExtra("token", "token-abc");
        // The listener then prints result 1 with the user fields, open_id and token.
        Robolectric.buildService(AuthService.class, reply).create().startCommand(0, 1);
    }
}
