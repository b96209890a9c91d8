/*
 * Map screen showing the total snow height, without tabs, using a single SnowDataRequest with the
 * TOTAL period. onSetupViews builds the toolbar with today's date and a legend drawer whose scale
 * runs from 0 to 400 cm. setupRenderer creates the snow overlay handler and its color map, onShow
 * reloads the data, and onDataReady puts the bitmap into the overlay and sets the subtitle to the
 * data's end date. Missing data or HTTP 404 shows a fixed message instead of the superclass error
 * handling.
 */
package ch.admin.meteoswiss;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Pair;
import android.widget.ImageView;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.net.model.SnowData;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.ImageInterpolateOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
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
import unnamed.ToolbarHolder;

public class SnowHeightFragment extends LegacyMapControllerFragment {
  /**
   * Null until setupRenderer creates it, or when addSnowOverlay returns null; onShow and
   * onDataReady check for null first.
   */
  public ImageInterpolateOverlayHandler overlayHandler;
  public ToolbarHolder controller;

  @Override
  public int onGetFragmentLayout() {
    return 2131558501;
  }

  @Override
  public void onSetupViews() {
    controller = MapControllerHelper.createToolbarHolder(this);
    // Initial subtitle showing today's date; onDataReady replaces it with the date of the data's
    // end.
    controller.setSubtitle(DateFormatter.formatDate(DateFormatter.toMorningMillis(System.currentTimeMillis())));
    SlidingDrawer drawer = findViewById(R.id.sliding_drawer);
    ImageView button = drawer.findViewById(R.id.drawer_toggle);
    drawer.setOnDrawerOpenListener(new DrawerOpenIconListener(button));
    drawer.setOnDrawerCloseListener(new DrawerIconResetListener(button));
    drawer.findViewById(R.id.colors).setBackground(LegendPalettes.createWindColorDrawables());
    // Generate labels.
    Resources resources = getResources();
    // Ten labels on a coarser scale than the new-snow screen, ending at 400 with the unit label
    // last.
    String[] labels = new String[]{"0", "5", "20", "50", "80", "120", "200", "300", "400", "cm "};
    TextDrawable[] drawables = new TextDrawable[labels.length];
    for (int i = 0; i < labels.length; i++) {
      TextDrawable label = new TextDrawable(resources, labels[i]);
      label.setTextSize(13f);
      drawables[i] = label;
    }
    LegendDrawable bar = new LegendDrawable(drawables, false, null);
    int c = requireContext().getColor(2131100611);
    // SRC mode recolors all labels with the single color c.
    bar.setColorFilter(new PorterDuffColorFilter(c, PorterDuff.Mode.SRC));
    drawer.findViewById(R.id.legend).setBackground(bar);
  }

  @Override public void onShow() {
    loadData();
    // The data load is started even when the overlay does not exist yet; only the color map reload
    // is skipped.
    if (overlayHandler == null) return;
    try {
      overlayHandler.setColorMap(BitmapTextureHolder.loadFromAssets(requireContext(), "shader_scales/snow_scale.png"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public CachedFileLoader2 createRequest() {
    // There is no period choice here, so every load asks for the TOTAL period.
    return new SnowDataRequest(SnowDataRequest.SnowPeriod.TOTAL);
  }

  @Override
  public void onError(Exception e) {
    // && binds tighter than ||, so NoDataException always matches, while HttpStatusException
    // matches only with status 404.
    if (e instanceof SnowDataRequest.NoDataException || e instanceof HttpStatusException && ((HttpStatusException) e).statusCode == 404) {

      StyledDialog.dismiss(getView());
      AnimationHelper.removeError(getView());
      // Any earlier MessageDialog is removed before a new one is shown, so repeated errors leave
      // only one dialog.
      ErrorViewHelper.hide(MessageDialog.class, getView());
      ErrorViewHelper.show(getView(), new MessageDialog(getContext(), 2131887741));
      return;
    }

    super.onError(e);
  }

  @Override public void onDataReady(Object obj) {
    // pair.first must be a SnowImage and pair.second a Bitmap, or the casts throw.
    Pair pair = (Pair) obj;

    StyledDialog.dismiss(getView());

    BitmapTextureHolder holder = new BitmapTextureHolder((Bitmap) pair.second, true);
    if (overlayHandler != null) overlayHandler.setImages(holder, null);

    // Only the end date is shown, because the value is a total up to that time rather than a
    // range.
    String text = DateFormatter.formatDate(((SnowData.SnowImage) pair.first).getEnd());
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
    // Bottom padding is zero on tablets and a dimension resource on phones.
    renderer.setBoundsPaddingBottom(DeviceUtils.isTablet(getContext()) ? 0 : getResources().getDimensionPixelOffset(2131166075));
  }
}
