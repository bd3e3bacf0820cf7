// Stand-in for Play Games Services v2 (an AAR): achievements kept in memory by id. Each incremental
// achievement unlocks at STEPS_TO_UNLOCK steps; steps only grow and must be given as a positive
// number, else the call fails.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public class AchievementsClient {
    public static final int STEPS_TO_UNLOCK = 10;

    private static final class State {
        int steps;
        boolean unlocked;
    }

    private final HashMap<String, State> achievements = new HashMap<>();

    private State state(String id) {
        return achievements.computeIfAbsent(id, key -> new State());
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    public synchronized Task<Void> unlockImmediate(String id) {
        State state = state(id);
        state.unlocked = true;
        return Tasks.forResult(null);
    }

    public Task<Void> revealImmediate(String id) {
        return Tasks.forResult(null);
    }

    /** Answers whether the achievement is now unlocked. */
    public synchronized Task<Boolean> incrementImmediate(String id, int numSteps) {
        return setSteps(id, numSteps, state(id).steps + numSteps);
    }

    public synchronized Task<Boolean> setStepsImmediate(String id, int numSteps) {
        return setSteps(id, numSteps, numSteps);
    }

    private Task<Boolean> setSteps(String id, int given, int steps) {
        if (given <= 0) {
            return Tasks.forException(new IllegalArgumentException("Number of steps must be greater than 0: " + given));
        }
        State state = state(id);
        state.steps = Math.min(STEPS_TO_UNLOCK, Math.max(state.steps, steps));
        state.unlocked |= state.steps == STEPS_TO_UNLOCK;
        return Tasks.forResult(state.unlocked);
    }
}
