package ch.admin.meteoswiss.home.view;

import common.Result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import util.MathUtils;
import util.NewBadgeHelper;
import util.SingleClickListener;
import util.StringUtils;
import util.TapDelayTouchListener;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.alertswiss.model.AlertswissData;
import ch.admin.meteoswiss.shared.homescreen.Frame;
import ch.admin.meteoswiss.shared.homescreen.HomescreenInterface;
import ch.admin.meteoswiss.shared.homescreen.HomescreenInterfaceDelegate;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTile;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileSize;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileState;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;
import ch.admin.meteoswiss.view.OutlineFrameLayout;

import controls.TileDeleteButtonHelper;
import controls.TileSettingsButtonHelper;
import controls.TileSizeControlHelper;

import unnamed.HomescreenDatabaseHolder;
import unnamed.MetadataDatabaseProvider;

import animation.BackgroundColorAnimator;
import animation.ColorEvaluators;
import animation.TileHeightAnimation;
import animation.TileMoveAnimation;

import viewmodel.HomescreenData;

import tiles.AlertBannerController;
import tiles.AlertTileController;
import tiles.EditModeAnimator;
import tiles.FailureCountTileController;
import tiles.HomescreenDragController;
import tiles.ListTileController;
import tiles.TextTileController;
import tiles.TileController;
import tiles.TitleTileController;
import tiles.WarningTileController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Scrollable layout that shows the homescreen tiles and handles the edit mode.
 */
