// Stand-in for Play Games Services v2 (an AAR): a player with no title, no images and no one played
// with (-1).
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    private final String playerId;
    private final String displayName;
    private final long retrievedTimestamp;

    public Player(String playerId, String displayName, long retrievedTimestamp) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.retrievedTimestamp = retrievedTimestamp;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return null;
    }

    public Uri getIconImageUri() {
        return null;
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public long getLastPlayedWithTimestamp() {
        return -1;
    }

    public long getRetrievedTimestamp() {
        return retrievedTimestamp;
    }
}
