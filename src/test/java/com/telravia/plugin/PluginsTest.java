/*
 * Runs the app's Cordova plugins under Robolectric and checks their visible effects, such as
 * toasts, started activities and dialogs. Each exec call parses the activity's config.xml, builds
 * a fresh web view with those plugins, and calls the named service with an empty action and
 * callback id. The update test serves a JSON file from a local HTTP server and drives the main
 * looper by hand, so that the dialog posted from the background thread can be observed.
 */
package com.telravia.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import org.apache.cordova.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;
import java.nio.file.*;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    private AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();

    /**
     * A new web view and plugin manager are built for every call, so no plugin state carries over
     * between calls.
     */
    private void exec(String service, String args) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaWebViewImpl webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences()));
        webView.init(new CordovaInterfaceImpl(activity), parser.getPluginEntries(), parser.getPreferences());
        webView.getPluginManager().exec(service, "", "", args);
    }

    @Test
    public void toast() {
        // The test expects the two-argument call to toast "hi" and the one-argument call to add no
        // toast.
        exec("ToastPlugin", "[\"hi\",1]");
        exec("ToastPlugin", "[\"x\"]");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkCheck() {
        exec("NetworkCheckPlugin", "[]");
        // With Robolectric's default connected network, the check shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        exec("NetworkCheckPlugin", "[]");
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share() {
        exec("ShareSdkPlugin", "[\"t\",\"u\"]");
        exec("ShareSdkPlugin", "[\"t\",\"u\",\"\"]");
        // Exactly one of the two calls starts a chooser, and its wrapped SEND intent carries the
        // text "t u" (text, a space, then the url). The call with the extra empty argument starts
        // nothing.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("t u", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateApp() throws Exception {
        // Every path returns stubs/version.json; the test relies on update_url reaching this port.
        HttpServer server = HttpServer.create(new InetSocketAddress(8765), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(Files.readAllBytes(Paths.get("stubs/version.json")));
            ex.close();
        });
        server.start();
        update();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost:8765/telravia.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        // Clears the recorded dialog, so the later null check sees only the second update run.
        ShadowAlertDialog.reset();
        // Raising the installed versionCode to 2 should suppress the dialog, so the served
        // versionCode must be above the default and not above 2.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
        update();
        server.stop(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * poll waits up to 5000 ms for the background thread to post the dialog runnable, and idle
     * then runs it.
     */
    private void update() {
        exec("UpdateApp", "[]");
        ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(5000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
