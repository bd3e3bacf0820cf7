// Stand-in for Play Games Services v2 (com.google.android.gms.games, an AAR): the clients. One set
// per installed app (its application object), so their in-memory state is that install's player
// and its cloud.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;

/**
 * Clients are made once per application context and replaced, with their in-memory state, when
 * that context changes; in the library the player's data lives on the Play Games servers.
 */
public final class PlayGames {
    private static Context application;
    private static GamesSignInClient signIn;
    private static PlayersClient players;
    private static AchievementsClient achievements;
    private static LeaderboardsClient leaderboards;
    private static SnapshotsClient snapshots;

    private PlayGames() {
    }

    private static void forApp(Activity activity) {
        if (activity.getApplicationContext() != application) {
            application = activity.getApplicationContext();
            signIn = new GamesSignInClient();
            players = new PlayersClient();
            achievements = new AchievementsClient();
            leaderboards = new LeaderboardsClient();
            snapshots = new SnapshotsClient();
        }
    }

    public static synchronized GamesSignInClient getGamesSignInClient(Activity activity) {
        forApp(activity);
        return signIn;
    }

    public static synchronized PlayersClient getPlayersClient(Activity activity) {
        forApp(activity);
        return players;
    }

    public static synchronized AchievementsClient getAchievementsClient(Activity activity) {
        forApp(activity);
        return achievements;
    }

    public static synchronized LeaderboardsClient getLeaderboardsClient(Activity activity) {
        forApp(activity);
        return leaderboards;
    }

    public static synchronized SnapshotsClient getSnapshotsClient(Activity activity) {
        forApp(activity);
        return snapshots;
    }
}
