/*
 * Value keys for map layers. A GeoJSON layer is identified by its layer type, route and optional
 * GeoJSON text, and a background layer by its map settings and route. Both subclasses build equals
 * and hashCode from the same fields, so equal keys get equal hashes and suit hash-based
 * collections.
 */
package ch.admin.meteoswiss.v3.map;

import unnamed.MapLayerType;
import unnamed.MapSettings;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenRoute;

public abstract class MapLayerKey {

    public static final class GeoJsonLayerKey extends MapLayerKey {
        /**
         * Only layer is null-checked; hashCode also reads type, so type must be non-null there,
         * while geoJson may be null.
         */
        public GeoJsonLayerKey(MapLayerType layer, ScreenRoute type, String geoJson) {
            super();
            layer.getClass();
            this.layer = layer;
            this.type = type;
            this.geoJson = geoJson;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GeoJsonLayerKey)) {
                return false;
            }
            GeoJsonLayerKey other2 = (GeoJsonLayerKey) other;
            // layer and type compare by identity; only geoJson compares by content, and two nulls
            // count as equal.
            boolean result = this.layer == other2.layer;
            if (!result) {
                return false;
            }

            result = this.type == other2.type;
            if (!result) {
                return false;
            }

            result = Intrinsics.areEqual(this.geoJson, other2.geoJson);
            return result;
        }

        public final int hashCode() {
            // Computes (31*layerHash + typeHash)*31 + jsonHash, where a null geoJson adds 0; for
            // example, layer hash 1, type hash 2 and null JSON give (31+2)*31 = 1023.
            int hash = 31 * this.layer.hashCode();
            hash = hash + this.type.hashCode();
            hash = 31 * hash;
            int jsonHash = this.geoJson == null ? 0 : this.geoJson.hashCode();
            return hash + jsonHash;
        }

        public final String toString() {
            return "Layer(layer=" + this.layer + ", type=" + this.type + ", geoJson=" + this.geoJson + ")";
        }

        public final MapLayerType layer;
        public final ScreenRoute type;
        public final String geoJson;
    }

    public static final class BackgroundLayerKey extends MapLayerKey {
        public final MapSettings layer;
        public final ScreenRoute type;

        /**
         * Both arguments are null-checked, so a null throws NullPointerException here.
         */
        public BackgroundLayerKey(MapSettings layer, ScreenRoute type) {
            super();
            layer.getClass();
            type.getClass();
            this.layer = layer;
            this.type = type;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BackgroundLayerKey)) {
                return false;
            }
            BackgroundLayerKey other2 = (BackgroundLayerKey) other;
            // Both fields compare by identity, not through equals.
            boolean result = this.layer == other2.layer;
            if (!result) {
                return false;
            }
            result = this.type == other2.type;
            return result;
        }

        public final int hashCode() {
            // Returns 31*layerHash + typeHash; for example, hashes 3 and 4 give 93 + 4 = 97.
            int hash = 31 * this.layer.hashCode();
            hash += this.type.hashCode();
            return hash;
        }

        public final String toString() {
            return "Background(layer=" + this.layer + ", type=" + this.type + ")";
        }
    }
}
