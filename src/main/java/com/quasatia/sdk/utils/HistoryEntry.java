package com.quasatia.sdk.utils;

import java.util.List;

/**
 * A shown pressage as the history keeps it; history holds the earlier entries of the same uuid.
 */
public class HistoryEntry {
    /**
     * history is left null by HistoryStore.getHistory; the caller fills it.
     */
    public String uuid;
    public Pressage pressage;
    public int type;
    public List<HistoryEntry> history;
}
