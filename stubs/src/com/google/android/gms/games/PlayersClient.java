// Stand-in for Play Games Services v2 (an AAR): the signed-in player, made once per install.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class PlayersClient {
    private final Player player = new Player(UUID.randomUUID().toString(), "Player", System.currentTimeMillis());

    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult(player);
    }
}
