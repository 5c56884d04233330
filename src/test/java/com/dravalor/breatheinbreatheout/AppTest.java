/*
 * Drives the app end to end under Robolectric: each test writes a JSON tree for the stub database,
 * launches the manifest's launcher activity, idles the main looper so the database answers fill
 * the lists, then taps rows and buttons and checks rows, intents, dialog, timer and media player.
 * Before each test, device() registers the track's media info and keeps each MediaPlayer the app
 * creates in the field player. Activities the app starts are only recorded, so helpers start them
 * by hand, and nextStarted consumes one recorded intent per call.
 */
package com.dravalor.breatheinbreatheout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravalor.breatheinbreatheout.Audio.AudioAdapter;
import com.dravalor.breatheinbreatheout.Audio.AudioObject;
import com.dravalor.breatheinbreatheout.Audio.AudioViewHolder;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Shared by the database JSON and device()'s media info, so the Calm row's player finds the 60
     * s source that becomes ready after 1 s.
     */
    static final String URL = "http://a/calm.mp3";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Last MediaPlayer the app created, set by the create listener; a test resets it to null to
     * show no player is made.
     */
    MediaPlayer player;

    @Before
    public void device() {
        // The host's part: the device knows the source, 60 s long and ready 1 s after it is asked,
        // and hands over each new player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    @After
    public void clearDatabase() {
        // System properties outlive a test in the JVM and the rule deletes the file afterwards, so
        // a later test would read a stale path.
        System.clearProperty("firebase.database.file");
    }

    /**
     * Points the stub database at a fresh temporary file; call it before launching, since the stub
     * reads the file only when a posted listener answer runs.
     */
    void database(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("firebase.database.file", file.getPath());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create to resume and makes it visible; idling then
        // runs posted work such as database answers, so the screen is filled on return.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the manifest gives the launcher. */
    static Activity launch() throws Exception {
        // Looked up as a launcher does, so the test follows the manifest; with no launcher
        // activity this intent is null and the next line throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static List<String> rows(Activity activity, int listId) {
        ViewGroup list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.item_AudioName)).getText() + "="
                    + ((TextView) list.getChildAt(i).findViewById(R.id.item_AudioURL)).getText());
        }
        return rows;
    }

    static Intent nextStarted(Activity activity, Class<?> expected) {
        // Takes the oldest recorded intent off the queue, so each call consumes one and a later
        // assertNull proves nothing more was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launchShowsChineseRowsForNamesWithNodes() throws Exception {
        // Lost is named but has no node, so it is dropped while the others keep their order.
        database("{\"Chinese Audio\": {\"Name\": \"Calm;Lost;Sleep\", \"Calm\": \"http://a/calm.mp3\","
                + " \"Sleep\": \"http://a/sleep.mp3\"}}");
        Activity activity = launch();
        assertEquals(MainActivity.class, activity.getClass());
        assertEquals(Arrays.asList("Calm=http://a/calm.mp3", "Sleep=http://a/sleep.mp3"),
                rows(activity, R.id.Recyclerview_List_Chinese));
    }

    @Test
    public void missingNameShowsEmptyList() throws Exception {
        database("{\"Chinese Audio\": {\"Calm\": \"http://a/calm.mp3\"}}");
        assertEquals(0, rows(launch(), R.id.Recyclerview_List_Chinese).size());
    }

    @Test
    public void languageButtonsSwitchLists() throws Exception {
        database("{\"Chinese Audio\": {\"Name\": \"Calm\", \"Calm\": \"http://a/calm.mp3\"},"
                + " \"English Audio\": {\"Name\": \"Rain\", \"Rain\": \"http://a/rain.mp3\"}}");
        Activity chinese = launch();
        chinese.findViewById(R.id.Button_English).performClick();
        // Switching language finishes this screen; the other one is only recorded, so it is
        // started by hand from the intent.
        assertTrue(chinese.isFinishing());
        Activity english = start(MainActivityEnglish.class, nextStarted(chinese, MainActivityEnglish.class));
        assertEquals(Arrays.asList("Rain=http://a/rain.mp3"), rows(english, R.id.Recyclerview_List_English));

        english.findViewById(R.id.Button_MainEnglish_Chinese).performClick();
        assertTrue(english.isFinishing());
        nextStarted(english, MainActivity.class);
    }

    @Test
    public void backOnChineseListLeavesApp() throws Exception {
        database("{}");
        Activity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Launches the list on a database of one track. */
    Activity calmList() throws Exception {
        calmDatabase();
        return launch();
    }

    void calmDatabase() throws Exception {
        database("{\"Chinese Audio\": {\"Name\": \"Calm\", \"Calm\": \"" + URL + "\"}}");
    }

    /** Taps the list's first row and returns the intent it started. */
    static Intent tapRow(Activity list) {
        ((ViewGroup) list.findViewById(R.id.Recyclerview_List_Chinese)).getChildAt(0).performClick();
        return nextStarted(list, PlayAudio.class);
    }

    @Test
    public void tapOnRowStartsPlayerOnce() throws Exception {
        calmDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity list = controller.get();
        Intent intent = tapRow(list);
        assertEquals("Calm", intent.getStringExtra("AudioName"));
        assertEquals(URL, intent.getStringExtra("AudioURL"));
        TextView name = ((ViewGroup) list.findViewById(R.id.Recyclerview_List_Chinese)).getChildAt(0)
                .findViewById(R.id.item_AudioName);
        // A tapped row's name turns bold and a loading dialog shows while the player screen
        // starts.
        assertEquals(Typeface.DEFAULT_BOLD, name.getTypeface());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading ... ", shadowOf(dialog).getTitle());
        assertEquals("Please wait", shadowOf(dialog).getMessage());

        ((View) name.getParent()).performClick();
        // A second tap on the same, already tapped row starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());

        // A real RecyclerView rebinds a tapped holder, for this row or another: it is clickable again.
        AudioAdapter adapter = new AudioAdapter(Arrays.asList(new AudioObject("Sleep", URL)), list);
        // The row is passed only as the parent for creating the holder; each bind makes it
        // clickable again, as two bind-then-tap rounds each starting PlayAudio show.
        AudioViewHolder holder = adapter.onCreateViewHolder((ViewGroup) name.getParent(), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        nextStarted(list, PlayAudio.class);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        nextStarted(list, PlayAudio.class);

        // Leaving the app finishes this list; the dialog closes with it.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void playerLoopsUnderCountdownAndReturnsAtEnd() throws Exception {
        Activity play = start(PlayAudio.class, tapRow(calmList()));
        assertEquals("Calm", ((TextView) play.findViewById(R.id.TextView_AudioNameNowPlaying)).getText());
        // The stub AdView reports loading once loadAd was called, so this shows an ad was
        // requested.
        assertTrue(((AdView) play.findViewById(R.id.adView)).isLoading());
        TextView timer = play.findViewById(R.id.TextView_Timer);
        assertEquals("18:00", timer.getText().toString());
        // The screen is up while the source gets ready; playback starts when it is.
        assertFalse(player.isPlaying());
        // The 1 s preparation delay from device() elapses here, so playback begins only once the
        // source is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // Total elapsed 1 + 54 = 55 s, so 1080 - 55 = 1025 s, shown as 17:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(54));
        assertEquals("17:05", timer.getText().toString());

        // Well past the 18 minute mark: the player is released, the screen finishes and the list
        // is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(18));
        assertEquals(State.END, shadowOf(player).getState());
        assertTrue(play.isFinishing());
        nextStarted(play, MainActivity.class);
    }

    @Test
    public void backButtonAndSystemBackReturnToList() throws Exception {
        Intent intent = tapRow(calmList());
        Activity play = start(PlayAudio.class, intent);
        play.findViewById(R.id.Button_Back).performClick();
        assertEquals(State.END, shadowOf(player).getState());
        assertTrue(play.isFinishing());
        nextStarted(play, MainActivity.class);

        // The same intent can be reused; this start creates a new player, captured again in
        // player.
        play = start(PlayAudio.class, intent);
        play.onBackPressed();
        assertEquals(State.END, shadowOf(player).getState());
        assertTrue(play.isFinishing());
        nextStarted(play, MainActivity.class);

        // Destroyed without the back paths, as on a rotation: its player and timer stop.
        ActivityController<PlayAudio> controller = Robolectric.buildActivity(PlayAudio.class, intent).setup();
        play = controller.get();
        // setup() made a new player; keep it, since recreating makes another and overwrites
        // player.
        MediaPlayer first = player;
        controller.recreate();
        assertEquals(State.END, shadowOf(first).getState());
        // After 19 minutes one intent back to the list is queued, and the null after it shows the
        // destroyed screen's countdown did not fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
        nextStarted(play, MainActivity.class); // the new screen's countdown alone ends
        assertNull(shadowOf(play).getNextStartedActivity());

        // Opened with no extras: no player, no timer, and both ways still return.
        player = null;
        play = start(PlayAudio.class, new Intent());
        assertNull(player);
        play.findViewById(R.id.Button_Back).performClick();
        assertTrue(play.isFinishing());
        nextStarted(play, MainActivity.class);
        play = start(PlayAudio.class, new Intent());
        play.onBackPressed();
        assertTrue(play.isFinishing());
        nextStarted(play, MainActivity.class);
    }
}
