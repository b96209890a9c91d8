/*
 * Base for maps that color Swiss warn regions by the warnings of chosen types. A warnings URL and
 * a list of warn types are stored as arguments by withArguments and read back by createLoader and
 * getWarnTypes, so subclasses must be created through it. onMapReady installs a warn-region
 * overlay whose callbacks open the region detail overlay on a click and draw warning-level icons;
 * onDataLoaded then passes the loaded per-region tables to that overlay.
 */
package ch.admin.meteoswiss;

import loading.JsonLoader;

import warnings.WarnIcons;

import util.UiThread;
import util.ViewAnimations;
import util.ViewVisibility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import args.ArgumentsBuilder;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.net.model.Warnings;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.TextureHolder;
import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.admin.meteoswiss.shared.map.WarnregionOverlayCallbacks;
import ch.admin.meteoswiss.shared.map.WarnregionOverlayHandler;
import ch.admin.meteoswiss.shared.map.WarnregionType;

import graphics.BitmapUtils;

import unnamed.UrlRequest;

import java.util.ArrayList;
import java.util.HashMap;

import data.WarnregionOverlayResources;

import toolbar.TitleBar;

/**
 * Base class for maps that display warnings for warn regions
 */

abstract class DangersMapRegionsBaseFragment
        extends DangersMapBaseFragment<Warnings> {
    public TitleBar toolbar;
    public WarnregionOverlayHandler overlayHandler;
    /**
     * Warnings per region id from the last load, null until then; subclasses read it to color
     * their tabs.
     */
    public HashMap<Integer, ArrayList<WarningEntry>> warningsByRegion;

    /**
     * Stores the URL under "url" and the types under "warnTypes" on the given fragment and returns
     * that same fragment, so factories can return the subclass type.
     */
    public static <F extends DangersMapRegionsBaseFragment> F withArguments(
            F fragment, String url, ArrayList<Integer> warntypes) {

        Bundle args = new ArgumentsBuilder()
                .putString("url", url)
                .putIntegerList("warnTypes", warntypes)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    public ArrayList<Integer> getWarnTypes() {
        // Returns the list stored by withArguments through an unchecked cast; without arguments
        // this throws.
        return (ArrayList<Integer>) getArguments().getSerializable("warnTypes");
    }

    @Override
    public void onMapReady(MapViewRenderer mapView) {
        final ArrayList<Integer> warnTypes = getWarnTypes();

        MapOverlayFactory.removeAllOverlays(mapView);
        mapView.setBounds(BoundsType.SWITZERLAND);
        overlayHandler =
                MapOverlayFactory.addWarnregionOverlay(mapView,
                        warnTypes,
                        new WarnregionOverlayCallbacks() {
                            @Override
                            public boolean clickWarnregion(
                                    int regionId,
                                    ArrayList<Integer> warntypes,
                                    ArrayList<WarningEntry> warnings,
                                    WarnregionType regionType) {
                                // The detail is shown through UiThread.run, and the click is
                                // reported as handled by returning true.
                                UiThread.run(() -> showDetail(regionId, warntypes, warnings, regionType));
                                return true;
                            }

                            void showDetail(
                                    int regionId,
                                    ArrayList<Integer> warntypes,
                                    ArrayList<WarningEntry> warnings,
                                    WarnregionType regionType) {
                                // The posted work can run after the fragment left the screen; then
                                // nothing is shown.
                                if (!isVisible()) {
                                    // fragment not showing anymore
                                    return;
                                }

                                showOverlay(regionId, warntypes, warnings, regionType, this::clearSelection);
                            }

                            @Override
                            public TextureHolder getWarniconTexture(int warnLevel, boolean selected) {
                                // When not visible, a holder with a null bitmap is returned, so
                                // getResources and requireContext, which need an attached
                                // fragment, are not reached.
                                if (!isVisible()) {
                                    // fragment not showing anymore
                                    return new BitmapTextureHolder(null);
                                }

                                // Decodes the icon for the level, then draws it over the
                                // selected-line background color before wrapping it as a texture.
                                Bitmap warniconBitmap = BitmapFactory.decodeResource(
                                        getResources(),
                                        WarnIcons.getLevelIcon(warnLevel, getResources()));
                                warniconBitmap = BitmapUtils.withBackground(warniconBitmap,
                                        ContextCompat.getColor(requireContext(), R.color.warnings_overlay_selected_line_background));

                                return new BitmapTextureHolder(warniconBitmap);
                            }

                            @Override
                            public void resetSelectedRegion() {
                                // A reset coming from the overlay closes the detail overlay.
                                dismissOverlay();
                            }

                            void clearSelection() {
                                // Passed to showOverlay as its closing action, so closing the
                                // detail clears the selection on the map.
                                DangersMapRegionsBaseFragment.this.overlayHandler.resetSelectedRegion();
                            }
                        },
                        new WarnregionOverlayResources(getContext(), true));

        // Starts with all types from the arguments; subclasses may narrow the selection
        // afterwards.
        overlayHandler.setSelectedWarntypes(warnTypes);
        // The overlay container is hidden, then faded in.
        ViewVisibility.setVisible(getOverlayContainer(), false);
        ViewAnimations.fadeIn(getOverlayContainer());
    }

    @Override
    public JsonLoader<Warnings> createLoader() {
        final String url = requireArguments().getString("url");
        UrlRequest loader = new UrlRequest(url);
        return new JsonLoader<>(loader, Warnings.class);
    }

    @Override
    public void onDataLoaded(Warnings data) {
        // The handler receives six per-region tables taken from the same loaded Warnings.
        warningsByRegion = data.getWarningsByRegion();
        overlayHandler.setData(data.getWarningsByRegion(),
                data.getWarnTypesByRegion(),
                data.getLevelsByRegion(),
                data.getRegionTexts(),
                data.getRegionTypes(),
                data.getReferenceTime());
    }

    @Override
    public void onSetupViews() {
        toolbar = ToolbarHelper.getToolbar(this);
        toolbar.setTitle(R.string.pushlist_title);
        AnalyticsTracker.trackScreen(this, "WarningOverview");
    }
}
