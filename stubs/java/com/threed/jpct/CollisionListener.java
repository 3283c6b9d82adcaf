/* Stand-in for jPCT-AE's CollisionListener (the 3D engine is not served by any registry). */
package com.threed.jpct;

/**
 * Declares no methods here, unlike jPCT-AE's CollisionListener, which declares
 * collision(CollisionEvent) and requiresPolygonIDs().
 */
public interface CollisionListener {
}
