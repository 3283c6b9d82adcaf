/*
 * Keeps a fixed pool of thirty coin objects in six rows of five, each row tied to one node of the
 * player's track, and reuses those objects rather than creating more. load must run before the
 * other calls, once RaceScene.playerCar has a track and RaceScene.world exists. follow then
 * recycles rows that have fallen behind, and stop freezes that recycling. collect hides the coins
 * a kart touches until place shows them again.
 */
package com.jallatro.model;

import com.jallatro.race.RaceScene;
import com.jallatro.tools.TrackNode;
import com.jallatro.tools.TrackPath;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * The gold coins on the road. load() lays rows of coins ahead of the player's kart; follow()
 * moves the rows the kart has passed back out in front of it; collect() takes the coins a kart
 * drives through.
 */
public final class RoadGoldManager implements CoinField {
    private static final int ROWS = 6;
    private static final int PER_ROW = 5;
    private static final int GAP = 60;
    private static final float REACH = 1.5f;
    private final RaceScene scene;
    private final Object3D[] coins = new Object3D[ROWS * PER_ROW];
    private final int[] rowNode = new int[ROWS];
    private boolean stopped;

    public RoadGoldManager(RaceScene scene) {
        this.scene = scene;
    }

    /** Lays the coin rows of the named layout (each row a line of coins across the road). */
    public void load(String layout) {
        Kart player = RaceScene.playerCar;
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < PER_ROW; c++) {
                Object3D coin = new Object3D(0);
                coin.setName(layout + "_coin_" + (r * PER_ROW + c));
                coin.setTexture("model_coin");
                coins[r * PER_ROW + c] = coin;
                RaceScene.world.addObject(coin);
            }
            // Rows start GAP nodes apart and wrap with %. Example: trackIndex 10 on a 500-node
            // track puts the rows at 70, 130 and so on up to 370.
            place(r, (player.trackIndex + GAP * (r + 1)) % player.track.nodeCount);
        }
    }

    private void place(int row, int node) {
        rowNode[row] = node;
        TrackPath track = RaceScene.playerCar.track;
        TrackNode n = track.get(node);
        // row % 3 - 1 moves rows between three lanes. The row's five coins share this lane value
        // and take offsets of 0, 2, 4, 6 and 8 in toWorld's first argument.
        float lane = (row % 3 - 1) * track.halfWidth / 2f;
        for (int c = 0; c < PER_ROW; c++) {
            Object3D coin = coins[row * PER_ROW + c];
            SimpleVector at = n.toWorld(c * 2f, lane);
            // Clearing first makes the placement absolute rather than adding to the coin's old
            // position.
            coin.clearTranslation();
            coin.translate(at);
            // Shows again any coins of this row that were collected before it was reused.
            coin.setVisibility(true);
        }
    }

    /** Rows more than a few nodes behind the kart go back out in front of the farthest row. */
    public void follow(float offset, Kart kart) {
        // After stop, the rows stay wherever they were last placed.
        if (stopped) {
            return;
        }
        int count = kart.track.nodeCount;
        int farthest = 0;
        for (int r = 0; r < ROWS; r++) {
            // Adding count before % keeps the distance non-negative. Example: on 500 nodes, a row
            // at 20 with the kart at 30 gives 490.
            farthest = Math.max(farthest, (rowNode[r] - kart.trackIndex + count) % count);
        }
        for (int r = 0; r < ROWS; r++) {
            int ahead = (rowNode[r] - kart.trackIndex + count) % count;
            // A row more than half a lap ahead is treated as behind the kart and is moved out in
            // front.
            if (ahead > count / 2) {
                place(r, (kart.trackIndex + farthest + GAP) % count);
                // farthest grows with each move, so rows recycled in the same call land GAP apart.
                farthest += GAP;
            }
        }
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public int collect(Kart kart) {
        int taken = 0;
        SimpleVector at = kart.getTransformedCenter();
        for (Object3D coin : coins) {
            // Before load, every slot is null, so collect returns 0. Only visible coins count, so
            // each coin is taken at most once per placement. REACH is the straight-line distance
            // between the two transformed centres.
            if (coin != null && coin.getVisibility() && coin.getTransformedCenter().distance(at) < REACH) {
                coin.setVisibility(false);
                taken++;
            }
        }
        return taken;
    }
}
