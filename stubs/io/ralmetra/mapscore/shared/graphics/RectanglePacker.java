// Stand-in for the map SDK's RectanglePacker (native): packs rectangles onto pages of a maximum
// size, row by row (tallest first), opening a new page when one is full.
package io.ralmetra.mapscore.shared.graphics;

import io.ralmetra.mapscore.shared.graphics.common.RectI;
import io.ralmetra.mapscore.shared.graphics.common.Vec2I;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RectanglePacker {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public ArrayList<RectanglePackerPage> pack(HashMap<String, Vec2I> rectangles, Vec2I maxPageSize, int spacing) {
            return RectanglePacker.pack(rectangles, maxPageSize, spacing);
        }
    }

    public static ArrayList<RectanglePackerPage> pack(HashMap<String, Vec2I> rectangles, Vec2I maxPageSize, int spacing) {
        List<Map.Entry<String, Vec2I>> entries = new ArrayList<>(rectangles.entrySet());
        entries.sort((a, b) -> Integer.compare(b.getValue().getY(), a.getValue().getY()));
        ArrayList<RectanglePackerPage> pages = new ArrayList<>();
        HashMap<String, RectI> uvs = new HashMap<>();
        int x = 0, y = 0, rowHeight = 0;
        for (Map.Entry<String, Vec2I> entry : entries) {
            int width = entry.getValue().getX(), height = entry.getValue().getY();
            if (width > maxPageSize.getX() || height > maxPageSize.getY()) {
                throw new IllegalArgumentException("rectangle " + entry.getKey() + " is larger than a page");
            }
            if (x + width > maxPageSize.getX()) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (y + height > maxPageSize.getY()) {
                pages.add(new RectanglePackerPage(uvs));
                uvs = new HashMap<>();
                x = 0;
                y = 0;
                rowHeight = 0;
            }
            uvs.put(entry.getKey(), new RectI(x, y, width, height));
            x += width + spacing;
            rowHeight = Math.max(rowHeight, height);
        }
        if (!uvs.isEmpty()) {
            pages.add(new RectanglePackerPage(uvs));
        }
        return pages;
    }
}
