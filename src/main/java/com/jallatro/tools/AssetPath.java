/*
 * Keeps one Resources in a static field, which each construction sets, and opens asset streams
 * from it; the caller closes each stream.
 */
package com.jallatro.tools;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

/** Opens the game's assets; MainActivity hands it the resources once. */
public final class AssetPath {
    private static Resources resources;

    public AssetPath(Resources res) {
        resources = res;
    }

    /** The asset's stream; a missing asset is an error of the build, so it is thrown unchecked. */
    public static InputStream open(String path) {
        try {
            // Before any AssetPath is made, resources is null and this throws a
            // NullPointerException.
            return resources.getAssets().open(path);
        } catch (IOException e) {
            throw new IllegalStateException("missing asset " + path, e);
        }
    }
}
