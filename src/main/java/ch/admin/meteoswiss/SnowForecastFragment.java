/*
 * Map screen showing new-snow forecasts for 24, 48 or 72 hours, chosen by a tab bar. onSetupViews
 * builds the toolbar with today's date, the three tabs and the legend drawer, and
 * onActivityCreated selects the first tab on a fresh start. createRequest maps the selected tab to
 * a SnowDataRequest period; each tab change clears the overlay and calls loadData again.
 * setupRenderer creates the snow overlay handler and its color map, and onDataReady feeds it the
 * loaded bitmap and replaces the subtitle with the data's time range. Missing data or HTTP 404
 * shows a fixed message instead of the superclass error handling.
 */
package ch.admin.meteoswiss;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.net.model.SnowData;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.ImageInterpolateOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.view.SlidingDrawer;

import java.io.IOException;

import unnamed.AnimationHelper;
import unnamed.CachedFileLoader2;
import unnamed.DateFormatter;
import unnamed.DeviceUtils;
import unnamed.MessageDialog;
import unnamed.ErrorViewHelper;
import unnamed.DrawerIconResetListener;
import unnamed.DrawerOpenIconListener;
import unnamed.HttpStatusException;
import unnamed.LegendDrawable;
import unnamed.TextDrawable;
import unnamed.LegendPalettes;
import unnamed.StyledDialog;
import unnamed.MapViewDecorator;
import unnamed.MapPositionStore;
import unnamed.MapViewSetup;
import unnamed.SnowDataRequest;
import unnamed.TabBuilder;
import unnamed.ToolbarHolder;

public class SnowForecastFragment extends LegacyMapControllerFragment implements SlidingTabbar.OnTabSelectedListener {

  /**
   * Tab ids 1, 2 and 3 are the values that createRequest maps to the 24h, 48h and 72h periods.
   */
  public SlidingTabbar tabbar;
  /**
   * Null until setupRenderer runs, or when addSnowOverlay returns null; every use checks for null
   * first.
   */
  public ImageInterpolateOverlayHandler overlayHandler;
  public ToolbarHolder controller;

  @Override
  public int onGetFragmentLayout() {
    return 2131558500;
  }

