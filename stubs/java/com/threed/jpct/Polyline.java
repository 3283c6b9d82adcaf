/* Stand-in for jPCT-AE's Polyline (the 3D engine is not served by any registry): a type only. */
package com.threed.jpct;

public class Polyline {
}
