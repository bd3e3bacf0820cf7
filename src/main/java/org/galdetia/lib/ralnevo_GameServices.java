/*
 * Connects a host plugin interface to Google Play Games Services. String commands arrive in
 * callCommand and are routed to sign-in, cloud-save snapshots, achievements and leaderboards, and
 * each asynchronous outcome goes back to the host as a named event with a JSON payload through
 * ralnevo.raiseRalneVoEvent. The "init" command must come first: it fills the name-to-ID maps,
 * initializes the SDK and checks authentication, and only a successful check sets mIsAuthenticated
 * and creates the three clients that the other operations test before doing anything. Saves
 * compare the "greatest_lvl" field of the new JSON with the stored copy before writing, loads pick
 * the snapshot with the highest progress value, and processConflict settles conflicts in both
 * paths.
 */
package org.galdetia.lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_GameServices implements ralnevo_plugin {

    /**
     * Serves as the event source passed with every raised event, as the log tag, and as the plugin
     * name returned by getName.
     */
    static final String SDK_KEY = "game_services";
    /**
     * Event names handed to ralnevo.raiseRalneVoEvent together with SDK_KEY. What leaves this
     * class is the string values, not the constant names, so renaming a value changes what the
     * host receives.
     */
    private static final String ON_SIGN_IN_COMPLETED_KEY = "onSignInCompleted";
    static final String ON_LOAD_DATA_COMPLETED_KEY = "onLoadDataCompleted";
    private static final String ON_LOAD_ACHIEVEMENTS_ERR_KEY = "onLoadAchievementsError";
    private static final String ON_SAVE_DATA_SUCCESS_KEY = "onSaveDataSucces";
    private static final String ON_SAVE_DATA_FAILURE_WITH_WRITE_ISSUE_KEY = "onSaveDataFailureWithWriteIssue";
    private static final String ON_SAVE_DATA_FAILURE_WITH_AUTH_ISSUE_KEY = "onSaveDataFailureWithAuthIssue";
    private static final String ON_MY_SCORE_KEY = "onMyScore";
    private static final String ON_MY_SCORE_ERR_KEY = "onMyScoreError";
    private static final String ON_SCORE_SUBMITTED_KEY = "onScoreSubmitted";
    private static final String ON_SCORE_SUBMITTED_ERR_KEY = "onScoreSubmittedError";
    private static final String ON_ACHIEVEMENTS_UNLOCKED_KEY = "onAchievementsUnlocked";
    private static final String ON_ACHIEVEMENTS_UNLOCKED_ERR_KEY = "onAchievementUnlockError";
    private static final String ON_INCREMENTED_ACHIEVEMENT_STEP_KEY = "onIncrementedAchievementStep";
    private static final String ON_INCREMENTED_ACHIEVEMENT_ERR_KEY = "onIncrementedAchievementError";
    private static final String ON_SET_ACHIEVEMENT_STEPS_KEY = "onSetAchievementSteps";
    private static final String ON_SET_ACHIEVEMENT_STEPS_ERR_KEY = "onSetAchievementStepsError";
    private static final String ON_REVEAL_KEY = "onReveal";
    private static final String ON_REVEAL_ERR_KEY = "onRevealError";

    /**
     * Request codes for startActivityForResult. Each must differ from the others so that results
     * can be told apart in onActivityResult.
     */
    static final int RC_SAVED_GAMES = 9009;
    private static final int REQUEST_LEADERBOARD = 578234;
    private static final int REQUEST_ALL_LEADERBOARD = 578235;
    private static final int REQUEST_ACHIEVEMENTS = 34423423;
    private static final int REQUEST_RESOLVE_ERROR = 12321;

    /**
     * The three clients stay null until handleSignInResult sees an authenticated result. Each
     * operation checks mIsAuthenticated, and most also check the client they need, before using
     * them.
     */
    private AchievementsClient mAchievementsClient = null;
    private LeaderboardsClient mLeaderboardsClient = null;
    SnapshotsClient mSnapshotsClient = null;
    /**
     * Set to true only in handleSignInResult and never set back to false in this class.
     * mIsAvailable starts as true, so "isAvailable" reports true before init, turns false after a
     * failed or unauthenticated check, and turns true again on success.
     */
    private boolean mIsAuthenticated = false;
    private boolean mIsAvailable = true;
    /**
     * Filled asynchronously by onPlayerLoaded after sign-in. Until then getIdentifier and
     * getPlayerAccountField return false even though the player is already authenticated.
     */
    private Player mPlayer = null;
    /**
     * Map a config name to a Play Games ID, filled by initWithConfig. Every achievement or
     * leaderboard command looks its name up here. An unknown name makes Objects.requireNonNull
     * throw NullPointerException, and callCommand does not catch it.
     */
    private final HashMap<String, String> mLeaderboards = new HashMap<>();
    private final HashMap<String, String> mAchievements = new HashMap<>();

    // -------------------------------------------------------------------------------
    // Game methods
    // -------------------------------------------------------------------------------

    private boolean initWithConfig(JSONObject arg) {
        // Expects a config such as {"leaderboards":{"main":{"id":"X"}},"achievements":{...}}: each
        // entry's key becomes the name the commands use, and its "id" becomes the value. Both
        // sections are required. A missing section or "id" throws JSONException and returns false
        // before the SDK is touched, and entries stored before the failure stay in the maps.
        // Calling init again adds or overwrites entries; the maps are never cleared.
        try {
            {
                JSONObject leaderboards = arg.getJSONObject("leaderboards");
                Iterator<String> iterator = leaderboards.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = leaderboards.getJSONObject(key).getString("id");
                    mLeaderboards.put(key, value);
                }
            }
            {
                JSONObject achievements = arg.getJSONObject("achievements");
                Iterator<String> iterator = achievements.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = achievements.getJSONObject(key).getString("id");
                    mAchievements.put(key, value);
                }
            }
        } catch (JSONException ex) {
            Log.d(SDK_KEY, "Configuration error. Error: " + ex.toString());
            return false;
        }

        // Must run before any PlayGames client is requested below or in handleSignInResult.
        PlayGamesSdk.initialize(ralnevo.getActivity());

        GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(ralnevo.getActivity());

        // Only checks for an existing sign-in; the answer arrives later in handleSignInResult. So
        // init returns true before authentication is known, and commands sent right after it
        // return false until that callback runs.
        gamesSignInClient.isAuthenticated().addOnCompleteListener(this::handleSignInResult);

        return true;
    }

    /**
     * Backs the "isAvailable" command. It reports false only after the sign-in check has failed or
     * found no authenticated player.
     */
    private boolean isAvailable() {
        return mIsAvailable;
    }

    /**
     * Backs the "isConnected" command. It is the same flag every operation checks first.
     */
    private boolean isConnected() {
        return mIsAuthenticated;
    }

    /**
     * Entry point for "save"; its only caller passes null metadata, so the fixed "snapshot" slot
     * is opened. The current contents are read first so that handleOpenedSnapshot can decide
     * whether to write. Only the success of the open is handled here; a failed open is logged
     * inside waitForClosedAndOpen.
     */
    private void checkAndSaveSnapshot(String data, SnapshotMetadata metaData, boolean overwrite) {
        if (!mIsAuthenticated || mSnapshotsClient == null) {
            ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SAVE_DATA_FAILURE_WITH_AUTH_ISSUE_KEY, new JSONObject());
            return;
        }

        waitForClosedAndOpen(metaData).addOnSuccessListener(
                dataOrConflict -> handleOpenedSnapshot(data, overwrite, dataOrConflict));
    }

    /**
     * Each path through this method raises exactly one ON_LOAD_DATA_COMPLETED event: "status"
     * false on any failure, or "status" true plus "data" holding the saved string.
     */
    private void loadSnapshot(boolean is_debug_ui) {
        JSONObject result = new JSONObject();

        if (!mIsAuthenticated || mSnapshotsClient == null) {
            try {
                result.put("status", false);
            } catch (JSONException ex) {
                Log.e(SDK_KEY, "Can not write output result");
            }
            ralnevo.raiseRalneVoEvent(SDK_KEY, ON_LOAD_DATA_COMPLETED_KEY, result);
            return;
        }

        SnapshotCoordinator.getInstance()
                .load(mSnapshotsClient, true).addOnCompleteListener(new OnCompleteListener<AnnotatedData<SnapshotMetadataBuffer>>() {
                    @Override
                    public void onComplete(@NonNull Task<AnnotatedData<SnapshotMetadataBuffer>> task) {
                        if (!task.isSuccessful()) {
                            Log.e(SDK_KEY, "Error while requesting snapshots");
                            try {
                                result.put("status", false);
                            } catch (JSONException ex) {
                                Log.e(SDK_KEY, "Can not write output result");
                            }
                            ralnevo.raiseRalneVoEvent(SDK_KEY, ON_LOAD_DATA_COMPLETED_KEY, result);
                            return;
                        }

                        AnnotatedData<SnapshotMetadataBuffer> snapshotsResult = task.getResult();
                        // A stale list is still used; it only produces a warning.
                        if (snapshotsResult.isStale()) {
                            Log.w(SDK_KEY, "The selected snapshot result was stale!");
                        }

                        // Picks the metadata with the highest progress value, and on a tie keeps
                        // the first one seen. For example, values 3, 7, 7 select the first 7.
                        // freeze() copies each entry out of the buffer, which keeps the copy
                        // usable after release() frees the buffer below.
                        SnapshotMetadataBuffer resultedChallengeList = snapshotsResult.get();
                        SnapshotMetadata selectedChallenge = null;
                        if (resultedChallengeList != null) {
                            for (SnapshotMetadata data : resultedChallengeList) {
                                if (selectedChallenge == null) {
                                    selectedChallenge = data.freeze();
                                } else {
                                    if (selectedChallenge.getProgressValue() < data.getProgressValue()) {
                                        selectedChallenge = data.freeze();
                                    }
                                }
                            }
                            resultedChallengeList.release();
                        }
                        // The debug picker is only shown on top of the load. The load below goes
                        // on regardless, and this class does not act on the picker's
                        // RC_SAVED_GAMES result.
                        if (is_debug_ui) {
                            mSnapshotsClient.getSelectSnapshotIntent("Saves", true, true, 5)
                                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                        @Override
                                        public void onSuccess(Intent challengesIntent) {
                                            ralnevo.getActivity().startActivityForResult(challengesIntent, RC_SAVED_GAMES);
                                        }
                                    });
                        }

                        if (selectedChallenge != null) {
                            // Opens the chosen slot through its metadata, so any slot name can be
                            // loaded, not only the fixed one that saves use.
                            Task<SnapshotsClient.DataOrConflict<Snapshot>> challengeTask = waitForClosedAndOpen(selectedChallenge);
                            challengeTask.addOnSuccessListener(dataOrConflict -> {

                                Snapshot snapshot = processConflict(dataOrConflict);
                                // This branch is taken when the open returned no snapshot and no
                                // conflict.
                                if (snapshot == null) {
                                    try {
                                        result.put("status", false);
                                    } catch (JSONException ex) {
                                        Log.e(SDK_KEY, "Can not write output result");
                                    }
                                    Log.e(SDK_KEY,
                                            "Conflict was not resolved automatically, waiting for user to resolve.");
                                } else {
                                    try {
                                        try {
                                            result.put("status", true);
                                            // The bytes are decoded as US-ASCII, the same charset
                                            // saveSnapshot encodes with. Characters outside ASCII
                                            // become '?' when written, so they do not round-trip.
                                            byte[] originalData = snapshot.getSnapshotContents().readFully();

                                            String data = new String(originalData, StandardCharsets.US_ASCII);
                                            result.put("data", data);

                                        } catch (JSONException ex) {
                                            Log.e(SDK_KEY, "Error while parsing snapshot contents: " + ex.getMessage());
                                        }
                                        Log.i(SDK_KEY, "Snapshot loaded.");
                                    } catch (IOException ex) {
                                        try {
                                            result.put("status", false);
                                        } catch (JSONException exRaise) {
                                            Log.e(SDK_KEY, "Can not write output result");
                                        }
                                        Log.e(SDK_KEY, "Error while reading snapshot contents: " + ex.getMessage());
                                    }
                                }
                                // The event goes out before the close. The snapshot is discarded,
                                // not committed, because loading changes nothing.
                                ralnevo.raiseRalneVoEvent(SDK_KEY, ON_LOAD_DATA_COMPLETED_KEY, result);
                                SnapshotCoordinator.getInstance().discardAndClose(mSnapshotsClient, snapshot)
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception exception) {
                                                Log.e(SDK_KEY,
                                                        "There was a problem discarding the snapshot: " +
                                                                exception.getMessage());
                                            }
                                        });
                            }).addOnFailureListener(new OnFailureListener() {
                                // A failed open still yields a "status" false event, so the host
                                // is never left waiting.
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    try {
                                        result.put("status", false);
                                    } catch (JSONException ex) {
                                        Log.e(SDK_KEY, "Can not write output result");
                                    }
                                    ralnevo.raiseRalneVoEvent(SDK_KEY, ON_LOAD_DATA_COMPLETED_KEY, result);
                                }
                            });
                        } else {
                            try {
                                result.put("status", false);
                            } catch (JSONException ex) {
                                Log.e(SDK_KEY, "Can not write output result");
                            }
                            ralnevo.raiseRalneVoEvent(SDK_KEY, ON_LOAD_DATA_COMPLETED_KEY, result);
                        }
                    }
                });
    }

    /**
     * Writes into the caller's result object. It returns false until the player is both
     * authenticated and loaded.
     */
    private boolean getIdentifier(JSONObject arg) {
        if (!mIsAuthenticated || mPlayer == null) {
            return false;
        }
        try {
            arg.put("id", mPlayer.getPlayerId());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Fills seven fields into the caller's result object. If a put throws partway, the fields
     * already written stay in the object and the method returns false.
     */
    private boolean getPlayerAccountField(JSONObject arg) {
        if (!mIsAuthenticated || mPlayer == null) {
            return false;
        }
        try {
            arg.put("display_name", mPlayer.getDisplayName());
            arg.put("player_id", mPlayer.getPlayerId());
            arg.put("title", mPlayer.getTitle());
            arg.put("icon_image_uri", mPlayer.getIconImageUri());
            arg.put("hires_image_uri", mPlayer.getHiResImageUri());
            arg.put("last_play_timestamp", mPlayer.getLastPlayedWithTimestamp());
            arg.put("retrieved_timestamp", mPlayer.getRetrievedTimestamp());
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

    private boolean loadAchievements() {
        if (!mIsAuthenticated) {
            return false;
        }

        JSONObject result = new JSONObject();

        try {
            result.put("error", "this function didn't implemented");
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_LOAD_ACHIEVEMENTS_ERR_KEY, result);

        return true;
    }

    /**
     * A true return only means the intent request was started; the UI appears later through
     * launchAchievementsIntent.
     */
    private boolean showAchievements() {
        if (!mIsAuthenticated || mAchievementsClient == null) {
            return false;
        }
        mAchievementsClient.getAchievementsIntent().addOnSuccessListener(ralnevo_GameServices::launchAchievementsIntent);
        return true;
    }

    private boolean unlockAchievement(String achievementName) {
        if (!mIsAuthenticated || mAchievementsClient == null) {
            return false;
        }

        String achievementID = mAchievements.get(achievementName);
        // An unknown name throws here, before any service call is made. The same holds in every
        // other method that looks up mAchievements or mLeaderboards.
        Objects.requireNonNull(achievementID);

        // On success the event payload carries only "first_time" and does not include the
        // achievement name.
        mAchievementsClient.unlockImmediate(achievementID).addOnSuccessListener(ralnevo_GameServices::raiseAchievementUnlocked)
                .addOnFailureListener(ralnevo_GameServices::raiseUnlockError);
        return true;
    }

    private boolean incrementAchievement(String achievementName, int value) {
        if (!mIsAuthenticated || mAchievementsClient == null) {
            return false;
        }

        String achievementID = mAchievements.get(achievementName);
        Objects.requireNonNull(achievementID);

        // The Boolean from incrementImmediate tells whether this step unlocked the achievement. It
        // is passed on to raiseIncrementSucceeded, which sends only the name.
        mAchievementsClient.incrementImmediate(achievementID, value)
                .addOnSuccessListener(unlocked -> raiseIncrementSucceeded(achievementName, unlocked))
                .addOnFailureListener(ralnevo_GameServices::raiseIncrementError);
        return true;
    }

    private boolean setAchievementSteps(String achievementName, int value) {
        if (!mIsAuthenticated || mAchievementsClient == null) {
            return false;
        }

        String achievementID = mAchievements.get(achievementName);
        Objects.requireNonNull(achievementID);

        // Sets the step count through setStepsImmediate rather than adding to it; the success
        // event again carries only the name.
        mAchievementsClient.setStepsImmediate(achievementID, value)
                .addOnSuccessListener(unlocked -> raiseSetSteps(achievementName, unlocked))
                .addOnFailureListener(ralnevo_GameServices::raiseSetStepsError);
        return true;
    }

    private boolean revealAchievement(String achievementName) {
        if (!mIsAuthenticated || mAchievementsClient == null) {
            return false;
        }

        String achievementID = mAchievements.get(achievementName);
        Objects.requireNonNull(achievementID);

        mAchievementsClient.revealImmediate(achievementID)
                .addOnSuccessListener(unused -> raiseReveal(achievementName, unused))
                .addOnFailureListener(ralnevo_GameServices::raiseRevealError);
        return true;
    }

    private boolean submitScore(String boardName, int score) {
        if (!mIsAuthenticated || mLeaderboardsClient == null) {
            return false;
        }

        String leaderboardID = mLeaderboards.get(boardName);
        Objects.requireNonNull(leaderboardID);

        // The failure payload echoes the board name and score so the host can retry the same
        // submission.
        mLeaderboardsClient.submitScoreImmediate(leaderboardID, score)
                .addOnSuccessListener(submissionData -> raiseScoreSubmitted(boardName, submissionData))
                .addOnFailureListener(exception -> raiseScoreSubmitError(boardName, score, exception));

        return true;
    }

    private boolean getMyScore(String boardName, int timeSpan, int collectionType) {
        if (!mIsAuthenticated || mLeaderboardsClient == null) {
            return false;
        }
        // The time span must be 0, 1 or 2, matching the daily, weekly and all-time spans listed in
        // raiseScoreSubmitted. Any other value throws InvalidParameterException, a
        // RuntimeException that callCommand does not catch, before any service call.
        if (timeSpan != 0 && timeSpan != 1 && timeSpan != 2) {
            throw new InvalidParameterException("span arg is invalid, value : " + String.valueOf(timeSpan));
        }

        // Only the collection types 0 and 3 are accepted, with the same uncaught exception on any
        // other value.
        if (collectionType != 0 && collectionType != 3) {
            throw new InvalidParameterException(
                    "collection_type arg is invalid, value : " + String.valueOf(collectionType));
        }

        String leaderboardID = mLeaderboards.get(boardName);
        Objects.requireNonNull(leaderboardID);

        // The request arguments are echoed into the event so the host can match a reply to its
        // request when several are pending.
        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(leaderboardID, timeSpan, collectionType)
                .addOnSuccessListener(scoreData -> raiseMyScore(boardName, timeSpan, collectionType, scoreData))
                .addOnFailureListener(ralnevo_GameServices::raiseMyScoreError);
        return true;
    }

    private boolean showLeaderboard(String boardName) {
        if (!mIsAuthenticated || mLeaderboardsClient == null) {
            return false;
        }

        String leaderboardID = mLeaderboards.get(boardName);
        Objects.requireNonNull(leaderboardID);

        // Only success is listened to; if the intent cannot be obtained, nothing is raised.
        mLeaderboardsClient.getLeaderboardIntent(leaderboardID)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent leaderboardIntent) {
                        ralnevo.getActivity().startActivityForResult(leaderboardIntent,
                                REQUEST_LEADERBOARD);
                    }
                });

        return true;
    }

    private boolean showAllLeaderboards() {
        if (!mIsAuthenticated || mLeaderboardsClient == null) {
            return false;
        }

        // Opens the list of every board, so no name lookup is needed here.
        mLeaderboardsClient.getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent allLeaderboardIntent) {
                        ralnevo.getActivity().startActivityForResult(allLeaderboardIntent, REQUEST_ALL_LEADERBOARD);
                    }
                });

        return true;
    }

    /**
     * Returns a fixed string that the "getVersion" command puts in its result.
     */
    private String getVersion() {
        return "17.0.0";
    }

    /**
     * Builds the ON_MY_SCORE payload. The raw score is a long, so values beyond int range pass
     * through unchanged.
     */
    private static void raiseMyScore(String boardName, int timeSpan, int collectionType, AnnotatedData<LeaderboardScore> scoreData) {
        JSONObject result = new JSONObject();
        try {
            result.put("name", boardName);
            result.put("time_span", timeSpan);
            result.put("collection_type", collectionType);
            LeaderboardScore scoreRecord = scoreData.get();
            // A player with no score on the board gets the event without "score".
            if (scoreRecord != null) {
                long gotScore = scoreRecord.getRawScore();
                result.put("score", gotScore);
            }
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_MY_SCORE_KEY, result);
    }

    private static void raiseMyScoreError(Exception exception) {
        JSONObject result = new JSONObject();
        try {
            result.put("error_description", exception.toString());
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_MY_SCORE_ERR_KEY, result);
    }

    static void raiseScoreSubmitted(String boardName, ScoreSubmissionData data) {
        JSONObject result = new JSONObject();
        try {
            result.put("name", boardName);
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        try {
            // time spans: 0 - daily, 1 - weekly, 2 - all time
            boolean isMaxScoreToday = data.getScoreResult(0).newBest;
            boolean isMaxScoreWeek = data.getScoreResult(1).newBest;
            boolean isMaxScoreAllTime = data.getScoreResult(2).newBest;

            result.put("is_max_score_all_time", isMaxScoreAllTime);
            result.put("is_max_score_week", isMaxScoreWeek);
            result.put("is_max_score_today", isMaxScoreToday);
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SCORE_SUBMITTED_KEY, result);
    }

    private static void raiseScoreSubmitError(String boardName, int score, Exception exception) {
        JSONObject result = new JSONObject();
        try {
            result.put("name", boardName);
            result.put("score", score);
            result.put("error_description", exception.toString());
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SCORE_SUBMITTED_ERR_KEY, result);
    }

    /**
     * The payload always has "first_time" set to true; the Void result carries nothing to check.
     */
    static void raiseAchievementUnlocked(Void result_data) {
        JSONObject result = new JSONObject();
        try {
            result.put("first_time", true);
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_ACHIEVEMENTS_UNLOCKED_KEY, result);
    }

    static void raiseUnlockError(Exception exception) {
        JSONObject result = new JSONObject();
        try {
            result.put("error_description", exception.toString());
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_ACHIEVEMENTS_UNLOCKED_ERR_KEY, result);
    }

    /**
     * Like the other error raisers, it sends the exception's toString(), which holds the class
     * name and message, as "error_description".
     */
    static void raiseIncrementError(Exception exception) {
        JSONObject result = new JSONObject();
        try {
            result.put("error_description", exception.toString());
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_INCREMENTED_ACHIEVEMENT_ERR_KEY, result);
    }

    static void raiseIncrementSucceeded(String achievementName, Boolean result_data) {
        JSONObject result = new JSONObject();
        try {
            result.put("name", achievementName);
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_INCREMENTED_ACHIEVEMENT_STEP_KEY, result);
    }

    static void raiseSetSteps(String achievementName, Boolean result_data) {
        JSONObject result = new JSONObject();
        try {
            result.put("name", achievementName);
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SET_ACHIEVEMENT_STEPS_KEY, result);
    }

    static void raiseReveal(String achievementName, Void result_data) {
        JSONObject result = new JSONObject();
        try {
            result.put("name", achievementName);
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_REVEAL_KEY, result);
    }

    static void raiseSetStepsError(Exception exception) {
        JSONObject result = new JSONObject();
        try {
            result.put("error_description", exception.toString());
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SET_ACHIEVEMENT_STEPS_ERR_KEY, result);
    }

    static void raiseRevealError(Exception exception) {
        JSONObject result = new JSONObject();
        try {
            result.put("error_description", exception.toString());
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_REVEAL_ERR_KEY, result);
    }

    // -------------------------------------------------------------------------------
    // Internal game callbacks methods
    // -------------------------------------------------------------------------------
    static void launchAchievementsIntent(Intent intent) {
        // Called from the intent task's success listener, which is why it reaches the activity
        // through ralnevo.getActivity().
        ralnevo.getActivity().startActivityForResult(intent, REQUEST_ACHIEVEMENTS);
    }

    static void logDiscardSnapshotFailure(Exception exception) {
        Log.e(SDK_KEY, "There was a problem discarding the snapshot: " + exception.getMessage());
    }

    /**
     * Decides whether new save data should replace the stored copy. The new "greatest_lvl" is
     * parsed first; invalid JSON or a missing field raises a write-issue event and nothing is
     * written. A write happens when there is no stored data, when the stored level is less than or
     * equal to the new one, or when overwrite is set. Example: stored 5 and new 7 writes; stored 7
     * and new 5 without overwrite writes only through the champion-island rule below. Otherwise
     * the method returns with no event.
     */
    private void handleOpenedSnapshot(String data, boolean overwrite, SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict) {
        int progress = -1;
        try {
            JSONObject obj = new JSONObject(data);
            progress = obj.getInt("greatest_lvl");
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can't parse data: " + ex.getMessage());
            ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SAVE_DATA_FAILURE_WITH_WRITE_ISSUE_KEY, new JSONObject());
            return;
        }
        Snapshot snapshot = processConflict(dataOrConflict);
        if (snapshot != null) {
            try {
                byte[] originalData;
                try {
                    originalData = snapshot.getSnapshotContents().readFully();
                } finally {
                    // Discarded once read. Each write below goes through saveSnapshot, which opens
                    // the snapshot by name again rather than reusing this one.
                    SnapshotCoordinator.getInstance().discardAndClose(mSnapshotsClient, snapshot).addOnFailureListener(
                            ralnevo_GameServices::logDiscardSnapshotFailure);
                }
                // Empty contents mean the slot was just created by the open, so the data is
                // written without any comparison.
                if (originalData.length != 0) { // snapshot already exists
                    String strOriginalData = new String(originalData, StandardCharsets.US_ASCII);
                    int savedProgress = 0;
                    try {
                        JSONObject savedData = new JSONObject(strOriginalData);
                        savedProgress = savedData.getInt("greatest_lvl");

                        if(savedProgress <= progress || overwrite) {
                            saveSnapshot(data, null, progress);
                            return;
                        }

                        // Reached only when the new data itself holds -1 as its level, since a
                        // failed parse already returned above.
                        if(progress == -1) {
                            saveSnapshot(data, null, progress);
                            return;
                        }

                        JSONObject currentData = new JSONObject(data);

                        // Both fields are required once this point is reached. If either is
                        // missing, the JSONException is caught below, logged, and nothing is
                        // written or raised.
                        int isOnChampionIsland = currentData.getBoolean("is_on_champion_island") ? 1 : 0;
                        if(isOnChampionIsland > 0) {
                            int currentProgress = currentData.getInt("champion_island_progress");
                            int savedProgressOnChampionIsland = 0;
                            try {
                                JSONObject _savedData = new JSONObject(strOriginalData);
                                // If the stored copy has no island progress, this stays 0, so any
                                // positive new island progress wins.
                                savedProgressOnChampionIsland = _savedData.getInt("champion_island_progress");
                            } catch (JSONException ex) {
                                Log.e(SDK_KEY, "Can't parse data: " + ex.getMessage());
                            }
                            // Example: new island progress 3 against stored 2 writes the whole new
                            // data, and that lowers the stored "greatest_lvl" to the new value; 3
                            // against 3 writes nothing and raises no event.
                            if(currentProgress > savedProgressOnChampionIsland) {
                                saveSnapshot(data, null, progress);
                            }
                            return;
                        }
                    } catch (JSONException ex) {
                        Log.e(SDK_KEY, "Can't parse data: " + ex.getMessage());
                        return;
                    }
                } else {
                    saveSnapshot(data, null, progress);
                }
            } catch (IOException ex) {
                Log.e(SDK_KEY, "Can't parse snapshot: " + ex.getMessage());
            }
            return;
        } else { // snapshot is null, it is first save:
            // Reached when the open gave no snapshot; the new data is written with no comparison.
            saveSnapshot(data, null, progress);
            return;
        }
    }

    /**
     * Resolves a conflict by reading both versions and keeping the one with the greater
     * "greatest_lvl". A tie keeps conflict.getSnapshot(). Example: 4 against 9 returns the
     * conflicting snapshot. If either copy cannot be read or parsed, the first snapshot is
     * returned. With no conflict it returns the opened snapshot, which may be null. The returned
     * snapshot is used directly by its callers.
     */
    public Snapshot processConflict(SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict) {
        if (!dataOrConflict.isConflict()) {
            return dataOrConflict.getData();
        }
        Log.i(SDK_KEY, "Open resulted in a conflict!");
        SnapshotsClient.SnapshotConflict conflict = dataOrConflict.getConflict();
        Snapshot snapshot = conflict.getSnapshot();
        Snapshot conflictSnapshot = conflict.getConflictingSnapshot();
        try {
            try {
                byte[] originalData = snapshot.getSnapshotContents().readFully();
                String data = new String(originalData, StandardCharsets.US_ASCII);
                JSONObject obj = new JSONObject(data);
                int progress = obj.getInt("greatest_lvl");

                byte[] conflictOriginalData = conflictSnapshot.getSnapshotContents().readFully();
                String conflictData = new String(conflictOriginalData, StandardCharsets.US_ASCII);
                JSONObject conflictObj = new JSONObject(conflictData);
                int conflictProgress = conflictObj.getInt("greatest_lvl");
                // keep the snapshot with the greater progress
                if (conflictProgress > progress) {
                    snapshot = conflictSnapshot;
                }
            } catch (JSONException ex) {
                Log.e(SDK_KEY, "Error while parsing snapshot contents: " + ex.getMessage());
            }
            Log.i(SDK_KEY, "Snapshot loaded.");
        } catch (IOException ex) {
            Log.e(SDK_KEY, "Error while reading snapshot contents: " + ex.getMessage());
        }
        return snapshot;
    }

    /**
     * Runs once per init. A failed task and an unauthenticated result are handled the same way:
     * mIsAvailable becomes false, a "sign_in" false event is raised, and mIsAuthenticated stays as
     * it was.
     */
    void handleSignInResult(Task<AuthenticationResult> task) {
        JSONObject result = new JSONObject();
        if (!task.isSuccessful()) {
            mIsAvailable = false;
            try {
                result.put("sign_in", false);
            } catch (JSONException ex) {
                Log.e(SDK_KEY, "Can not write output result");
            }
            ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SIGN_IN_COMPLETED_KEY, result);
            return;
        }

        AuthenticationResult authDate = task.getResult();

        if (!authDate.isAuthenticated()) {
            mIsAvailable = false;
            try {
                result.put("sign_in", false);
            } catch (JSONException ex) {
                Log.e(SDK_KEY, "Can not write output result");
            }
            ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SIGN_IN_COMPLETED_KEY, result);
            return;
        }
        mIsAuthenticated = true;
        mIsAvailable = true;

        // The clients are created before the success event is raised, so a host that reacts to
        // "sign_in" true by sending commands finds them ready.
        mLeaderboardsClient = PlayGames.getLeaderboardsClient(ralnevo.getActivity());
        mAchievementsClient = PlayGames.getAchievementsClient(ralnevo.getActivity());
        mSnapshotsClient = PlayGames.getSnapshotsClient(ralnevo.getActivity());

        try {
            result.put("sign_in", true);
        } catch (JSONException ex) {
            Log.e(SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SIGN_IN_COMPLETED_KEY, result);

        // Load player data:
        PlayGames.getPlayersClient(ralnevo.getActivity()).getCurrentPlayer().addOnCompleteListener(
                this::onPlayerLoaded);
    }

    /**
     * A failure leaves mPlayer null without raising anything, so account queries keep returning
     * false.
     */
    private void onPlayerLoaded(Task<Player> task) {
        if (task.isSuccessful()) {
            mPlayer = task.getResult();
        }
    }

    /**
     * Opens the slot again, writes the whole string and commits it with the given progress, which
     * loadSnapshot later compares. Every failure raises the write-issue event, and a commit raises
     * the success event.
     */
    private void saveSnapshot(String data, SnapshotMetadata metaData, long progress) {
        if (!mIsAuthenticated || mSnapshotsClient == null) {
            ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SAVE_DATA_FAILURE_WITH_AUTH_ISSUE_KEY, new JSONObject());
            return;
        }

        waitForClosedAndOpen(metaData).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                if (!task.isSuccessful()) {
                    ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SAVE_DATA_FAILURE_WITH_WRITE_ISSUE_KEY, new JSONObject());
                    return;
                }

                SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
                Snapshot snapshot = processConflict(result);
                if (snapshot == null) {
                    ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SAVE_DATA_FAILURE_WITH_WRITE_ISSUE_KEY, new JSONObject());
                    return;
                }
                Log.d(SDK_KEY, "Writing data to snapshot: " + snapshot.getMetadata().getUniqueName());
                // Encoded as US-ASCII, matching the decoding in the load and compare paths.
                byte[] strToSave = data.getBytes(StandardCharsets.US_ASCII);
                if (strToSave == null) {
                    Log.d(SDK_KEY, "Bytes array is empty - nothing to save!");
                    ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SAVE_DATA_FAILURE_WITH_WRITE_ISSUE_KEY, new JSONObject());
                    return;
                }
                writeSnapshot(strToSave, snapshot, progress)
                        .addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                            @Override
                            public void onComplete(@NonNull Task<SnapshotMetadata> task) {
                                if (task.isSuccessful()) {
                                    Log.i(SDK_KEY, "Snapshot saved!");
                                    ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SAVE_DATA_SUCCESS_KEY, new JSONObject());
                                } else {
                                    Log.i(SDK_KEY, "Snapshot can not be saved!");
                                    ralnevo.raiseRalneVoEvent(SDK_KEY, ON_SAVE_DATA_FAILURE_WITH_WRITE_ISSUE_KEY, new JSONObject());
                                }
                            }
                        });
            }
        });
    }

    /**
     * With null metadata the fixed name "snapshot" is opened and created if it does not exist;
     * otherwise the slot named in the metadata is opened. Both opens use the highest-progress
     * resolution policy.
     */
    final Task<SnapshotsClient.DataOrConflict<Snapshot>> waitForClosedAndOpen(
            SnapshotMetadata metadata) {
        String currentSaveName;
        boolean useMetadata = metadata != null;
        if (useMetadata) {
            Log.i(SDK_KEY, "Opening snapshot using metadata: " + metadata);
        } else {
            Log.i(SDK_KEY, "Opening snapshot using currentSaveName: " + "snapshot");
        }

        currentSaveName = useMetadata ? metadata.getUniqueName() : "snapshot";
        final String filename = currentSaveName;

        return SnapshotCoordinator.getInstance()
                .waitForClosed(currentSaveName)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        Log.e(SDK_KEY, "There was a problem waiting for the file to close: " +
                                exception.toString());
                    }
                })
                .continueWithTask(new Continuation<Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
                    @Override
                    public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(
                            @NonNull Task<Result> task) {

                        return (useMetadata ? SnapshotCoordinator.getInstance()
                                .open(mSnapshotsClient, metadata, SnapshotsClient.RESOLUTION_POLICY_HIGHEST_PROGRESS) :
                                SnapshotCoordinator.getInstance().open(mSnapshotsClient, filename, true,
                                        SnapshotsClient.RESOLUTION_POLICY_HIGHEST_PROGRESS)).addOnFailureListener(
                                new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception exception) {
                                        Log.e(SDK_KEY, "There was a problem to open snapshot: " +
                                                exception.toString());
                                    }
                                });
                    }
                });
    }

    /**
     * writeBytes replaces the snapshot contents with these bytes. The metadata change stores the
     * progress value that loadSnapshot picks by, and a description holding the current time.
     */
    private Task<SnapshotMetadata> writeSnapshot(byte[] somrBytes, Snapshot snapshot, long progress) {
        snapshot.getSnapshotContents().writeBytes(somrBytes);

        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setDescription("Saved: " + Calendar.getInstance().getTime())
                .setProgressValue(progress)
                .build();

        // Commits the change and closes the snapshot, so each snapshot opened for writing ends
        // here.
        return SnapshotCoordinator.getInstance().commitAndClose(mSnapshotsClient, snapshot,
                metadataChange);
    }

    @Override
    public String getName() {
        return SDK_KEY;
    }

    /**
     * Setup happens in the "init" command, which carries the config that this method does not
     * receive.
     */
    @Override
    public void init(Activity arg0) {

    }

    /**
     * Returns false when a required argument is missing or of the wrong type, because that throws
     * JSONException, or when a handler reports false. It returns true for unknown commands and for
     * commands whose outcome arrives later as an event. The result object is filled by status and
     * query commands. Runtime exceptions from unknown names or invalid score arguments are not
     * caught here.
     */
    @Override
    public boolean callCommand(String command, JSONObject arg, JSONObject result) {
        try {
            if (command.equals("init")) {
                return initWithConfig(arg.getJSONObject("config"));
            } else if (command.equals("isConnected")) {
                result.put("status", isConnected());
            } else if (command.equals("isAvailable")) {
                result.put("status", isAvailable());
            } else if (command.equals("logStatus")) {
                Log.d(SDK_KEY, "status : " + arg.getString("message"));
            } else if (command.equals("save")) {
                // "data" must be a JSON string with a "greatest_lvl" int, or handleOpenedSnapshot
                // rejects it.
                checkAndSaveSnapshot(arg.getString("data"), null, arg.getBoolean("overwrite"));
            } else if (command.equals("load")) {
                loadSnapshot(arg.getBoolean("debug_ui"));
            } else if (command.equals("getIdentifier")) {
                return getIdentifier(result);
            } else if (command.equals("getPlayerAccountField")) {
                return getPlayerAccountField(result);
            } else if (command.equals("loadAchievements")) {
                return loadAchievements();
            } else if (command.equals("showAchievements")) {
                return showAchievements();
            } else if (command.equals("unlockAchievement")) {
                return unlockAchievement(arg.getString("ach_name"));
            } else if (command.equals("incrementAchievement")) {
                return incrementAchievement(arg.getString("ach_name"), arg.getInt("increment"));
            } else if (command.equals("setAchievementSteps")) {
                return setAchievementSteps(arg.getString("ach_name"), arg.getInt("steps"));
            } else if (command.equals("revealAchievement")) {
                return revealAchievement(arg.getString("ach_name"));
            } else if (command.equals("submitScore")) {
                return submitScore(arg.getString("board_name"), arg.getInt("score"));
            } else if (command.equals("getMyScore")) {
                return getMyScore(arg.getString("board_name"), arg.getInt("span"), arg.getInt("collection_type"));
            } else if (command.equals("showLeaderboard")) {
                return showLeaderboard(arg.getString("board_name"));
            } else if (command.equals("showAllLeaderboards")) {
                return showAllLeaderboards();
            } else if (command.equals("getVersion")) {
                result.put("version", getVersion());
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onConncectionStatusChanged(boolean arg_status) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
        // Nothing to do
    }

    @Override
    public void onResume() {
        // Nothing to do
    }

    @Override
    public void onStart() {
        // Nothing to do
    }

    @Override
    public void onStop() {
        // Nothing to do
    }

    /**
     * Does nothing before sign-in. After it, only REQUEST_RESOLVE_ERROR triggers an interactive
     * signIn, and the result of that call is not observed here. It always returns false.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mIsAuthenticated) {
            return false;
        }

        if (requestCode == REQUEST_RESOLVE_ERROR) {
            GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(ralnevo.getActivity());
            gamesSignInClient.signIn();
        }

        return false;
    }

    /**
     * Always returns false, leaving the back press unhandled by this plugin.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
