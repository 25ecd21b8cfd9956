/*
 * Exercises the app's screens under Robolectric: the start screen's permission check, buttons,
 * exit sheet and rating dialog. It also covers the more-apps grid loaded from StubServer, the
 * saved results list and the settings screen. Helpers open an activity through its full setup,
 * click a view and return the activity that click started, and idle the main looper so posted work
 * completes before assertions. The rating tests launch the start screen repeatedly and move the
 * stored remind date back to simulate days passing.
 */
package com.garlenor.infosoft.internetspeed4gfast.activity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.garlenor.infosoft.internetspeed4gfast.TestUtil.await;
import static com.garlenor.infosoft.internetspeed4gfast.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.garlenor.infosoft.internetspeed4gfast.AdsManager.AdsPreferences;
import com.garlenor.infosoft.internetspeed4gfast.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;
import util.PrefUtil;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.garlenor.infosoft.internetspeed4gfast";
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String method;

    @After
    public void stopServer() {
        // Stopping the server after each test that started one keeps it from outliving that test.
        if (server != null) {
            server.stop(0);
        }
    }

    <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume, so views are ready when the activity is returned.
        return Robolectric.buildActivity(type).setup().get();
    }

    StartActivity start() {
        // Granting both permissions first keeps the start screen from asking for them.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE);
        return open(StartActivity.class);
    }

    Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionDenialExits() {
        var a = open(StartActivity.class);
        var asked = shadowOf(a).getLastRequestedPermission();
        // -1 means PERMISSION_DENIED for the first permission, so the screen names it in a toast
        // and finishes even though the second was granted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, 0});
        assertEquals("Required permission '" + ACCESS_FINE_LOCATION + "' not granted, exiting", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        a = start();
        // With both permissions granted, nothing is requested and the screen stays.
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertFalse(a.isFinishing());
    }

    @Test
    public void homeButtons() {
        AdsPreferences ads = new AdsPreferences();
        ads.setPrivacyPolicy("p:x");
        var a = start();
        assertEquals(FirstActivity.class.getName(), click(a, R.id.iv_start).getComponent().getClassName());
        // The privacy button opens whatever address AdsPreferences holds.
        assertEquals("p:x", click(a, R.id.iv_privacy).getDataString());
        assertEquals("https://play.google.com/store/search?q=com.garlenor.infosoft&c=apps", click(a, R.id.iv_more).getDataString());
        assertEquals(STORE, click(a, R.id.iv_rate).getDataString());
        Intent share = click(a, R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps a text intent in a chooser, and the text ends with the store page address.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + STORE));
        assertEquals(MoreAppsAdsActivity.class.getName(), click(a, R.id.iv_gift).getComponent().getClassName());
        // Once an address is set, the gift button opens it instead of the more-apps screen.
        ads.setUrl("g:x");
        assertEquals("g:x", click(a, R.id.iv_gift).getDataString());
    }

    @Test
    public void backShowsExitSheet() {
        // A native banner id lets the exit sheet show an ad.
        new AdsPreferences().setFbNativeBanner("nb");
        var a = start();
        a.onBackPressed();
        var sheet = ShadowDialog.getLatestDialog();
        idle();
        assertEquals("Ad", text(sheet.findViewById(R.id.adLayout)));
        sheet.findViewById(R.id.iv_cancel).performClick();
        // Cancel closes the sheet and keeps the screen; a second back shows a new sheet, and its
        // exit button finishes the screen.
        assertFalse(sheet.isShowing() || a.isFinishing());
        a.onBackPressed();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_exit).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(a.isFinishing());
    }

    AlertDialog launch() {
        // Clearing the last alert dialog makes the result null unless this launch showed the
        // rating dialog; each call counts one more launch.
        ShadowAlertDialog.reset();
        start();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
        // The rating listener logs the pressed button under StartActivity's tag, so the last
        // message is its value: -1 positive, -2 negative, -3 neutral.
        var told = ShadowLog.getLogsForTag(StartActivity.class.getName());
        return told.get(told.size() - 1).msg;
    }

    void passDays(int days) {
        var p = app.getSharedPreferences("rate_dialog", 0);
        // commit writes at once, so the next launch sees the remind date moved back by that many
        // days; before any Later the key reads 0 and moves below it.
        p.edit().putLong("remind_date", p.getLong("remind_date", 0) - days * 86400000L).commit();
    }

    @Test
    public void rateDialog() {
        // The first two launches show nothing and the third shows the dialog; Later then hides it
        // until two days have passed.
        assertNull(launch());
        assertNull(launch());
        assertEquals("-3", press(launch(), AlertDialog.BUTTON_NEUTRAL));
        assertNull(launch());
        passDays(2);
        // Rate opens the store page and stops the dialog, which stays hidden nine days later.
        assertEquals("-1", press(launch(), AlertDialog.BUTTON_POSITIVE));
        assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());
        passDays(9);
        assertNull(launch());
    }

    @Test
    public void rateIntervalAndOptOut() {
        launch();
        launch();
        press(launch(), AlertDialog.BUTTON_NEUTRAL);
        passDays(1);
        // One day after Later is not enough; two days are.
        assertNull(launch());
        passDays(1);
        // No thanks also stops the dialog for good.
        assertEquals("-2", press(launch(), AlertDialog.BUTTON_NEGATIVE));
        passDays(9);
        assertNull(launch());
    }

    @Test
    public void moreApps() throws Exception {
        server = StubServer.start(StubServer.DATA);
        StringBuilder json = new StringBuilder("{'api': [");
        for (int i = 0; i < 8; i++) {
            // Eight apps, each with an image address on the config server that carries its index
            // as the query, and a path "p:<index>" that a click must open.
            json.append(String.format("%s{'name':'A%d','image':'%sicon.png?%d','path':'p:%d'}",
                    i > 0 ? "," : "", i, System.getProperty("speedmeter.config.url"), i, i));
        }
        byte[] body = json.append("]}").toString().getBytes();
        // The stub's own /apps handler is replaced so the request method can be recorded.
        server.removeContext("/apps");
        server.createContext("/apps", x -> {
            method = x.getRequestMethod();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        var a = open(MoreAppsAdsActivity.class);
        GridView grid = a.findViewById(R.id.gv_top_grossing);
        // The list loads on another thread; await lets it finish and reach the grid.
        await(() -> grid.getChildCount() > 0);
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < 8; i++) {
            var cell = grid.getChildAt(i);
            String n = text(cell.findViewById(R.id.tv_app)).substring(1);
            ImageView image = cell.findViewById(R.id.iv_app);
            await(() -> image.getDrawable() != null);
            // Images load on their own; each image's tag must end with its app's index, tying the
            // image to its cell.
            assertTrue(image.getTag().toString().endsWith("?" + n));
            grid.performItemClick(cell, i, i);
            assertEquals("p:" + n, shadowOf(a).getNextStartedActivity().getDataString());
        }
        // The apps list must be fetched with POST, and the progress dialog must be gone after
        // loading.
        assertEquals("POST", method);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreAppsFailureAndNoAddress() throws Exception {
        // An empty apps address makes the screen skip the request, so no progress dialog appears.
        System.setProperty("speedmeter.apps.url", "");
        open(MoreAppsAdsActivity.class);
        assertNull(ShadowDialog.getLatestDialog());

        // With the stub stopped at once, the request fails: the progress dialog closes and a
        // no-connection toast shows.
        StubServer.start(StubServer.DATA).stop(0);
        open(MoreAppsAdsActivity.class);
        var progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void results() {
        ListView rows = open(SpeedTestResultActivity.class).findViewById(R.id.listViewEmployees);
        // With no employees table yet, the list is empty rather than failing.
        assertEquals(0, rows.getCount());

        var db = app.openOrCreateDatabase("myspeed", 0, null);
        // Rows go straight into the table the results screen reads.
        db.execSQL("CREATE TABLE employees (id INTEGER PRIMARY KEY AUTOINCREMENT, date, download, upload TEXT)");
        db.execSQL("INSERT INTO employees (date, download, upload) VALUES ('a', '1', '2'), ('b', '3', '4')");
        rows = open(SpeedTestResultActivity.class).findViewById(R.id.listViewEmployees);
        idle();
        assertEquals("a 1 2 Delete b 3 4 Delete", text(rows));
        // Delete removes the row from both the list and the database.
        rows.getChildAt(0).findViewById(R.id.buttonDelete).performClick();
        idle();
        assertEquals("b 3 4 Delete", text(rows));
        assertEquals("b", db.compileStatement("SELECT group_concat(date) FROM employees").simpleQueryForString());
    }

    int switchImage(Activity a) {
        // The resource the switch background was created from reveals the switch state.
        return shadowOf(a.findViewById(R.id.ivnotification).getBackground()).getCreatedFromResId();
    }

    @Test
    public void settings() {
        var a = open(SettingsActivity.class);
        assertEquals(R.drawable.iv_switch_off, switchImage(a));
        // Each click on the row toggles the setting, first on, then off, and the switch image
        // follows.
        for (boolean on : new boolean[]{true, false}) {
            a.findViewById(R.id.lout_notification).performClick();
            assertEquals(on, PrefUtil.getBoolean(a, "notification"));
            assertEquals(on ? R.drawable.iv_switch_on : R.drawable.iv_switch_off, switchImage(a));
        }

        var home = start();
        int[] ids = {R.id.iv_rate, R.id.lout_rate_app, R.id.iv_share, R.id.lout_share_app,
                R.id.iv_privacy, R.id.lout_privacy, R.id.iv_gift, R.id.lout_more_apps};
        for (int i = 0; i < ids.length; i += 2) {
            // Each settings row must start the same intent as the matching home button;
            // filterEquals compares action, data, type, class and categories, but not extras.
            assertTrue(click(home, ids[i]).filterEquals(click(a, ids[i + 1])));
        }
    }

    void reset(Activity a, int which) {
        a.findViewById(R.id.lout_reset).performClick();
        var d = ShadowAlertDialog.getLatestAlertDialog();
        // The reset row asks for confirmation first; the chosen button is pressed and the posted
        // work is run.
        assertEquals("Do you want to reset data?", shadowOf(d).getTitle());
        d.getButton(which).performClick();
        idle();
    }

    @Test
    public void settingsReset() {
        var today = app.getSharedPreferences("todaydata", 0);
        var month = app.getSharedPreferences("monthdata", 0);
        today.edit().putLong("d", 1).commit();
        month.edit().putLong("m", 2).commit();
        var a = open(SettingsActivity.class);
        reset(a, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling keeps the single entry in each file, so the product of the sizes is 1.
        assertEquals(1, today.getAll().size() * month.getAll().size());
        reset(a, AlertDialog.BUTTON_POSITIVE);
        // Confirming empties both usage files and shows a toast.
        assertTrue(today.getAll().isEmpty() && month.getAll().isEmpty());
        assertEquals("Data Removed", ShadowToast.getTextOfLatestToast());
    }
}
