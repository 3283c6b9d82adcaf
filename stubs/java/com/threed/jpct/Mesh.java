/* Stand-in for jPCT-AE's Mesh (the 3D engine is not served by any registry): nothing to compress. */
package com.threed.jpct;

public class Mesh implements java.io.Serializable {
    public void compress() {
    }
}