public class HomescreenLayout extends ScrollView implements TileController.ErrorListener {
    /**
     * Null until the first onSizeChanged calls initHomescreenInterface; reloadIfNeeded and
     * scrollToTile check for null, but most other methods dereference it directly and so expect
     * the view to have been sized first.
     */
    public HomescreenInterface homescreenInterface;
    /**
     * RelativeLayout built in the constructor and added as the scroll view's only child; every
     * tile view is placed in it with margins taken from its Frame, and its height is driven by
     * animateContainerHeight.
     */
    public ViewGroup tileContainer;
    // Use linked implementation to get a stable order
    public final Map<Long, TileController<?>> controllersById = new HashMap<>();
    /**
     * Holds controllers in the order addTile received them, which is the order of getTiles(), so
     * findControllerByType returns the first match in that order; addTile, removeTile and
     * reloadTiles keep this list and controllersById in step.
     */
    public final Collection<TileController<?>> controllers = new LinkedList<>();
    /**
     * Created together with the interface; dispatchTouchEvent, animateContainerHeight and
     * requestTileSelection call it without a null check.
     */
    public HomescreenDragController dragController;
    /**
     * Handed to every controller at creation and on refresh; it is started either in
     * onResumeLayout or, if resume came first, through pendingEditModeStart.
     */
    public EditModeAnimator editModeAnimator;
    public boolean editMode = false;
    public HomescreenData homescreenData;
    public TileSizeControlHelper selectedTileControls;
    /**
     * Long.MIN_VALUE means no tile is selected; this id is looked up in controllersById, where
     * MIN_VALUE finds nothing, so unselecting it does nothing.
     */
    public long selectedTileId = Long.MIN_VALUE;
    public EditModeListener editModeListener;
    public TileSelectListener tileSelectListener;
    public TileController.ErrorListener loadingErrorListener;
    public LifecycleOwner lifecycleOwner;
    /**
     * Attached only to selectable tiles in addTile; SingleClickListener wraps the click, and
     * handleTileClick decides what the tap means.
     */
    public final View.OnClickListener tileClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            handleTileClick(v);
        }
    };

    /**
     * Returns true when the long press is consumed. Outside edit mode it enters edit mode with the
     * pressed tile preselected; inside edit mode it asks for selection only for a tile that is not
     * in the store, is not the add-favorite tile and is not already selected, and otherwise
     * returns false so the press is left unhandled.
     */
    public final boolean onTileLongClick(View v) {
        // findControllerByView throws if the view belongs to no controller, so this listener must
        // only sit on views created by addTile.
        final HomescreenTile tile = findControllerByView(v).getTile();

        if (!isEditMode()) {
            setEditMode(true, true, tile.getTileId());
            return true;
        } else if (tile.getState() != HomescreenTileState.STORE && tile.getType() != HomescreenTileType.PLZ_FAVORITE_ADD && tile.getTileId() != selectedTileId) {
            requestTileSelection(v);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passed to TapDelayTouchListener in addTile, whose long-press delay is 300 ms in edit mode
     * and 1000 ms otherwise.
     */
    public final View.OnLongClickListener tileLongClickListener = v -> onTileLongClick(v);

    /**
     * Calls removeTileFromHomescreen without an id, so the interface acts on its own current
     * selection; the actual removal returns through the deleteTile delegate callback.
     */
    public final View.OnClickListener removeClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            homescreenInterface.removeTileFromHomescreen();
        }
    };
    /**
     * Asks the interface to resize the selected tile; the new size comes back through resizedTile,
     * which animates the tile and updates the size control.
     */
    public final View.OnClickListener resizeClickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            homescreenInterface.resizeTile(selectedTileId);
        }
    };
    /**
     * Holds a container height that arrived while a drag was running; -1 means nothing is pending,
     * and dispatchTouchEvent replays it on ACTION_UP or ACTION_CANCEL.
     */
    public int pendingContainerHeight = -1;
    /**
     * Pair of (delay in milliseconds, tile id) stored when scrollToTile runs before the interface
     * exists; reloadTiles replays it once tile views are present and then clears it.
     */
    public Pair<Integer, Long> pendingScroll;
    /**
     * Set by onResumeLayout when the animator does not exist yet and consumed in
     * initHomescreenInterface; onPauseLayout clears it so a pause before initialization does not
     * start the animator later.
     */
    public boolean pendingEditModeStart = false;
    /**
     * Collects retry callbacks from tiles that failed to load; pendingActionsRunner drains all of
     * them at once.
     */
    public final Queue<Runnable> pendingActions = new LinkedList<>();
    public final Runnable pendingActionsRunner = () -> runPendingActions();
    /**
     * Set by the deleteTile callback before it notifies listeners, so refreshListener ignores the
     * change caused by this layout's own delete; removeTile clears it once the delayed removal has
     * run.
     */
    public boolean tileDeletePending = false;
    /**
     * Makes deleteInactiveFavorites run only on the first reloadTiles of this instance, not on
     * every reload.
     */
    public boolean inactiveFavoritesDeleted = false;
    /**
     * Set when a GPS tile's settings change; reloadIfNeeded acts on it and reloadTiles resets it.
     */
    public boolean needsReload = false;
    /**
     * Registered only between onResumeLayout and onPauseLayout, so changes made elsewhere while
     * paused are caught by the reloadIfNeeded call on resume.
     */
    public final TileUpdateListener refreshListener = new TileUpdateListener() {
        @Override
        public void onTileChanged(HomescreenTileType type, long tileId) {
            // Ignore the event when the user selected to delete a tile.
            if (tileDeletePending) {
                return;
            }

            // Rebuilds every tile only if the database was invalidated or needsReload is set, and
            // only once the interface exists.
            reloadIfNeeded();
        }
    };
    /**
     * Registered in initHomescreenInterface rather than on resume, so it keeps receiving settings
     * changes while the layout is paused; each branch refreshes as few tiles as the tile type
     * allows.
     */
    public final TileUpdateListener settingsListener = new TileUpdateListener() {
        @Override
        public void onTileChanged(HomescreenTileType type, long tileId) {
            new StringBuilder().append("tileSettingsUpdateListener: tileType=").append(type.name()).append("; tileId=").append(tileId);

            if (type == HomescreenTileType.TEXT_FORECAST || type == HomescreenTileType.BLOG) {
                // Refresh all tiles of the given type.

                for (HomescreenTile tile : getTiles()) {
                    // Every tile of a text-forecast or blog type is refreshed, not just the one
                    // whose id was passed, and the controller keeps its current tile object.
                    if (tile.getType() == type) {
                        findTileController(tile.getTileId()).refresh(editModeAnimator);
                    }
                }
            } else if (type == HomescreenTileType.GPS) {
                // Reload all tiles on the next check
                needsReload = true;
            } else if (tileId > 0) {
                // For all other cases, we only want to refresh the tile that changed.

                for (HomescreenTile tile : getTiles()) {
                    // Only the tile with both matching id and type is updated; its fresh
                    // HomescreenTile from the interface is pushed into the controller before
                    // refresh so the controller renders the new settings, and the loop stops at
                    // the first match. A non-positive id with any other type changes nothing here.
                    if (tile.getTileId() == tileId && tile.getType() == type) {
                        TileController<?> controller = findTileController(tileId);

                        if (controller != null) {
                            controller.setTile(tile);
                            controller.refresh(editModeAnimator);
                            new StringBuilder().append(type.name()).append(": ").append(tile.getSettings().toString());
                        }
                        break;
                    }
                }
            }

            // Posting defers the view-model refresh until after this listener call returns, so it
            // runs after the tile refresh above.
            if (type == HomescreenTileType.PLZ_FAVORITE) {
                // Refresh the homescreen data after this update has been handled.
                HomescreenLayout.this.post(() -> refreshData());
            }
        }

        // Runs on the UI thread through the post above.
        private void refreshData() {
            homescreenData.refresh();
        }

    };

    /**
     * Delegates to the three-argument constructor with no default style attribute.
     */
    public HomescreenLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setFillViewport makes the scroll view stretch its child to at least the viewport height, and
     * the tile container exists from construction on, before the interface does.
     */
    public HomescreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        createTileContainer();
    }

    /**
     * The observer pushes each new alert result to the alert controllers that exist at that
     * moment; reloadTiles later re-applies the latest value to newly built controllers.
     */
    public void bind(HomescreenData viewModel, LifecycleOwner lifecycleOwner) {
        homescreenData = viewModel;
        this.lifecycleOwner = lifecycleOwner;

        homescreenData.getAlertData().observe(lifecycleOwner, result -> updateAlertData(result));
    }

    /**
     * Reloading comes first so controllers are rebuilt before they are resumed; if the animator
     * does not exist yet, the controllers are not resumed here and the animator starts later in
     * initHomescreenInterface.
     */
    public void onResumeLayout() {
        reloadIfNeeded();

        if (editModeAnimator != null) {
            editModeAnimator.start();

            for (TileController tileManager : controllers) {
                tileManager.resume();
            }
        } else {
            // The editModeAnimator is created when the HomescreenInterface is initialized in onSizeChanged().
            // The animations are started there.
            pendingEditModeStart = true;
        }

        TileUpdateListener.addListener(refreshListener);
    }

    /**
     * Unregisters the refresh listener and stops the animator; the settings listener stays
     * registered.
     */
    public void onPauseLayout() {
        TileUpdateListener.removeListener(refreshListener);

        pendingEditModeStart = false;

        if (editModeAnimator != null) {
            editModeAnimator.stop();
        }
    }

    /**
     * Polls until the queue is empty, so an action that queues another retry while running is also
     * executed in the same pass.
     */
    private void runPendingActions() {
        for (Runnable action = pendingActions.poll(); action != null; action = pendingActions.poll()) {
            action.run();
        }
    }


    //region Methods & Utils
    //////////////

    private void updateOutlineColor(ValueAnimator valueAnimator) {
        // Every controller that has an outline is cast to OutlineFrameLayout, so tile views with
        // outlines must be of that type.
        for (TileController controller : controllers) {
            if (!controller.hasNoOutline()) {
                OutlineFrameLayout view = (OutlineFrameLayout) controller.getView();
                view.setOutlineColor((int) valueAnimator.getAnimatedValue());
            }
        }
    }

    /**
     * Walks the ContextWrapper chain until it finds a FragmentActivity and returns null if the
     * chain ends without one.
     */
    private FragmentActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows the selection controls on the tile. The controller must exist because it is
     * dereferenced at once, while a missing view just skips everything. bringToFront makes the
     * tile draw above its siblings in the container, and the size, settings and delete controls
     * all receive the same elevation read from an integer resource.
     */
    private void setTileViewSelected(long tileId) {
        final TileController controller = findTileController(tileId);
        View tileView = controller.getView();

        if (tileView != null) {
            tileView.setSelected(true);

            tileView.bringToFront();

            // Make the buttons appear above everything
            int springElevation = getResources().getInteger(2131427355);

            // The returned helper is kept in selectedTileControls so resizedTile can later animate
            // its size state.
            selectedTileControls = TileSizeControlHelper.show(tileView);
            selectedTileControls.setElevation(springElevation);
            selectedTileControls.setTileSizeState(findTileController(tileId).getTile().getSizeType());
            selectedTileControls.setOnClickListener(resizeClickListener);

            // The settings button appears only for controllers that report settings; its dialog is
            // shown through the activity's fragment manager with the tag "config" and is skipped
            // when no FragmentActivity is found.
            if (controller.hasSettings()) {
                View settingsButton = TileSettingsButtonHelper.show(tileView);
                settingsButton.setElevation(springElevation);
                settingsButton.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View s) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            controller.getSettingsDialog().show(activity.getSupportFragmentManager(), "config");
                        }
                    }
                });
            }

            View deleteButton = TileDeleteButtonHelper.show(tileView);
            deleteButton.setElevation(springElevation);
            deleteButton.setOnClickListener(removeClickListener);
        }
    }

    /**
     * Reverses setTileViewSelected by hiding all three controls; an unknown or MIN_VALUE id yields
     * no view and does nothing.
     */
    private void setTileViewUnselected(long tileId) {
        View tileView = findTileView(tileId);
        if (tileView != null) {
            tileView.setSelected(false);
            TileSizeControlHelper.hide(tileView);
            TileSettingsButtonHelper.hide(tileView);
            TileDeleteButtonHelper.hide(tileView);
        }
    }

    //endregion Methods & Utils


    /**
     * Create a ViewGroup where we add all the widgets to.
     */
    public final void createTileContainer() {
        // clipChildren is off so scaled or translated tiles and their controls can draw outside
        // their own bounds.
        tileContainer = new RelativeLayout(getContext());
        tileContainer.setClipChildren(false);

        // Full width with wrapped height; animateContainerHeight later sets an explicit height
        // from the interface's content size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        addView(tileContainer, params);
        // Posting the layout request makes it run after the container has been attached to this
        // view.
        post(() -> requestContainerLayout());
    }


    //region Initialization & Reload
    /////////////////////////////


    /**
     * Initialize the HomescreenInterface with a delegate, the database and the edit mode dimensions.
     */
    public final void initHomescreenInterface() {
        // getDimension returns pixels, so the interface receives the margin and spacing already
        // scaled, along with the display density to convert its own values.
        double editEdgeMargin = getResources().getDimension(R.dimen.homescreen_editmode_edge_margin);
        double editSectionSpacing = getResources().getDimension(R.dimen.homescreen_editmode_section_spacing);

        // The interface receives !editMode, so an edit mode restored earlier by
        // onRestoreInstanceState affects how it starts.
        homescreenInterface = HomescreenInterface.getInstance(
                createInterfaceDelegate(),
                HomescreenDatabaseHolder.getInstance(getContext()),
                MetadataDatabaseProvider.get(getContext()),
                editEdgeMargin, editSectionSpacing,
                !editMode,
                getResources().getDisplayMetrics().density,
                getContext().getString(R.string.lang_param)
        );

        // Gives the drag controller a way to find the currently selected tile's view, which is
        // null when nothing is selected.
        dragController = new HomescreenDragController(homescreenInterface, getContext()) {
            @Override
            public View getSelectedTileView() {
                return findTileView(selectedTileId);
            }
        };
        // Starts at once only if onResumeLayout already ran and left pendingEditModeStart set.
        editModeAnimator = new EditModeAnimator(getContext());
        if (pendingEditModeStart) {
            editModeAnimator.start();
            pendingEditModeStart = false;
        }

        TileUpdateListener.addListener(settingsListener);
    }

    private void requestContainerLayout() {
        tileContainer.requestLayout();
    }

    /**
     * Check whether the database or the widgets need to be reloaded.
     * This happens when the database has been updated, or when the tiles were changed through
     * another activity.
     */
    public final void reloadIfNeeded() {
        // Asks the database holder whether it was changed on disk since the last check.
        boolean databaseUpdatedOnDisk = HomescreenDatabaseHolder.getInstance(getContext()).invalidated();

        // We have to re-load all the widgets if the homescreen interface has been initialized
        if ((databaseUpdatedOnDisk | needsReload) && homescreenInterface != null) {
            reloadTiles();
        }
    }

    /**
     * Returns null for an id that has no controller.
     */
    public final TileController<?> findTileController(long tileId) {
        return controllersById.get(tileId);
    }

    /**
     * Returns the first controller of the class in display order and throws when none exists;
     * updateFailureTileVisibility depends on this for the title, text, warning, list and
     * failure-count controllers.
     */
    public final <T extends TileController<?>> T findControllerByType(Class<T> cls) {
        for (TileController<?> controller : controllers) {
            if (cls.isInstance(controller)) {
                //noinspection unchecked
                return (T) controller;
            }
        }
        throw new IllegalStateException("Trying to get nonexistent controller for type " + cls.getSimpleName() + ", forgot to add in TileController.createTileControllerForType()?");
    }


    /**
     * Matches by object identity against each controller's view, so only views created by addTile
     * are found; any other view throws.
     */
    public final TileController<?> findControllerByView(View v) {
        for (TileController<?> controller : controllers) {
            if (controller.getView() == v) {
                return controller;
            }
        }
        throw new IllegalStateException("Trying to get nonexistent controller for View");
    }

    /**
     * Unlike findControllerByType this returns every match and an empty list instead of throwing
     * when there is none.
     */
    public final <T extends TileController<?>> Collection<T> findControllersByType(Class<T> cls) {
        ArrayList<T> tiles = new ArrayList<>();

        for (TileController<?> controller : controllers) {
            if (cls.isInstance(controller)) {
                //noinspection unchecked
                tiles.add((T) controller);
            }
        }

        return tiles;
    }

    /**
     * Null-safe wrapper: returns null when no controller exists for the id.
     */
    public final View findTileView(long tileId) {
        TileController<?> controller = findTileController(tileId);
        return controller == null ? null : controller.getView();
    }

    /**
     * Measures each optional tile for the current tile width and lets the interface show the tiles
     * with a positive height and hide the rest.
     */
    public void updateFailureTileVisibility() {
        if (controllers.isEmpty()) {
            // no tiles loaded yet, nothing to update
            return;
        }
        // In landscape the tiles sit in two columns, so the width is halved; for example a 1200 px
        // wide view measures tiles at 600 px.
        int tileWidth = getWidth();

        if (isLandscapeWidth(tileWidth)) {
            // in landscape mode our tile width is only half the screen
            tileWidth /= 2;
        }

        // show or hide the different failure tiles depending on data and alert existance
        int titleHeight = 0;
        // Text is measured only when present; an empty title leaves the height at 0, which the
        // interface receives as hidden.
        String title = homescreenData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleHeight = findControllerByType(TitleTileController.class).measureHeight(title, tileWidth);
        }
        int textHeight = 0;
        String text = homescreenData.getText();
        if (!TextUtils.isEmpty(text)) {
            textHeight = findControllerByType(TextTileController.class).measureHeight(text, tileWidth);
        }
        int warningHeight = 0;
        boolean warning = homescreenData.hasWarning();
        if (warning) {
            warningHeight = findControllerByType(WarningTileController.class).measureHeight(tileWidth);
        }
        int listHeight = 0;
        boolean list = homescreenData.hasList();
        if (list) {
            listHeight = findControllerByType(ListTileController.class).measureHeight(homescreenData.getList().getValue(), tileWidth);
        }

        // The failure count is recomputed before it is read so the interface gets the current
        // value.
        FailureCountTileController failureController = findControllerByType(FailureCountTileController.class);
        failureController.updateFailureCount();
        int failureTiles = failureController.getFailureCount();

        homescreenInterface.showOrHideFailureTiles(titleHeight > 0, titleHeight, textHeight > 0, textHeight, warningHeight > 0, warningHeight, listHeight > 0, listHeight, failureTiles);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Title and text tiles are excluded from selection; addTile also gives them no click or touch
     * listeners.
     */
    public final boolean isSelectableTile(HomescreenTile tile) {
        return tile.getType() != HomescreenTileType.TITLE && tile.getType() != HomescreenTileType.TEXT;
    }

    /**
     * The comparison is in pixels, since getDimension returns a pixel value.
     */
    public boolean isLandscapeWidth(int tileWidth) {
        return tileWidth >= getResources().getDimension(R.dimen.homescreen_minwidth_for_landscape);
    }

    /**
     * Rebuilds every tile from the interface's current list. Controllers are destroyed before the
     * lists and views are cleared so each gets to release its resources.
     */
    public final void reloadTiles() {
        // Remove the existing tiles and add the new ones.
        for (TileController controller : controllers) {
            controller.destroy();
        }
        controllers.clear();
        controllersById.clear();
        tileContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<HomescreenTile> tiles = getTiles();

        for (HomescreenTile tile : tiles) {
            addTile(inflater, tile);
        }

        // Deletes inactive favorites only on the first reload.
        if (!inactiveFavoritesDeleted) {
            homescreenInterface.deleteInactiveFavorites();
            inactiveFavoritesDeleted = true;
        }

        // Finish pending widgets reload actions
        if (pendingScroll != null) {
            // Replayed here because scrollToTile needs tile views, which exist only after the adds
            // above.
            scrollToTile(pendingScroll.first, pendingScroll.second);
            pendingScroll = null;
        }

        // Any pending reload is now satisfied; the newly created alert controllers then receive
        // the latest alert value.
        needsReload = false;
        if (homescreenData != null) {
            //noinspection ConstantConditions
            updateAlertData(homescreenData.getAlertData().getValue());
        }
    }

    /**
     * A success passes its data on and a failure passes null so alert tiles show no alerts; any
     * other result, including null, leaves the controllers as they are.
     */
    public final void updateAlertData(Result<AlertswissData> data) {
        final AlertswissData dataValue;
        if (data instanceof Result.Success) {
            dataValue = ((Result.Success<AlertswissData>) data).getData();
        } else if (data instanceof Result.Failure) {
            dataValue = null;
        } else {
            return;
        }

        for (AlertTileController controller : findControllersByType(AlertTileController.class)) {
            controller.setAlertData(dataValue);
        }
        for (AlertBannerController controller : findControllersByType(AlertBannerController.class)) {
            controller.setAlertData(dataValue);
        }
    }


    /**
     * Create the delegate for the HomescreenInterface.
     * Most of the delegate functions are intended to interact with the widgets, call the appropriate methods on subview to apply animations.
     * Others (like setContentSize) are responsible for determining the size of the scroll view, animating the scrolling
     */
    public final HomescreenInterfaceDelegate createInterfaceDelegate() {
        // Each callback receives times in seconds and converts them to milliseconds for Android
        // animations.
        return new HomescreenInterfaceDelegate() {
            @Override
            public void animateScrollViewOffset(double offset, double duration) {
                new StringBuilder().append("offset:").append(offset).append(" | duration:").append(duration);
                // Animates the scrollY property through setScrollY; a duration of 0.3 s becomes
                // 300 ms.
                ObjectAnimator.ofInt(HomescreenLayout.this, "scrollY", getScrollY(), (int) offset).setDuration((long) (duration * 1000.0)).start();
            }

            @Override
            public void animateTile(long id, Frame frame, double duration, double after, boolean timed) {
                // Animate the tile from its current position to the Frame parameter
                View tileView = findTileView(id);

                // Frame coordinates are converted to left and top offsets plus a right offset
                // measured from this view's width; for a 1080 px view, a frame at x 540 with width
                // 540 gets a right offset of 0.
                int newX = (int) frame.getX();
                int newY = (int) frame.getY();
                int newXEnd = getWidth() - (int) (frame.getX() + frame.getWidth());
                int newHeight = (int) frame.getHeight();

                Animation anim = new TileMoveAnimation(tileView, newX, newY, newXEnd, newHeight);

                new StringBuilder().append("id:").append(id).append(" | frame:").append(frame.toString()).append(" | duration:").append(duration).append(" | isTransition:").append(Boolean.toString(timed));

                anim.setDuration((long) (duration * 1000));
                tileView.startAnimation(anim);
            }

            @Override
            public void changeTileState(long id, HomescreenTileState state, double duration) {
                // The controller must exist because it is dereferenced at once; an unchanged state
                // returns early without touching the view.
                final TileController<?> controller = findTileController(id);

                HomescreenTileState previousState = controller.getTile().getState();
                if (previousState == state) {
                    // State unchanged, nothing to animate
                    return;
                }

                new StringBuilder().append("id:").append(id).append(" | state:").append(state.name()).append(" | duration:").append(duration);
                // Showing a hidden tile or moving a tile into or out of the store resizes it to its size type.
                controller.setState(state);
                final View tileView = findTileView(id);
                long duration1 = (long) (duration * 1000);
                // A tile is resized to its own size type when it leaves HIDDEN, leaves STORE for
                // anything but HIDDEN, or enters STORE from anything but HIDDEN; other changes
                // keep its current size.
                if (previousState == HomescreenTileState.HIDDEN) {
                    controller.animateToSize(controller.getTile().getSizeType(), 125, duration1);
                } else if ((previousState == HomescreenTileState.STORE && state != HomescreenTileState.HIDDEN) || (state == HomescreenTileState.STORE && previousState != HomescreenTileState.HIDDEN)) {
                    controller.animateToSize(controller.getTile().getSizeType(), 125, duration1);
                }

                // A selected tile that moves to any other state loses its controls and the
                // selection id.
                if (id == selectedTileId && state != HomescreenTileState.SELECTED) {
                    updateSelection(null);
                }

                if (state != HomescreenTileState.HIDDEN) {
                    // A hidden tile should not be made visible before the animation ends.
                    tileView.setVisibility(View.VISIBLE);
                }
                if (state == HomescreenTileState.DESELECTED) {
                    // we use an animation instead of setting the alpha directly, because we might have to set this alpha in between an animation
                    tileView.animate().alpha(0.6f).setDuration(duration1).setStartDelay(0).setListener(null);
                } else if (state == HomescreenTileState.HIDDEN) {
                    // ViewPropertyAnimator reuses the last listener, so the other branches set
                    // null to stop this hide listener from firing after a later alpha animation.
                    tileView.animate().alpha(0f).setDuration(duration1).setStartDelay(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // state might have changed again while animating
                            if (controller.getTile().getState() == HomescreenTileState.HIDDEN) {
                                tileView.setVisibility(View.GONE);
                                controller.onHidden();
                            }
                        }
                    });
                } else {
                    tileView.animate().alpha(1f).setDuration(duration1).setStartDelay(0).setListener(null);
                }
            }

            @Override
            public void deleteTile(long id, double after) {
                // Delete the tile with the given ID after the given number of seconds.
                postDelayed(() -> removeTileDelayed(id), (long) (after * 1000));
                HomescreenTile tile = findTileController(id).getTile();
                tileDeletePending = true;
                TileUpdateListener.notifyTileTypeChanged(tile.getType());
            }

            @Override
            public void deletedFavorites(ArrayList<String> favorites) {
                // One name uses the singular text. Otherwise the entries from index 0 up to size
                // minus one are joined with ", " for {FAVORITE_LIST}, and the last entry fills
                // {LAST_FAVORITE}, for example "A, B" and "C".
                String message;
                if (favorites.size() == 1) {
                    message = getResources().getString(R.string.favorite_removed_homescreen_singular).replace("{FAVORITE}", favorites.get(0));
                } else {
                    String bulkFavorites = StringUtils.join(favorites, ", ", 0, favorites.size() - 1);
                    message = getResources().getString(R.string.favorite_removed_homescreen_plural).replace("{FAVORITE_LIST}", bulkFavorites).replace("{LAST_FAVORITE}", favorites.get(favorites.size() - 1));
                }
                new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(android.R.string.ok, (dialog, whichButton) -> dismissDialog(dialog, whichButton)).show();

            }

            private void removeTileDelayed(long id) {
                removeTile(id);
            }

            private void noMoveCallbackDelayed() {
                homescreenInterface.noMoveCallback();
            }

            // Calls noMoveCallback on the interface after the given number of seconds.
            @Override
            public void dispatchNoMoveCallback(double after) {
                // Notify the interface after the given number of seconds.
                postDelayed(() -> noMoveCallbackDelayed(), (long) (after * 1000));
            }

            // Left is floored and the right edge and height are ceiled so fractional frames cover
            // whole pixels; x 10.4 with width 100.2 gives a left margin of 10 and a right edge of
            // 111. addTile uses the same rounding, so positions set here match the initial ones.
            @Override
            public void positionTile(long id, Frame frame) {
                // Place the tile at the given Frame without animation
                View tileView = findTileView(id);

                MarginLayoutParams layoutParams = (MarginLayoutParams) tileView.getLayoutParams();
                layoutParams.leftMargin = (int) Math.floor(frame.getX());
                layoutParams.topMargin = (int) Math.round(frame.getY());
                layoutParams.rightMargin = getWidth() - (int) Math.ceil(frame.getX() + frame.getWidth());
                layoutParams.height = (int) Math.ceil(frame.getHeight());

                tileView.setLayoutParams(layoutParams);
            }

            @Override
            public void resizedTile(long id, HomescreenTileSize homescreenTileSize, double after) {
                new StringBuilder().append("id:").append(id).append(" | homescreenTileSize:").append(homescreenTileSize.name()).append(" | after:").append(after);

                // The after argument is used as the length of the size animation;
                // selectedTileControls must already exist, so this expects the resize to start
                // from a selected tile's control.
                TileController<?> controller = findTileController(id);
                controller.animateToSize(homescreenTileSize, 125, (long) (after * 1000));

                selectedTileControls.animateTileSizeState(findTileController(id).getTile().getSizeType());
            }

            @Override
            public void scaleTile(long id, double scaleX, double scaleY, double duration, double triggerBounceAndFetchTimer, boolean cancelled) {
                // Scale the tile to the given size.
                View tileView = findTileView(id);
                // Skips the animation when the view already has the target scale, so repeated
                // calls do not restart it.
                if (tileView.getScaleX() != (float) scaleX || tileView.getScaleY() != (float) scaleY) {
                    new StringBuilder().append("id:").append(id).append(" | scaleX:").append(scaleX).append(" | scaleY:").append(scaleY).append(" | duration:").append(duration);
                    tileView.animate().scaleX((float) scaleX).scaleY((float) scaleY).setDuration((long) (duration * 1000)).setStartDelay(0);
                }
            }

            @Override
            public void selectedTile(long id) {
                // Tile has been selected, display the menu
                updateSelection(findTileController(id));
            }

            private void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

            // The content height is applied through the container height animation in
            // milliseconds.
            @Override
            public void setContentsize(double height, double duration) {
                // Animate the container to change its height
                new StringBuilder().append("height:").append((int) height);
                animateContainerHeight((int) height, (long) (duration * 1000));
            }

            @Override
            public void tileBoundsCallbackDispatch(double tileBoundsCallbackDispatch) {
            }
        };
    }

    /**
     * Homescreen tiles from the HomescreenInterface
     */
    public final List<HomescreenTile> getTiles() {
        // Reads the list from the interface, which must already be initialized.
        return homescreenInterface.tiles();
    }

    /**
     * Usage is recorded and the "new" badge hidden on every tap before the mode decides what the
     * tap does.
     */
    public final void handleTileClick(View tileView) {
        HomescreenTile tile = findControllerByView(tileView).getTile();
        HomescreenDatabaseHolder.getInstance(getContext()).usedTile(tile.getTileId());
        NewBadgeHelper.hide(tileView.findViewById(R.id.homescreen_tile_banner_new));

        if (!isEditMode()) {
            if (tileSelectListener != null) {
                tileSelectListener.onTileSelected(tile);
            }
        } else if (tile.getState() == HomescreenTileState.STORE) {
            homescreenInterface.addTileFromStore(tile.getTileId());
        } else if (tile.getType() == HomescreenTileType.PLZ_FAVORITE_ADD) {
            tileSelectListener.onTileSelected(tile);
        } else {
            requestTileSelection(tileView);
        }
    }

    /**
     * editMode is set first so isEditMode returns the new value in everything that follows,
     * including the listener call.
     */
    public final void setEditMode(boolean enabled, boolean animated, long selectedTileId) {
        editMode = enabled;

        int bgColorId = editMode ? R.color.homescreen_background_editmode : R.color.homescreen_background;
        int bgColor = ContextCompat.getColor(getContext(), bgColorId);

        // Only the animated path talks to the interface; the non-animated path used by
        // onRestoreInstanceState touches only the background, so it also works before the
        // interface exists, and it ignores the selected id.
        if (animated) {
            if (enabled) {
                homescreenInterface.transitionToEditMode(selectedTileId);
            } else {
                homescreenInterface.transitionToHomescreen();
            }

            // Entering edit mode fades tile outlines from the outline color to transparent and
            // leaving fades them back, both over 300 ms, matching the color addTile sets for new
            // tiles.
            int white = getResources().getColor(R.color.homescreen_tile_outline);
            int startColor = editMode ? white : 0;
            int endColor = editMode ? 0 : white;

            ValueAnimator colorAnimation = ValueAnimator.ofObject(ColorEvaluators.argbEvaluator(), startColor, endColor);
            colorAnimation.setDuration(300);
            colorAnimation.addUpdateListener(valueAnimator -> updateOutlineColor(valueAnimator));
            colorAnimation.setInterpolator(isEditMode() ? new AccelerateInterpolator() : new DecelerateInterpolator());
            colorAnimation.start();

            // Animate background color transition using ObjectAnimator
            ColorDrawable drawable = (ColorDrawable) getBackground();
            int previousColor = drawable.getColor();

            ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "backgroundColor", ColorEvaluators.argbEvaluator(), previousColor, bgColor);
            objectAnimator.setDuration(isEditMode() ? 150 : 300);
            objectAnimator.start();
        } else if (isEditMode()) {
            setBackgroundColor(bgColor);
        }

        if (editModeListener != null) {
            editModeListener.onEditModeChanged(isEditMode(), animated);
        }
    }

    /**
     * The controller must exist; it is removed from both lookups before being destroyed, and the
     * pending-delete flag is released.
     */
    public final void removeTile(long tileId) {
        TileController<?> controller = findTileController(tileId);
        controllers.remove(controller);
        controllersById.remove(tileId);
        controller.destroy();
        tileDeletePending = false;
    }

    /**
     * Animate the container height
     *
     * @param height   Specify the new container height
     * @param duration Animation duration in milliseconds
     */
    public final void animateContainerHeight(int height, long duration) {
        // Compares with the height already set in the layout params, so a repeated height is
        // ignored.
        if (tileContainer.getLayoutParams().height == height) {
            // Nothing has changed, don't bother animating
            return;
        }

        // While a drag is running only the latest height is kept, and dispatchTouchEvent applies
        // it when the touch ends.
        if (dragController.isDragging()) {
            // Avoid animating while scrolling + dragging
            pendingContainerHeight = height;
        } else {
            pendingContainerHeight = -1;

            // Create a new animation instance
            Animation anim = new TileHeightAnimation(tileContainer, tileContainer.getLayoutParams().width, height);
            // A duration of 0, as used when replaying a pending height, falls back to 300 ms.
            anim.setDuration(duration > 0 ? duration : 300);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());

            // Start animation
            tileContainer.clearAnimation();
            tileContainer.startAnimation(anim);
        }
    }

    /**
     * Returns false only when the given tile is already selected. A null or unselectable
     * controller clears the current selection and returns true even if nothing was selected.
     */
    public final boolean updateSelection(TileController<?> newControllerValue) {
        if (newControllerValue == null || !isSelectableTile(newControllerValue.getTile())) {
            setTileViewUnselected(selectedTileId);
            selectedTileId = Long.MIN_VALUE;
            return true;
        } else {
            long newSelectedTileId = newControllerValue.getTile().getTileId();
            if (newSelectedTileId != selectedTileId) {
                setTileViewUnselected(selectedTileId);
                selectedTileId = newSelectedTileId;
                new StringBuilder().append("id:").append(selectedTileId);
                setTileViewSelected(selectedTileId);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Selection is only requested here; the interface decides and calls back selectedTile, which
     * shows the controls.
     */
    public final void requestTileSelection(View tileView) {
        if (dragController.isDragging()) {
            // Dragging, ignore the selection
            return;
        }

        long tileId = findControllerByView(tileView).getTile().getTileId();
        findControllerByView(tileView).getTile().getType().name();
        homescreenInterface.selectTile(tileId);
    }

    /**
     * Resetting the id first makes updateSelection treat the tile as newly selected, so its
     * controls appear even when selectedTileId already held this id from saved state.
     */
    private void resetAndSelectTile(TileController<?> controllerValue) {
        selectedTileId = Long.MIN_VALUE;
        updateSelection(controllerValue);
    }

    /**
     * Create the controller and the view for a tile and add the view to the tile container.
     */
    public final void addTile(LayoutInflater inflater, HomescreenTile tile) {
        if (tile == null) {
            return;
        }

        new StringBuilder().append("add tile ").append(tile.toString());

        // Create the tile controller
        TileController<?> controller = TileController.createTileControllerForType(tile, editModeAnimator, homescreenData, inflater, tileContainer);

        controllers.add(controller);
        controller.setErrorListener(this);

        View tileView = controller.getView();
        controllersById.put(tile.getTileId(), controller);

        // Position the tile inside the container
        Frame frame = tile.getFrame();
        // Uses the same floor, round and ceil rounding as positionTile, with full width reduced by
        // the left and right margins.
        int height = (int) Math.ceil(frame.getHeight());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);

        layoutParams.leftMargin = (int) Math.floor(frame.getX());
        layoutParams.topMargin = (int) Math.round(frame.getY());
        layoutParams.rightMargin = getWidth() - (int) Math.ceil(frame.getX() + frame.getWidth());
        tileView.setScaleX((float) tile.getScaleX());
        tileView.setScaleY((float) tile.getScaleY());

        if (isSelectableTile(tile)) {
            // Title and text tiles get no click or touch listeners.
            tileView.setOnClickListener(tileClickListener);
            tileView.setOnTouchListener(new TapDelayTouchListener(getContext(), tileLongClickListener) {
                @Override
                public int getLongPressDelay() {
                    return isEditMode() ? 300 : 1000;
                }
            });
        }

        // A selected tile is selected after a post, once its view has been added; deselected tiles
        // start dimmed to 0.6 alpha and hidden tiles start gone and transparent, matching
        // changeTileState.
        switch (tile.getState()) {
            case SELECTED:
                // Select the tile once the layout has been posted
                post(() -> resetAndSelectTile(controller));
                break;
            case DESELECTED:
                tileView.setAlpha(0.6f);
                break;
            case HIDDEN:
                tileView.setVisibility(View.GONE);
                tileView.setAlpha(0f);
                break;
        }

        if (!controller.hasNoOutline()) {
            // Outline color is transparent in edit mode and the outline color otherwise, matching
            // the end values of the fade in setEditMode.
            int color = isEditMode() ? 0 : getResources().getColor(R.color.homescreen_tile_outline);
            ((OutlineFrameLayout) tileView).setOutlineColor(color);
        }

        tileContainer.addView(tileView, layoutParams);
    }


    //endregion Initialization & Reload


    //region Scrolling & Drawing
    ////////////////////////////

    /**
     * Scroll the home screen to the specified tile
     */
    public void scrollToTile(final int delay, final long tileId) {

        if (homescreenInterface == null) {
            this.pendingScroll = Pair.create(delay, tileId);
            return;
        }

        View viewToScrollTo = findTileView(tileId);
        if (viewToScrollTo == null) {
            for (TileController<?> controller : controllers) {
                View tileView = controller.getView();
                if (getScrollY() < tileView.getBottom() && tileView.getTop() < (getScrollY() + getHeight())) {
                    viewToScrollTo = tileView;
                    break;
                }
            }
        }

        // The target view is brought to the front so it draws above the tiles sliding in around
        // it.
        viewToScrollTo.bringToFront();

        final float targetViewPosition = viewToScrollTo.getY();
        final float density = getResources().getDisplayMetrics().density;
        final DecelerateInterpolator interpolator = new DecelerateInterpolator();

        for (TileController<?> controller : controllers) {
            boolean manualOffsetSelectHomescreenTile = controller.getTile().getTileId() == tileId;
            View tileView = controller.getView();
            boolean isTileInViewport = tileView.getBottom() >= getScrollY() && getScrollY() + getHeight() >= tileView.getTop();
            if (isTileInViewport) {
                // Tiles further away from the target tile get a shorter slide-in duration.
                final float deltaY = Math.abs((tileView.getY() - targetViewPosition) / density);
                final float fraction = deltaY / 1333.0f;
                long durationOffset = (long) (fraction * delay);

                if (manualOffsetSelectHomescreenTile) {
                    durationOffset += delay / 2;    // The target tile slides in for at most half the duration
                }

                // Fraction for the delay is defined as (Duration - Offset) / Duration
                final int translationDelay = MathUtils.clamp(0, (int) (delay - durationOffset), delay);

                final float xOffset = -getWidth() * translationDelay / (float) delay;
                tileView.setTranslationX(xOffset);
                tileView.animate()
                        .translationX(0)
                        .setDuration(translationDelay)
                        .setStartDelay(0)
                        .setInterpolator(interpolator)
                        .setListener(null);
            } else {
                // Off-screen tiles are reset to no translation instead of animating.
                tileView.setTranslationX(0);
            }
        }

        int highlightColorId = editMode ? R.color.homescreen_background_editmode : R.color.homescreen_background;
        int highlightColor = ContextCompat.getColor(getContext(), highlightColorId);

        // Schedule the background color to animate after the widgets animations are been queued.
        ObjectAnimator objectAnimator = BackgroundColorAnimator.create(HomescreenLayout.this, ((ColorDrawable) getBackground()).getColor(), highlightColor);
        // Integer arithmetic: a delay of 600 starts the background fade after 400 ms and runs it
        // for 200 ms.
        objectAnimator.setStartDelay(delay / 3 * 2); // Delay 2/3 of the duration
        objectAnimator.setDuration(delay / 3);
        objectAnimator.start();
    }

    /**
     * The interface gets the new size before reloadTiles so the rebuilt tiles use frames for the
     * new width; changes in height alone do not rebuild.
     */
    public final void onFrameChanged(int w, int h, int oldw, int oldh) {
        // Call frameChange on the homescreenInterface
        boolean isLandscape = isLandscapeWidth(w);

        // Pass the HomescreenInterface the new frame size.
        homescreenInterface.frameChange(w, h, isLandscape);

        // We have to re-load the tiles when sizes change
        if (oldw != w) {
            reloadTiles();
        }
    }

    /**
     * The retry is queued, and the listener receives the shared runner, so one retry from the user
     * reruns every queued failed load; without a listener the retries stay queued.
     */
    @Override
    public void onLoadingError(Exception error, Runnable retry) {
        pendingActions.add(retry);
        if (loadingErrorListener != null) {
            loadingErrorListener.onLoadingError(error, pendingActionsRunner);
        }
    }

    /**
     * Always animates and passes -1 as the selected tile.
     */
    public void toggleEditMode() {
        setEditMode(!editMode, true, -1);
    }

    //endregion Scrolling & Drawing


    //region State Saving & Interface
    /////////////////////////////


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restores the edit flag without animation; states of any other class go straight to the
        // superclass.
        if (!(state instanceof HomescreenSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        HomescreenSavedState savedState = (HomescreenSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        setEditMode(savedState.editMode, false, savedState.selectedTileId);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Saves the edit flag and selected tile id on top of the scroll view's own state.
        HomescreenSavedState state = new HomescreenSavedState(super.onSaveInstanceState());
        state.editMode = this.editMode;
        state.selectedTileId = this.selectedTileId;
        return state;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The scroll offset reaches the interface only in edit mode.
        if (isEditMode()) {
            homescreenInterface.userScrolledTo(t);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The interface is created on the first size change, before any frame is passed on; zero
        // sizes are skipped so the interface never receives an empty frame.
        super.onSizeChanged(w, h, oldw, oldh);

        if (homescreenInterface == null) {
            initHomescreenInterface();
        }

        if (w != 0 && h != 0) {
            new StringBuilder().append("w:").append(w).append(" h:").append(h).append(" ow:").append(oldw).append(" oh:").append(oldh);
            onFrameChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Duplicate touch events so we can convert from view-position to content-position.
        // Content-position is what our animations and layout classes use, and without this
        // conversion drawing and position lookups will fail when the scroll position is
        // not zero.

        if (!isEditMode()) {
            return super.dispatchTouchEvent(event);
        } else if (event.getPointerCount() > 1) {
            // Ignore multiple contacts: the animations would break
            return true;
        }

        // The copy's y is shifted by the scroll offset, so the drag controller works in content
        // coordinates while the scroll view still gets the original event; the copy is recycled at
        // the end.
        MotionEvent contentEvent = MotionEvent.obtain(event);
        contentEvent.offsetLocation(0 , getScrollY());

        int action = event.getActionMasked();
        switch (action) {
            // DOWN reaches both receivers so the drag controller and the tile touch listeners see
            // the start of the gesture.
            case MotionEvent.ACTION_DOWN:
                dragController.handleTouchEvent(contentEvent);
                super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move handled by the drag controller is not passed on, so the view does not
                // scroll or press tiles while a tile is dragged.
                if (!dragController.handleTouchEvent(contentEvent)) {
                    super.dispatchTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragController.handleTouchEvent(contentEvent);
                super.dispatchTouchEvent(event);

                // A height that arrived during the drag is applied now that the touch has ended.
                if (pendingContainerHeight >= 0) {
                    animateContainerHeight(pendingContainerHeight, 0);
                }
                break;
        }

        contentEvent.recycle();
        // In edit mode every event is reported as handled.
        return true;
    }

    //endregion State Saving & Interface


    //region Event Handling
    ///////////////////////

    public void setOnEditModeChangedListener(EditModeListener callback) {
        editModeListener = callback;
    }

    public void setOnLoadingErrorListener(TileController.ErrorListener callback) {
        loadingErrorListener = callback;
    }

    /**
     * This listener receives normal taps and, in edit mode, taps on the add-favorite tile.
     */
    public void setOnTileClickListener(TileSelectListener callback) {
        tileSelectListener = callback;
    }

    public interface EditModeListener {

        /**
         * Triggered when the edit mode changes for the HomescreenLayout. This method is useful if a parent view needs
         * to be notified when the edit mode changed.
         *
         * @param edit  Whether the HomescreenLayout is now in edit mode.
         * @param anim  animated Whether the change has been animated.
         */
        void onEditModeChanged(boolean edit, boolean anim);
    }


    //endregion Event Handling




    public interface TileSelectListener {
        /**
         * Triggered when the user taps a tile outside of edit mode, or the tile to add a favorite in edit mode.
         *
         * @param tile The {@link HomescreenTile HomescreenTile} instance
         */
        void onTileSelected(HomescreenTile tile);
    }


    /**
     * Object to save and restore the state of the HomescreenLayout instance.
     */
    public static class HomescreenSavedState extends BaseSavedState {
        /**
         * Parcelable requires this to rebuild the saved state from a Parcel.
         */
        public static final Creator<HomescreenSavedState> CREATOR = new Creator<HomescreenSavedState>() {
            @Override
            public HomescreenSavedState createFromParcel(Parcel parcel) {
                return new HomescreenSavedState(parcel);
            }

            @Override
            public HomescreenSavedState[] newArray(int i) {
                return new HomescreenSavedState[i];
            }
        };
        public boolean editMode;
        public long selectedTileId;

        public HomescreenSavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * The fields are read in the same order writeToParcel writes them: an int for the flag,
         * then a long for the id.
         */
        public HomescreenSavedState(Parcel source) {
            super(source);
            this.editMode = source.readInt() != 0;
            this.selectedTileId = source.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The boolean is stored as 1 or 0, and any non-zero value reads back as true.
            dest.writeInt(this.editMode ? 1 : 0);
            dest.writeLong(selectedTileId);
        }
    }
}
