/*
 * Drives the "game_services" module through CallScriptHost.call and reads its answers in two ways:
 * as the returned JSON string, and as events that NativeEngine records as "event game_services
 * <name> <json>". init configures one leaderboard, "top", and one achievement, "first", and signs
 * in; every test except the first calls it before using a board or achievement. The helpers save
 * and load wrap the saved-games commands, and nextRequestCode reads the request code of the UI
 * screen a command opens.
 */
package org.galdetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import engine.CallScriptHost;
import engine.NativeEngine;

import java.security.InvalidParameterException;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
    AppActivity activity;

    @Before
    public void launch() {
        activity = CallScriptHost.launch();
    }

    private static String call(String command, String json) throws Exception {
        return CallScriptHost.call("game_services", command, json);
    }

    private static List<String> events(String name) {
        // The trailing space makes the name match whole, so a name is not also matched by a longer
        // event name that begins with it.
        return NativeEngine.recorded("event game_services " + name + " ");
    }

    private static void init() throws Exception {
        // Later commands look up boards and achievements by the config keys top and first; other
        // names are expected to throw.
        call("init", "{config:{leaderboards:{top:{id:'CgkI_top'}},achievements:{first:{id:'CgkI_first'}}}}");
    }

    private static void save(String data, boolean overwrite) throws Exception {
        // Building the request with JSONObject escapes the quotes inside the data string.
        call("save", new JSONObject().put("data", data).put("overwrite", overwrite).toString());
    }

    /** The data of the last load, or null when it failed. */
    private static String load() throws Exception {
        call("load", "{debug_ui:false}");
        List<String> loads = events("onLoadDataCompleted");
        // The regex strips the first three tokens ("event", "game_services" and the event name),
        // leaving the JSON payload of the most recent load. A status of false makes load return
        // null.
        JSONObject last = new JSONObject(loads.get(loads.size() - 1).replaceFirst("^(\\S+ ){3}", ""));
        return last.getBoolean("status") ? last.getString("data") : null;
    }

    private int nextRequestCode() {
        // Reads the request code of the next activity started for a result, which identifies the
        // screen that opened.
        return shadowOf(activity).getNextStartedActivityForResult().requestCode;
    }

    @Test
    public void initSignsInAndAnswersThePlayer() throws Exception {
        // Before init, the player is reported as not connected. init must emit exactly one
        // onSignInCompleted event, with sign_in true.
        assertEquals("{\"status\":false}", call("isConnected", "{}"));
        init();
        assertEquals(List.of("event game_services onSignInCompleted {\"sign_in\":true}"), events("onSignInCompleted"));
        assertEquals("{\"status\":true}", call("isConnected", "{}"));
        assertEquals("{\"status\":true}", call("isAvailable", "{}"));
        assertEquals("{\"version\":\"17.0.0\"}", call("getVersion", "{}"));
        String id = new JSONObject(call("getIdentifier", "{}")).getString("id");
        JSONObject account = new JSONObject(call("getPlayerAccountField", "{}"));
        // The player id in the account fields must equal the id returned by getIdentifier.
        assertEquals(id, account.getString("player_id"));
        assertTrue(account.has("display_name") && account.has("retrieved_timestamp"));
    }

    @Test
    public void saveThenLoadRoundTrips() throws Exception {
        save("{\"greatest_lvl\":3}", false);
        // A save before init fails with an auth-issue event. After init, a load with nothing saved
        // yet returns null.
        assertEquals(1, events("onSaveDataFailureWithAuthIssue").size());
        init();
        assertEquals(null, load());
        save("{\"greatest_lvl\":5,\"coins\":12}", false);
        assertEquals(1, events("onSaveDataSucces").size());
        assertEquals("{\"greatest_lvl\":5,\"coins\":12}", load());
        call("load", "{debug_ui:true}");
        // debug_ui true opens the saved-games screen instead of loading quietly.
        assertEquals(ralnevo_GameServices.RC_SAVED_GAMES, nextRequestCode());
    }

    @Test
    public void saveKeepsTheHigherProgress() throws Exception {
        init();
        String best = "{\"greatest_lvl\":10,\"champion_island_progress\":3}";
        // Traced outcomes: level 10 with island progress 3 is stored. Level 7, not on the island,
        // is refused. Level 8 on the island with progress 3, which does not exceed the stored 3,
        // is refused. Only one success is recorded, and load still returns the level 10 data.
        save(best, false);
        save("{\"greatest_lvl\":7,\"is_on_champion_island\":false}", false);
        save("{\"greatest_lvl\":8,\"is_on_champion_island\":true,\"champion_island_progress\":3}", false);
        assertEquals(1, events("onSaveDataSucces").size());
        assertEquals(best, load());

        String island = "{\"greatest_lvl\":8,\"is_on_champion_island\":true,\"champion_island_progress\":4}";
        // Level 8 with island progress 4 beats the stored progress 3, so it replaces the level 10
        // data. overwrite true then stores even level 2.
        save(island, false);
        assertEquals(island, load());
        save("{\"greatest_lvl\":2}", true);
        assertEquals("{\"greatest_lvl\":2}", load());
        // Unparseable data gives a write-issue event. The three successes are best, island and the
        // overwrite.
        save("not json", false);
        assertEquals(3, events("onSaveDataSucces").size());
        assertEquals(1, events("onSaveDataFailureWithWriteIssue").size());
    }

    @Test
    public void achievementsReportEachStep() throws Exception {
        init();
        call("unlockAchievement", "{ach_name:'first'}");
        call("incrementAchievement", "{ach_name:'first',increment:3}");
        call("incrementAchievement", "{ach_name:'first',increment:0}");
        call("setAchievementSteps", "{ach_name:'first',steps:5}");
        call("revealAchievement", "{ach_name:'first'}");
        call("loadAchievements", "{}");
        // subList(1, 7) skips the first "on" event, the onSignInCompleted from init. An increment
        // of 0 reports the underlying IllegalArgumentException, and loadAchievements always
        // reports an error.
        assertEquals(List.of("event game_services onAchievementsUnlocked {\"first_time\":true}",
                "event game_services onIncrementedAchievementStep {\"name\":\"first\"}",
                "event game_services onIncrementedAchievementError {\"error_description\":"
                        + "\"java.lang.IllegalArgumentException: Number of steps must be greater than 0: 0\"}",
                "event game_services onSetAchievementSteps {\"name\":\"first\"}",
                "event game_services onReveal {\"name\":\"first\"}",
                "event game_services onLoadAchievementsError {\"error\":\"this function didn't implemented\"}"),
                NativeEngine.recorded("event game_services on").subList(1, 7));
        call("showAchievements", "{}");
        assertEquals(34423423, nextRequestCode());
        // An achievement name missing from the config throws to the caller instead of reporting an
        // event.
        assertThrows(NullPointerException.class, () -> call("unlockAchievement", "{ach_name:'nope'}"));
    }

    @Test
    public void leaderboardsTellNewBestsAndScores() throws Exception {
        init();
        // A score request before any submission answers without a score field.
        call("getMyScore", "{board_name:'top',span:1,collection_type:3}");
        call("submitScore", "{board_name:'top',score:100}");
        // The first submission, 100, sets all three max flags. The lower 40 sets none, and the
        // later score request reports 100.
        call("submitScore", "{board_name:'top',score:40}");
        assertEquals(List.of(
                "event game_services onScoreSubmitted {\"name\":\"top\",\"is_max_score_all_time\":true,\"is_max_score_week\":true,\"is_max_score_today\":true}",
                "event game_services onScoreSubmitted {\"name\":\"top\",\"is_max_score_all_time\":false,\"is_max_score_week\":false,\"is_max_score_today\":false}"),
                events("onScoreSubmitted"));
        call("getMyScore", "{board_name:'top',span:1,collection_type:3}");
        assertEquals(List.of("event game_services onMyScore {\"name\":\"top\",\"time_span\":1,\"collection_type\":3}",
                "event game_services onMyScore {\"name\":\"top\",\"time_span\":1,\"collection_type\":3,\"score\":100}"),
                events("onMyScore"));
        // An out-of-range span and collection type throw InvalidParameterException; an unknown
        // board name throws NullPointerException.
        assertThrows(InvalidParameterException.class, () -> call("getMyScore", "{board_name:'top',span:5,collection_type:0}"));
        assertThrows(NullPointerException.class, () -> call("submitScore", "{board_name:'nope',score:1}"));
        call("showLeaderboard", "{board_name:'top'}");
        // One board and all boards open with consecutive request codes, 578234 and 578235.
        assertEquals(578234, nextRequestCode());
        call("showAllLeaderboards", "{}");
        assertEquals(578235, nextRequestCode());
    }
}
