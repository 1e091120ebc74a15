/*
 * Drives the Wi-Fi scanning screen and the network detail screen under Robolectric, with a shadow
 * WifiManager supplying scan results set by the test and the main looper advanced by hand to reach
 * delayed work. The scanned helper grants location, sets results, clicks and idles five seconds so
 * the delayed scan has run; openDetails then taps the first row and builds the detail screen from
 * the intent that tap started. The tests cover Wi-Fi being turned on at start, the permission
 * request, the receiver's lifecycle, list rows, overlay timing, the password format and fonts.
 */
package com.calrotor.online;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Every network built here shares the same capabilities, frequency and timestamp, so only name
     * and BSSID tell rows apart; openDetails checks these fixed values on the detail screen.
     */
    private static ScanResult network(String ssid, String bssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        result.frequency = 2437;
        result.timestamp = 123456789L;
        return result;
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Starts the app with the location permission granted and clicks scan, as a person would. */
    private static WifiScanActivity scanned(List<ScanResult> results) {
        WifiScanActivity activity = Robolectric.buildActivity(WifiScanActivity.class).setup().get();
        // The permission is granted after setup but before the click, so the click takes the
        // scanning path rather than the request path.
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        shadowOf(wifi(activity)).setScanResults(results);
        activity.findViewById(R.id.sign_in_button).performClick();
        // The scan lands five seconds after the click, so the looper must run that far before the
        // list is read.
        ShadowLooper.idleMainLooper(5, SECONDS);
        return activity;
    }

    @Test
    public void startWithWifiOffShowsToastAndTurnsWifiOn() {
        ActivityController<WifiScanActivity> controller = Robolectric.buildActivity(WifiScanActivity.class);
        WifiManager wifi = wifi(controller.get());
        // Wi-Fi is switched off before setup runs the activity's start-up, which is expected to
        // show a toast and turn Wi-Fi back on.
        wifi.setWifiEnabled(false);
        controller.setup();
        assertEquals(controller.get().getString(R.string.on_wifi_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void scanButtonAsksForLocationThenScansFiveSecondsLater() {
        ActivityController<WifiScanActivity> controller = Robolectric.buildActivity(WifiScanActivity.class).setup();
        WifiScanActivity activity = controller.get();
        // Asking the shadow to show a rationale makes the first click show a dialog along with the
        // permission request; its positive button then leads to the thank-you toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, true);
        Button button = activity.findViewById(R.id.sign_in_button);
        button.performClick();
        assertEquals(ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(ACCESS_COARSE_LOCATION);
        shadowOf(wifi(activity)).setScanResults(Collections.singletonList(network("home", "00:11:22:33:44:55")));
        button.performClick();
        TextView status = activity.findViewById(R.id.text);
        assertEquals(activity.getString(R.string.initial_string), text(status));
        assertEquals(activity.getString(R.string.buttoen_text_search), text(button));
        // While waiting, the button shows the searching label and ignores clicks.
        assertFalse(button.isClickable());
        // Four seconds is not enough; the status changes only once the full five seconds have
        // passed.
        ShadowLooper.idleMainLooper(4, SECONDS);
        assertEquals(activity.getString(R.string.initial_string), text(status));
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals(activity.getString(R.string.data_scanned), text(status));

        Intent results = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // The scan-results receiver exists only while the activity is resumed: none after pause
        // and exactly one after resume.
        controller.pause();
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(results).isEmpty());
        controller.resume();
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(results).size());
    }

    @Test
    public void scanResultsFillTheListOrSayNoNetworks() {
        WifiScanActivity activity = scanned(Arrays.asList(
                network("home", "00:11:22:33:44:55"), network("cafe", "66:77:88:99:aa:bb")));
        ListView list = activity.findViewById(R.id.wifi_list);
        // Rows exist only after populateItems, so getChildCount and getChildAt see the adapter's
        // entries.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        // Rows keep the order of the scan results, so the second result fills the second row.
        assertEquals("cafe", text(list.getChildAt(1).findViewById(R.id.wifi_name)));
        assertEquals("66:77:88:99:aa:bb", text(list.getChildAt(1).findViewById(R.id.bssid)));
        Button button = activity.findViewById(R.id.sign_in_button);
        assertEquals(activity.getString(R.string.refresh), text(button));
        assertTrue(button.isClickable());

        // An empty result list delivered by a broadcast, with no new click, replaces the status
        // text with the no-networks message.
        shadowOf(wifi(activity)).setScanResults(Collections.<ScanResult>emptyList());
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.no_networks), text(activity.findViewById(R.id.text)));
    }

    private static String openDetails(WifiScanActivity activity) {
        ListView list = activity.findViewById(R.id.wifi_list);
        shadowOf(list).populateItems();
        // The tap must start ConnectionActivity; that intent is then passed to a detail activity
        // built here by hand.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectionActivity.class.getName(), intent.getComponent().getClassName());
        ConnectionActivity details = Robolectric.buildActivity(ConnectionActivity.class, intent).setup().get();
        View overlay = details.findViewById(R.id.progressBarHolder);
        // The progress overlay stays visible through fourteen seconds and is gone at fifteen, so
        // the details are read only after that.
        ShadowLooper.idleMainLooper(14, SECONDS);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("home", text(details.findViewById(R.id.wifi_name)));
        assertEquals("00:11:22:33:44:55", text(details.findViewById(R.id.wifi_bssid)));
        assertEquals("[WPA2-PSK-CCMP][ESS]", text(details.findViewById(R.id.wifi_encrypt)));
        // The frequency gains an "MHz" suffix, while the timestamp is shown as the bare number.
        assertEquals("2437MHz", text(details.findViewById(R.id.wifi_frequency)));
        assertEquals("123456789", text(details.findViewById(R.id.wifi_timestamp)));
        return text(details.findViewById(R.id.wifi_password));
    }

    @Test
    public void tappingARowShowsTheNetworkAndAShuffledPassword() {
        WifiScanActivity activity = scanned(Collections.singletonList(network("home", "00:11:22:33:44:55")));
        String password = openDetails(activity);
        // The password must be exactly nine letters or digits; the password itself is the failure
        // message.
        assertTrue(password, password.matches("[0-9A-Za-z]{9}"));
        // A second visit to the same row is expected to produce a different password.
        assertNotEquals(password, openDetails(activity));
    }

    @Test
    public void customViewsLoadTheirFontFromAssets() {
        WifiScanActivity activity = Robolectric.buildActivity(WifiScanActivity.class).setup().get();
        // The row layout is inflated without a parent just to reach its name view, so a button and
        // a list row are checked the same way.
        View row = LayoutInflater.from(activity).inflate(R.layout.list_wifi, null);
        for (TextView view : new TextView[]{activity.findViewById(R.id.sign_in_button), row.findViewById(R.id.wifi_name)}) {
            assertEquals("fonts/DejaVuSans.ttf", shadowOf(view.getTypeface()).getFontDescription().familyName);
        }
    }
}
