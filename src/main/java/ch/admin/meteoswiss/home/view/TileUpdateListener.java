package ch.admin.meteoswiss.home.view;

import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;

import java.util.LinkedList;
import java.util.List;

/**
 * The homescreen's tile-change notice: screens that change a tile's settings tell every registered
 * listener (the tile layout) the tile type and id.
 */
public abstract class TileUpdateListener {
    /**
     * Static list shared by every layout instance.
     */
    public static final List<TileUpdateListener> listeners = new LinkedList<>();

    public static void notifyTileTypeChanged(HomescreenTileType tileType) {
        // Tile id 0 marks a type-wide change. The per-tile branch of settingsListener only
        // handles ids above 0.
        notifyTileChanged(tileType, 0L);
    }

    public static void notifyTileChanged(HomescreenTileType tileType, long tileId) {
        for (TileUpdateListener listener : listeners) {
            listener.onTileChanged(tileType, tileId);
        }
    }

    public static void addListener(TileUpdateListener tileUpdateListener) {
        // Duplicates are ignored, so repeated onResumeLayout calls register refreshListener
        // once.
        if (!listeners.contains(tileUpdateListener)) {
            listeners.add(tileUpdateListener);
        }
    }

    public static void removeListener(TileUpdateListener tileUpdateListener) {
        listeners.remove(tileUpdateListener);
    }

    public abstract void onTileChanged(HomescreenTileType tileType, long tileId);
}
