// Stand-in for Play Games Services v2 (an AAR): the player's scores kept in memory per leaderboard
// id, the best of today, of this week and of all time (time spans 0, 1, 2). A best from an earlier
// day or week no longer counts for that span.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Calendar;
import java.util.HashMap;

public class LeaderboardsClient {
    private static final class Board {
        final long[] best = new long[3];
        final long[] period = {-1, -1, -1};
    }

    private final HashMap<String, Board> boards = new HashMap<>();

    private static long period(int timeSpan) {
        Calendar now = Calendar.getInstance();
        switch (timeSpan) {
            case 0: return now.get(Calendar.YEAR) * 1000L + now.get(Calendar.DAY_OF_YEAR);
            case 1: return now.get(Calendar.YEAR) * 100L + now.get(Calendar.WEEK_OF_YEAR);
            default: return 0;
        }
    }

    public synchronized Task<ScoreSubmissionData> submitScoreImmediate(String id, long score) {
        Board board = boards.computeIfAbsent(id, key -> new Board());
        boolean[] newBest = new boolean[3];
        for (int span = 0; span < 3; span++) {
            long now = period(span);
            newBest[span] = board.period[span] != now || score > board.best[span];
            if (newBest[span]) {
                board.best[span] = score;
                board.period[span] = now;
            }
        }
        return Tasks.forResult(new ScoreSubmissionData(newBest));
    }

    /** The player's best in the span, or no score (null) when none was submitted in it. */
    public synchronized Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String id, int timeSpan, int collection) {
        Board board = boards.get(id);
        boolean scored = board != null && board.period[timeSpan] == period(timeSpan);
        return Tasks.forResult(new AnnotatedData<>(scored ? new LeaderboardScore(board.best[timeSpan]) : null, false));
    }

    public Task<Intent> getLeaderboardIntent(String id) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", id));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
    }
}
