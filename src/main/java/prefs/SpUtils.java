/*
 * The path history lives as one string under a single key, entries joined by newlines. setPlayPath
 * reads that list, moves the path to the front, trims the tail to cacheSize and writes it back;
 * getPlayPaths splits it again. Builder supplies a cacheSize of one unless set.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The player's shared config (MyApplication.getSharedConfig): a SharedPreferences file that keeps
 * the paths last handed to the player, newest first, at most cacheSize of them.
 */
public class SpUtils {

    public static final String PREFS_NAME = "player_config";
    public static final String KEY_PLAY_PATHS = "play_paths";

    public final SharedPreferences prefs;
    public final int cacheSize;

    public SpUtils(Context context, int cacheSize) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.cacheSize = cacheSize;
    }

    public void setPlayPath(String path) {
        if (path == null) {
            return;
        }
        List<String> paths = getPlayPaths();
        // Removing first keeps each path once: with [a, b, c] and cacheSize 3, setting b gives [b,
        // a, c]; then setting d gives [d, b, a, c], trimmed to [d, b, a].
        paths.remove(path);
        paths.add(0, path);
        while (paths.size() > cacheSize) {
            paths.remove(paths.size() - 1);
        }
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getPlayPaths already sees the change.
        prefs.edit().putString(KEY_PLAY_PATHS, TextUtils.join("\n", paths)).apply();
    }

    public List<String> getPlayPaths() {
        String stored = prefs.getString(KEY_PLAY_PATHS, "");
        List<String> paths = new ArrayList<>();
        // An empty stored value means no history; splitting it would give one empty entry instead
        // of none.
        if (!stored.isEmpty()) {
            paths.addAll(Arrays.asList(stored.split("\n")));
        }
        return paths;
    }

    public static class Builder {

        public final Context context;
        /**
         * One keeps only the latest path; zero empties the list on every setPlayPath.
         */
        public int cacheSize = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCacheSize(int cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public SpUtils build() {
            return new SpUtils(context, cacheSize);
        }
    }
}
