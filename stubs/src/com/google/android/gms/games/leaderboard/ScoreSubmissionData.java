// Stand-in for Play Games Services v2 (an AAR): what a score submission did in each time span
// (0 today, 1 this week, 2 all time).
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
    public static final class Result {
        public final boolean newBest;

        Result(boolean newBest) {
            this.newBest = newBest;
        }
    }

    private final Result[] results = new Result[3];

    public ScoreSubmissionData(boolean[] newBest) {
        for (int span = 0; span < results.length; span++) {
            results[span] = new Result(newBest[span]);
        }
    }

    public Result getScoreResult(int timeSpan) {
        return results[timeSpan];
    }
}
