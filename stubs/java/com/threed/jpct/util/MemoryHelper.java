/* Stand-in for jPCT-AE's MemoryHelper (the 3D engine is not served by any registry). */
package com.threed.jpct.util;

public class MemoryHelper {
    /**
     * Empty, while jPCT-AE triggers garbage collection.
     */
    public static void compact() {
    }
}
