/* Stand-in for jPCT-AE's Virtualizer (the 3D engine is not served by any registry): keeps nothing off-heap. */
package com.threed.jpct;

import android.content.Context;

public class Virtualizer {
    /**
     * Ignored, while jPCT-AE uses the context for storage.
     */
    public void setContext(Context context) {
    }
}
