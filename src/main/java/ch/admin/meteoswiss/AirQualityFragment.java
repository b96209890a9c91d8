/*
 * Shows an air-quality map screen with one tab per pollutant type and a colour legend in a sliding
 * drawer. Selecting a tab stores selectedIndex, blanks the map overlay, starts an image download
 * for that type, rebuilds the legend and updates the toolbar subtitle. The health data comes from
 * a cached JSON request built in createRequest. onDataReady stores it in healthData, recolours the
 * tabs and loads the image for the current tab. setupRenderer creates overlayHandler, which
 * clearOverlay and refreshOverlay write to, and loader holds the one image request in flight,
 * cancelled before each new request.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.net.model.HealthHomescreen;
import ch.admin.meteoswiss.shared.general.AirqualityColorHelper;
import ch.admin.meteoswiss.shared.map.AirqualityOverlayHandler;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.view.SlidingDrawer;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AirQualityLabels;
import unnamed.AnimationHelper;
import unnamed.Assertions;
import unnamed.BitmapLoader;
import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.CollectionHelper;
import unnamed.ConnectionCloseHeaderHandler;
import unnamed.DateFormatter;
import unnamed.DescriptionToast;
import unnamed.DrawerIconResetListener;
import unnamed.DrawerOpenIconListener;
import unnamed.EnumUtils;
import unnamed.ErrorViewHelper;
import unnamed.FadeInImageCallback;
import unnamed.HotspotOverlayCallbacks;
import unnamed.LegendDrawable;
import unnamed.MapPositionStore;
import unnamed.MapViewDecorator;
import unnamed.MapViewSetup;
import unnamed.MessageDialog;
import unnamed.OverlayErrorListener;
import unnamed.OverlayImageListener;
import unnamed.ScreenId;
import unnamed.ShowDescriptionCallback;
import unnamed.SlideAnimation;
import unnamed.StringFormatter;
import unnamed.SurveyEvents;
import unnamed.TabBuilder;
import unnamed.TextDrawable;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;
import unnamed.WarnregionRegionLoader;

public class AirQualityFragment extends LegacyMapControllerFragment implements SlidingTabbar.OnTabSelectedListener {

    public ToolbarHolder toolbar;
    public SlidingTabbar tabbar;
    public HealthHomescreen healthData;
    /**
     * The image request in flight; it is cancelled through its cancellation before it is replaced,
     * and it is cancelled and nulled when the screen is hidden.
     */
    public ConnectionCloseHeaderHandler loader;
    /**
     * The last downloaded overlay image. clearOverlay sets it to null, and refreshOverlay draws
     * nothing while it is null.
     */
    public Bitmap overlayBitmap;
    /**
     * Stays null until setupRenderer runs, and also when the factory returns no handler; every
     * method that touches the overlay checks for null first.
     */
    public AirqualityOverlayHandler overlayHandler;
    /**
     * If this popup is shown when the tab changes, it is hidden and dropped.
     */
    public DescriptionToast pendingPopup;
    /**
     * Starts at -1 so that the first tab selection, at any position, differs from it and runs the
     * full body of onTabSelected. Because -1 is below every position, that first selection also
     * slides in from the right.
     */
    public int selectedIndex = -1;

    @Override
    public final void onTabSelected(int position) {
        // Selecting the tab that is already selected does nothing, so nothing is reloaded and the
        // legend is not rebuilt.
        if (position != selectedIndex) {
            // position is looked up in the array from EnumUtils.values(5), and the switch below
            // accepts only the values 1 to 5.
            int type = EnumUtils.values(5)[position];
            SlideAnimation animation = null;
            // Moving to a higher position, for example from 1 to 3, slides from the right; moving
            // to a lower one slides from the left. Since position differs from selectedIndex here,
            // one of the two branches always runs.
            if (selectedIndex < position) {
                animation = SlideAnimation.FROM_RIGHT;
            } else if (position < selectedIndex) {
                animation = SlideAnimation.FROM_LEFT;
            }

            String typeName;
            switch (type) {
                case 1:
                    typeName = null;
                    break;
                case 2:
                    typeName = "Index";
                    break;
                case 3:
                    typeName = "PM10";
                    break;
                case 4:
                    typeName = "NO2";
                    break;
                case 5:
                    typeName = "O3";
                    break;
                default:
                    throw null;
            }
            // The info tab key is "Airquality" followed by the type name, so type 3 gives
            // "AirqualityPM10".
            InfoTabFragment.showInfoTab(this, "Airquality" + typeName);

            // This must be set before loadSelectedData, which reads selectedIndex to pick the image
            // URL.
            selectedIndex = position;
            // Blanking the overlay first keeps the previous type's image and hotspots from showing
            // while the new image downloads.
            clearOverlay();
            loadSelectedData();

            //setup slider
            if (selectedIndex > 0) {
                SlidingDrawer sliderView = findViewById(R.id.legend_view);

                //add background from colorlist
                long[] legendColors = {4281233617L, 4284007417L, 4285847547L, 4287100665L, 4283538287L, 4284660023L,
                        4286371136L, 4286902633L, 4294966868L, 4294497352L, 4294092347L, 4293749292L, 4293538595L,
                        4293476199L, 4293479061L, 4293348037L, 4293355253L};
                ArrayList colors = new ArrayList<>(17);
                // the helper adds each color and returns the next index
                for (int i = 0; i < 17; i = CollectionHelper.addAndNext((int) legendColors[i], colors, i, 1)) {
                }
                // Two slots per colour plus six empty ones. With 17 colours the array holds 40
                // slots, slots 3 to 36 hold colours, and slots 0 to 2 and 37 to 39 stay null.
                Drawable[] drawablesL = new Drawable[colors.size() * 2 + 6];
                int solidColorCount = colors.size();
                for (int i = 0; i < solidColorCount; i++) {
                    ColorDrawable colorDrawable = new ColorDrawable(((Number) colors.get(i)).intValue());
                    // Each colour fills two neighbouring slots: colour i goes to 2i+3 and 2i+4, so
                    // colour 0 lands in 3 and 4, and colour 16 in 35 and 36.
                    drawablesL[i * 2 + 3] = drawablesL[i * 2 + 4] = colorDrawable;
                }
                LegendDrawable layeredDrawableBackgroundColorL = new LegendDrawable(drawablesL, false, null);

                //add each number as textdrawable
                LegendDrawable layeredDrawableBackgroundL;
                // Chooses the scale labels for the type: case 1 uses three word labels with blank
                // entries between them, while cases 2 to 4 use six numeric ticks followed by a
                // unit label.
                switch (EnumUtils.ordinal(EnumUtils.values(5)[selectedIndex])) {
                    case 1:
                        ArrayList<String> numbersA1 = new ArrayList<>();
                        numbersA1.add(getResources().getString(R.string.air_quality_favorable));
                        numbersA1.add("");
                        numbersA1.add(getResources().getString(R.string.air_quality_moderate));
                        numbersA1.add("");
                        numbersA1.add(getResources().getString(R.string.air_quality_bad));
                        numbersA1.add("");
                        // The array has one slot more than there are labels, so its last slot
                        // stays null.
                        Drawable[] drawableA1 = new Drawable[numbersA1.size() + 1];
                        for (int i = 0; i < numbersA1.size(); i++) {
                            TextDrawable textDrawable = new TextDrawable(getResources(), numbersA1.get(i));
                            textDrawable.setTextSize(13);
                            drawableA1[i] = textDrawable;
                        }
                        layeredDrawableBackgroundL = new LegendDrawable(drawableA1, false, null);
                        //spread space equally
                        layeredDrawableBackgroundL.spacingBias = 0.5f;
                        break;
                    case 4:
                        // Ticks step by 45, from 0 to 225.
                        ArrayList<String> numbersL2 = new ArrayList<>();
                        numbersL2.add("0");
                        numbersL2.add("45");
                        numbersL2.add("90");
                        numbersL2.add("135");
                        numbersL2.add("180");
                        numbersL2.add("225");
                        numbersL2.add("\u00b5g/m\u00b3 ");
                        Drawable[] drawableL1 = new Drawable[numbersL2.size()];
                        for (int i = 0; i < numbersL2.size(); i++) {
                            TextDrawable textDrawable = new TextDrawable(getResources(), numbersL2.get(i));
                            textDrawable.setTextSize(13);
                            drawableL1[i] = textDrawable;
                        }
                        layeredDrawableBackgroundL = new LegendDrawable(drawableL1, false, null);
                        break;
                    case 3:
                        // Ticks step by 30, from 0 to 150.
                        ArrayList<String> numbersL3 = new ArrayList<>();
                        numbersL3.add("0");
                        numbersL3.add("30");
                        numbersL3.add("60");
                        numbersL3.add("90");
                        numbersL3.add("120");
                        numbersL3.add("150");
                        numbersL3.add("\u00b5g/m\u00b3 ");
                        Drawable[] drawableL2 = new Drawable[numbersL3.size()];
                        for (int i = 0; i < numbersL3.size(); i++) {
                            TextDrawable textDrawable = new TextDrawable(getResources(), numbersL3.get(i));
                            textDrawable.setTextSize(13);
                            drawableL2[i] = textDrawable;
                        }
                        layeredDrawableBackgroundL = new LegendDrawable(drawableL2, false, null);
                        break;
                    case 2:
                        // Ticks are about 19 apart, from 0 to 94.
                        ArrayList<String> numbersLA2 = new ArrayList<>();
                        numbersLA2.add("0");
                        numbersLA2.add("19");
                        numbersLA2.add("38");
                        numbersLA2.add("56");
                        numbersLA2.add("75");
                        numbersLA2.add("94");
                        numbersLA2.add("\u00b5g/m\u00b3 ");
                        Drawable[] drawableLA2 = new Drawable[numbersLA2.size()];
                        for (int i = 0; i < numbersLA2.size(); i++) {
                            TextDrawable textDrawable = new TextDrawable(getResources(), numbersLA2.get(i));
                            textDrawable.setTextSize(13);
                            drawableLA2[i] = textDrawable;
                        }
                        layeredDrawableBackgroundL = new LegendDrawable(drawableLA2, false, null);
                        break;
                    default:
                        // For any other ordinal the method returns here. selectedIndex has already
                        // changed and the image load has started, but the legend views, subtitle
                        // and popup are left as they were.
                        Assertions.fail();
                        return;
                }

                sliderView.findViewById(R.id.slider_colors).setBackground(layeredDrawableBackgroundColorL);
                // The SRC filter with the black colour resource draws all label text in that
                // colour, whatever colour the TextDrawables use.
                layeredDrawableBackgroundL.setColorFilter(
                        new PorterDuffColorFilter(requireContext().getColor(R.color.black), PorterDuff.Mode.SRC));
                sliderView.findViewById(R.id.logoview).setBackground(layeredDrawableBackgroundL);

                View sliderIconBar = sliderView.findViewById(R.id.slider_icon_bar);
                View scaleNumbers = sliderView.findViewById(R.id.legend_scale);
                // Only type 2 shows the extra word scale under the legend. It also moves the icon
                // bar down by 4 dp, and multiplying by density converts that to pixels.
                if (EnumUtils.values(5)[selectedIndex] == 2) {
                    sliderIconBar.setTranslationY(getResources().getDisplayMetrics().density * 4);
                    scaleNumbers.setVisibility(View.VISIBLE);

                    ArrayList<String> numbersL4 = new ArrayList<>();
                    numbersL4.add("");
                    numbersL4.add(getResources().getString(R.string.air_quality_good));
                    numbersL4.add("");
                    numbersL4.add(getResources().getString(R.string.air_quality_average));
                    numbersL4.add("");
                    numbersL4.add(getResources().getString(R.string.air_quality_poor));
                    Drawable[] drawableL5 = new Drawable[numbersL4.size() + 1];
                    for (int i = 0; i < numbersL4.size(); i++) {
                        TextDrawable textDrawable = new TextDrawable(getResources(), numbersL4.get(i));
                        textDrawable.setTextSize(13);
                        drawableL5[i] = textDrawable;
                    }
                    LegendDrawable layeredDrawableBackgroundL5 = new LegendDrawable(drawableL5, false, null);
                    //spread space equally
                    layeredDrawableBackgroundL5.spacingBias = 0.5f;
                    scaleNumbers.setBackground(layeredDrawableBackgroundL5);
                } else {
                    // Other types reset the shift and hide the extra row with GONE, so the row
                    // takes no space.
                    sliderIconBar.setTranslationY(0);
                    scaleNumbers.setVisibility(View.GONE);
                }
            }

            updateSubtitle(animation);
            if (pendingPopup != null && pendingPopup.shown) {
                pendingPopup.hide();
                pendingPopup = null;
            }
        }
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.legacy_layout_airquality;
    }

    @Override
    public final void onSetupViews() {
        // Records a navigation event, creates the toolbar and title, and wires the legend drawer's
        // handle icon to the drawer opening and closing.
        SurveyEvents.trackNavigation(ScreenId.LUFTQUALITAET);
        toolbar = MapControllerHelper.createToolbarHolder(this);

        toolbar.setTitle(getString(R.string.air_quality_title));

        SlidingDrawer sliderView = findViewById(R.id.legend_view);
        ImageView handleIcon = sliderView.findViewById(R.id.handle);
        sliderView.setOnDrawerOpenListener(new DrawerOpenIconListener(handleIcon));
        sliderView.setOnDrawerCloseListener(new DrawerIconResetListener(handleIcon));

        tabbar = findViewByType(SlidingTabbar.class);

        // If healthData is still null at this point, rebuildTabs tints every tab with the colour
        // for a maximum value of 0. The listener is attached after the tabs exist and before tab 1
        // is selected.
        rebuildTabs();
        tabbar.setOnTabSelectedListener(this);
        tabbar.selectTab(1);
    }

    @Override
    public final MapPositionStore.MapMode getMapMode() {
        return MapPositionStore.MapMode.MAP;
    }

    @Override
    public final void setupRenderer(MapViewRenderer renderer) {
        MapOverlayFactory.removeAllOverlays(renderer);
        renderer.setBounds(BoundsType.SWITZERLAND);
        // Creates the air-quality overlay for Swiss bounds. The callbacks passed here point back
        // at this fragment.
        overlayHandler = MapOverlayFactory.addAirqualityOverlay(renderer,
                new HotspotOverlayCallbacks(getContext(), new FadeInImageCallback(this), new ShowDescriptionCallback(this)),
                new WarnregionRegionLoader(getContext(), true),
                getString(R.string.lang_param), true, false);

        // If the factory returns no handler, no colour map is set, and clearOverlay and
        // refreshOverlay skip their work.
        if (overlayHandler != null) {
            try {
                // makes the checked IOException catchable
                if (false) {
                    throw (IOException) null;
                }
                // The colour map is read from an asset; if the read fails, the stack trace is
                // printed and the overlay continues without it.
                overlayHandler.setColorMap(BitmapTextureHolder.loadFromAssets(getContext(), "shader_scales/airquality_color_map.png"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        MapViewSetup.configure(mapView, true);
        MapViewDecorator.decorate(mapView);

        // Redraws an image already held, which only happens when the overlay image, the handler
        // and the health data are all present.
        refreshOverlay();
    }

    @Override
    public final void onStart() {
        // Each start applies the colour map again and blanks the overlay, and both happen before
        // the base class start runs.
        if (overlayHandler != null) {
            try {
                // makes the checked IOException catchable
                if (false) {
                    throw (IOException) null;
                }
                overlayHandler.setColorMap(BitmapTextureHolder.loadFromAssets(getContext(), "shader_scales/airquality_color_map.png"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        clearOverlay();

        super.onStart();
    }

    @Override
    public final void onHide() {
        super.onHide();

        // Hiding stops the pending image download and drops the reference to it.
        if (loader != null) {
            loader.cancellation.cancel();
            loader = null;
        }
    }

    @Override
    public final CachedFileLoader2 createRequest() {
        Context context = getContext();
        // The URL is built by StringFormatter from the lang_param resource, a fixed prefix and a
        // .json suffix.
        String url = StringFormatter.format(context, R.string.lang_param,
                new StringBuilder("https://app-prod-static.weather-app.example/v1/healthHomescreenV2_"), ".json");
        UrlRequest request = new UrlRequest(url);
        // The class given here has to match the cast to HealthHomescreen in onDataReady.
        return new CachedFileLoader<>(request, HealthHomescreen.class);
    }

    @Override
    public final void onDataReady(Object data) {
        // The data is stored first because rebuildTabs, updateSubtitle and loadSelectedData all
        // read healthData.
        healthData = (HealthHomescreen) data;
        rebuildTabs(); // Load colors for tabs
        updateSubtitle(null);

        loadSelectedData();
    }

    public final void clearOverlay() {
        if (overlayHandler != null) {
            // Replaces the overlay image with a single 1×1 pixel texture and clears the hotspots
            // with an empty list.
            Bitmap bmp = Bitmap.createBitmap(new int[]{0xFFFF0000}, 1, 1, Bitmap.Config.RGB_565);
            overlayHandler.setImage(new BitmapTextureHolder(bmp, true), false);
            overlayHandler.reloadHotspots(new ArrayList<>());
            // Clearing the stored image keeps refreshOverlay from drawing the old image again.
            overlayBitmap = null;
        }
    }

    /**
     * Remembers the selected position, removes every tab view and adds one tab per entry from
     * index 1 on, so an array of length n gives n-1 tabs. It then selects the remembered position
     * again. Each tab's tint is the colour string from colorFromMaxValue, taken from that type's
     * maximum and image URL and parsed by Color.parseColor, which throws IllegalArgumentException
     * on a string it cannot parse.
     */
    public final void rebuildTabs() {
        int selected = tabbar.getSelectedTab();
        tabbar.removeAllViews();
        int[] airQualityTypes = EnumUtils.values(5);
        for (int i = 1; i < airQualityTypes.length; i++) {
            TabBuilder tab = new TabBuilder(tabbar, i);
            int type = EnumUtils.values(5)[i];
            int color;
            if (healthData == null) {
                color = Color.parseColor(AirqualityColorHelper.colorFromMaxValue(0, null));
            } else {
                switch (EnumUtils.ordinal(type)) {
                    case 1:
                        color = Color.parseColor(AirqualityColorHelper.colorFromMaxValue(healthData.getLuftIndexMax(), healthData.getLuftIndexImgWebpUrl()));
                        break;
                    case 4:
                        color = Color.parseColor(AirqualityColorHelper.colorFromMaxValue(healthData.getLuftO3Max(), healthData.getLuftO3ImgWebpUrl()));
                        break;
                    case 3:
                        color = Color.parseColor(AirqualityColorHelper.colorFromMaxValue(healthData.getLuftNO2Max(), healthData.getLuftNO2ImgWebpUrl()));
                        break;
                    case 2:
                        color = Color.parseColor(AirqualityColorHelper.colorFromMaxValue(healthData.getLuftPM10Max(), healthData.getLuftPM10ImgWebpUrl()));
                        break;
                    default:
                        // For an unknown ordinal the method returns here, leaving only the tabs
                        // added so far and skipping the final reselect.
                        Assertions.fail();
                        return;
                }
            }
            tab.tint = color;
            tab.title = AirQualityLabels.titleOf(airQualityTypes[i]);
            tab.add();
        }
        // Reselecting the same position is a no-op in onTabSelected, so rebuilding the tabs does
        // not reload the image.
        tabbar.selectTab(selected);
    }

    /**
     * Maps the selected type to a subtitle string resource. When healthData has a time, it appends
     * " – " and that time formatted as a date.
     */
    public final void updateSubtitle(SlideAnimation animation) {
        int subtitleRes;
        switch (EnumUtils.values(5)[selectedIndex]) {
            case 1:
                subtitleRes = 0;
                break;
            case 2:
                subtitleRes = R.string.air_quality_type_smog;
                break;
            case 3:
                subtitleRes = R.string.air_quality_type_particulates;
                break;
            case 4:
                subtitleRes = R.string.air_quality_type_no2;
                break;
            case 5:
                subtitleRes = R.string.air_quality_type_ozone;
                break;
            default:
                throw null;
        }
        String subtitle = getString(subtitleRes);
        // A time of 0 counts as missing, so the subtitle shows only the type.
        if (healthData != null && healthData.getLuftTime() != 0L) {
            subtitle = StringFormatter.join(subtitle, " \u2013 ").append(DateFormatter.formatDate(healthData.getLuftTime())).toString();
        }
        toolbar.toolbar.setSubTitleDynamic(subtitle);
    }

    public final void loadSelectedData() {
        // The old request is cancelled even when no new one can start, for example when healthData
        // is still null.
        if (loader != null) {
            loader.cancellation.cancel();
        }

        if (healthData != null) {
            String file = null;
            // The switch has no default, so an ordinal outside 1 to 4 leaves file null and takes
            // the error path below.
            switch (EnumUtils.ordinal(EnumUtils.values(5)[selectedIndex])) {
                case 1:
                    file = healthData.getLuftIndexImgWebpUrl();
                    break;
                case 4:
                    file = healthData.getLuftO3ImgWebpUrl();
                    break;
                case 3:
                    file = healthData.getLuftNO2ImgWebpUrl();
                    break;
                case 2:
                    file = healthData.getLuftPM10ImgWebpUrl();
                    break;
            }
            if (file == null) {
                // The isShown check keeps a second copy of the generic error dialog from stacking
                // on the first.
                if (!ErrorViewHelper.isShown(MessageDialog.class, getContentView())) {
                    ErrorViewHelper.show(getContentView(), new MessageDialog(getContentView().getContext(), R.string.error_description_unspecific));
                }
                return;
            }
            UrlRequest request = new UrlRequest(file);
            // loader is assigned before the load starts, so that a later tab change or onHide can
            // cancel it.
            loader = new ConnectionCloseHeaderHandler(request);

            // Clears the toolbar error, the error view and the message dialog left by an earlier
            // failure before the new load.
            toolbar.hideError();
            AnimationHelper.removeError(getContentView());
            MessageDialog.hideFrom(getContentView());

            BitmapLoader imageLoader = new BitmapLoader<>();
            imageLoader.forceReload = true;
            imageLoader.onSuccess = new OverlayImageListener(this, 0);
            imageLoader.onError = new OverlayErrorListener(this);
            imageLoader.start(loader);
        }
    }

    public final void refreshOverlay() {
        if (overlayBitmap != null && overlayHandler != null && healthData != null) {
            // The second argument is true only for types 2 and 4; clearOverlay always passes
            // false.
            overlayHandler.setImage(new BitmapTextureHolder(overlayBitmap, true), EnumUtils.values(5)[selectedIndex] == 2 || EnumUtils.values(5)[selectedIndex] == 4);
            // The hotspots come from the hotspot data in healthData, and they are reloaded
            // together with the image.
            overlayHandler.reloadHotspots(healthData.getLuftHotSpotData().getData());
        }
    }
}