  @Override
  public void onSetupViews() {
    controller = MapControllerHelper.createToolbarHolder(this);
    // Initial subtitle from today's date via toMorningMillis; onDataReady replaces it with the
    // data's time range.
    controller.setSubtitle(DateFormatter.formatDate(DateFormatter.toMorningMillis(System.currentTimeMillis())));
    tabbar = findViewById(R.id.tabbar);
    tabbar.removeAllViews();
    // The second argument is the tab id that getSelectedTab later returns to createRequest.
    TabBuilder tab24 = new TabBuilder(tabbar, 1);
    tab24.title = "24h";
    tab24.add();
    TabBuilder tab48 = new TabBuilder(tabbar, 2);
    tab48.title = "48h";
    tab48.add();
    TabBuilder tab72 = new TabBuilder(tabbar, 3);
    tab72.title = "72h";
    tab72.add();
    tabbar.setOnTabSelectedListener(this);

    SlidingDrawer drawer = findViewById(R.id.sliding_drawer);
    ImageView button = drawer.findViewById(R.id.drawer_toggle);
    drawer.setOnDrawerOpenListener(new DrawerOpenIconListener(button));
    drawer.setOnDrawerCloseListener(new DrawerIconResetListener(button));
    drawer.findViewById(R.id.colors).setBackground(LegendPalettes.createWindColorDrawables());
    // Generate labels.
    Resources resources = getResources();
    // Ten labels with a unit label last; there is one TextDrawable per label, all drawn at 13f.
    String[] labels = new String[]{"0", "1", "10", "20", "30", "40", "60", "80", "100", "cm "};
    TextDrawable[] drawables = new TextDrawable[labels.length];
    for (int i = 0; i < labels.length; i++) {
      TextDrawable label = new TextDrawable(resources, labels[i]);
      label.setTextSize(13f);
      drawables[i] = label;
    }
    LegendDrawable bar = new LegendDrawable(drawables, false, null);
    int c = requireContext().getColor(2131100611);
    // SRC mode draws every label in the single color c, whatever color the text had before.
    bar.setColorFilter(new PorterDuffColorFilter(c, PorterDuff.Mode.SRC));
    drawer.findViewById(R.id.legend).setBackground(bar);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState == null) {
      // The 24h tab is selected only on a fresh start, and a restored state leaves the current
      // selection as it is.
      tabbar.selectTab(1);
    }
  }

  @Override public void onShow() {
    loadData();
    // loadData still runs when the overlay does not exist yet; only the color map reload is
    // skipped.
    if (overlayHandler == null) return;
    try {
      // The color map is reloaded each time the screen is shown; a failure is only logged and the
      // overlay keeps its previous map.
      overlayHandler.setColorMap(BitmapTextureHolder.loadFromAssets(requireContext(), "shader_scales/snow_scale.png"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public CachedFileLoader2 createRequest() {
    int selectedTab = tabbar.getSelectedTab();

    SnowDataRequest.SnowPeriod period;
    switch (selectedTab) {
      case 1:
      // default shares the 24h branch, so any unexpected id, for example 0, falls back to NEU24H.
      default:
        period = SnowDataRequest.SnowPeriod.NEU24H;
        break;
      case 2:
        period = SnowDataRequest.SnowPeriod.NEU48H;
        break;
      case 3:
        period = SnowDataRequest.SnowPeriod.NEU72H;
        break;
    }

    return new SnowDataRequest(period);
  }

  @Override
  public void onError(Exception e) {
    // Missing data and HTTP 404 show a fixed message instead of the superclass error handling. &&
    // binds tighter than ||, so the status check applies only to HttpStatusException.
    if (e instanceof SnowDataRequest.NoDataException
        || e instanceof HttpStatusException && ((HttpStatusException) e).statusCode == 404) {

      // Clears the loading indicator, any error view and any earlier MessageDialog before adding
      // the new one, so repeated errors do not stack dialogs.
      StyledDialog.dismiss(getView());
      AnimationHelper.removeError(getView());
      ErrorViewHelper.hide(MessageDialog.class, getView());
      ErrorViewHelper.show(getView(), new MessageDialog(getContext(), 2131887741));
      return;
    }

    // Every other error, such as HTTP 500, gets the superclass handling.
    super.onError(e);
  }

  @Override
  public void onTabSelected(int selectedTabIndex) {
    if (overlayHandler != null) {
      // Clears the current images so the previous period is not shown while the new one loads.
      overlayHandler.setImages(null, null);
    }
    loadData();
  }

  @Override public void onDataReady(Object obj) {
    // Expects a Pair with a SnowImage first and a Bitmap second; any other shape fails with a
    // ClassCastException at the casts below.
    Pair pair = (Pair) obj;

    StyledDialog.dismiss(getView());

    BitmapTextureHolder holder = new BitmapTextureHolder((Bitmap) pair.second, true);
    if (overlayHandler != null) overlayHandler.setImages(holder, null);

    SnowData.SnowImage data = (SnowData.SnowImage) pair.first;
    // The subtitle becomes the range from the image's start to its end.
    String text = DateFormatter.formatTimeRange(getContext(), data.getStart(), data.getEnd());
    controller.setSubtitle(text);
  }

  @Override public MapPositionStore.MapMode getMapMode() {
    return MapPositionStore.MapMode.MAP;
  }

  @Override public void setupRenderer(MapViewRenderer renderer) {
    MapOverlayFactory.removeAllOverlays(renderer);
    renderer.setBounds(BoundsType.SWITZERLAND);
    MapViewSetup.configure(mapView, true);
    MapViewDecorator.decorate(mapView);

    // === IMAGE OVERLAY ===
    overlayHandler = MapOverlayFactory.addSnowOverlay(renderer, false);

    if (overlayHandler != null) {
      try {
        overlayHandler.setColorMap(BitmapTextureHolder.loadFromAssets(requireContext(), "shader_scales/snow_scale.png"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    renderer.setBoundsPaddingTop(0);
    // Tablets get no bottom padding; phones use a dimension resource as the padding.
    renderer.setBoundsPaddingBottom(DeviceUtils.isTablet(getContext()) ? 0 : getResources().getDimensionPixelOffset(2131166075));
  }
}
