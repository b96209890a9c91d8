/*
 * Edits push-notification settings for one postal-code favourite tile and is shown wrapped in a
 * dialog. onSetupViews reads the tile's stored JSON entries from the homescreen database, adds a
 * default entry for each missing warn type and builds one row per warn type, with a level seek bar
 * and an outlook checkbox. Each row's listener writes straight into the shared subscription
 * entries array, while a combined seek bar and checkbox mirror or drive all rows. save writes the
 * entries back as JSON and starts a subscription update, and oldLevels/oldOutlooks snapshot the
 * saved state so onBackPressed can detect unsaved edits.
 */
package ch.admin.meteoswiss;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.home.view.TileUpdateListener;
import ch.admin.meteoswiss.net.model.PlzPushSubscription;
import ch.admin.meteoswiss.push.GpsPushRegistrar;
import ch.admin.meteoswiss.shared.general.PushConfigEntry;
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.homescreen.HomescreenSettingsKeys;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;
import ch.admin.meteoswiss.view.SelectionSeekBar;

import com.google.gson.Gson;

import f7.ErrorDialogs;

import unnamed.HomescreenDatabaseHolder;

import unnamed.FragmentDialogs;
import unnamed.StyledDialog;

import q9.AccessGate;

import s5.StateHelper;

public class PushConfigFragment extends Fragment {

    /**
     * Row order of the warn types; each value is also used directly as an index into the 12-slot
     * per-type arrays and into the icon and title resource arrays.
     */
    public static final int[] WARN_TYPES = {0, 1, 2, 3, 4, 7, 5, 8, 10, 11};

    public String name;
    public PlzPushSubscription subscription;
    public int plz;
    public SelectionSeekBar allSeekBar;
    public TextView levelText;
    public SelectionSeekBar[] levelSeekBars;
    public CheckBox outlookAllBox;
    public CheckBox[] outlookBoxes;

    public CompoundButton.OnCheckedChangeListener outlookAllListener;
    /**
     * The gate gets onGateChanged and dismiss as its callbacks; save calls request on it when
     * access is missing.
     */
    public final AccessGate gate = StateHelper.create(this, this::onGateChanged, this::dismiss);

    /**
     * Retries the save that asked for access once access is reported as granted.
     */
    private void onGateChanged(Boolean hasAccess) {
        if (hasAccess) {
            save();
        }
    }

    private void dismiss() {
        FragmentDialogs.close(this);
    }

    private void onSaveClicked(View v) {
        save();
    }

    private void onDisableClicked(View v) {
        // Moves every row to its own maximum item, which onLevelChanged shows as no warnings.
        for (int warnType : WARN_TYPES) {
            SelectionSeekBar seekBar = levelSeekBars[warnType];
            seekBar.setItem(seekBar.getOffsetMax());
        }


        allSeekBar.setItem(4);
        // Unchecking fires onAllOutlookChanged, which clears every row's outlook box and so each
        // entry's outlook flag.
        outlookAllBox.setChecked(false);
        // Posted rather than called directly, so save runs after the current event handling has
        // finished.
        allSeekBar.post(this::save);
    }

    private void onAllLevelChanged(int level, boolean update) {
        if (!isVisible()) {
            return;
        }
        // Item 4 on the combined bar means no warnings; lower items show the warn level, e.g. item
        // 1 shows 3.
        if (level < 4) {
            levelText.setText(getString(R.string.pushconfig_abstufe, Integer.toString(level + 2)));
        } else {
            levelText.setText(getString(R.string.pushconfig_keinewarnungen));
            outlookAllBox.setChecked(false);
        }
        // Only when update is set is the combined level pushed to every row; otherwise only the
        // label changes.
        if (update) {
            for (int warnType : WARN_TYPES) {
                levelSeekBars[warnType].setItem(level);
            }
        }
    }

    private void onAllOutlookChanged(CompoundButton buttonView, boolean isChecked) {
        // Each setChecked fires that row's onOutlookChanged, which rewrites the row's entry.
        for (int warnType : WARN_TYPES) {
            outlookBoxes[warnType].setChecked(isChecked);
        }
    }

    private void onLevelChanged(int maxLevel, TextView levelText, int index, PushConfigEntry config, int level, boolean update) {
        if (!isVisible()) {
            return;
        }
        // maxLevel is the row's highest item and means no warnings for that type.
        if (level < maxLevel) {
            levelText.setText(getString(R.string.pushconfig_abstufe, Integer.toString(level + 2)));
        } else {
            levelText.setText(getString(R.string.pushconfig_keinewarnungen));
        }
        // Seek bar items are stored as warn level minus 2. For example, item 1 is saved as level
        // 3. The entry at that index is replaced by a copy, keeping the captured entry's type and the
        // current entry's outlook.
        subscription.getEntries()[index] = config.copy(config.getWarnType(), level + 2, subscription.getEntries()[index].getWithOutlook());

        // Keeps the combined bar on the lowest active level after a row change.
        if (update) {
            syncAllSeekBar();
        }
    }

    private void onOutlookChanged(int index, PushConfigEntry config, CompoundButton buttonView, boolean isChecked) {
        // The combined box is checked only if every row box is checked.
        boolean isAll = true;
        for (int j : WARN_TYPES) {
            isAll = isAll && outlookBoxes[j].isChecked();
        }
        subscription.getEntries()[index] = config.copy(config.getWarnType(), subscription.getEntries()[index].getWarnLevel(), isChecked);
        // The listener is removed while setting the combined box, so onAllOutlookChanged does not
        // push the value back onto every row.
        outlookAllBox.setOnCheckedChangeListener(null);
        outlookAllBox.setChecked(isAll);
        outlookAllBox.setOnCheckedChangeListener(outlookAllListener);
    }

    /**
     * On a failed update the loading dialog is replaced by an error dialog whose retry action is
     * save.
     */
    private void showError(Exception e) {
        if (isVisible()) {
            StyledDialog.dismiss(getView());
            ErrorDialogs.show(getView(), e, this::save);
        }
    }

    private void hideLoading() {
        if (isVisible()) {
            StyledDialog.dismiss(getView());
        }
    }

    /**
     * Keeps the loading dialog visible for at least 500 ms from startTime: if the update took 120
     * ms the delay is 380 ms, and if it took 700 ms the delay is max(0, -200) = 0.
     */
    private void hideLoadingDelayed(long startTime) {
        final long minTime = 500L;
        long delay = Math.max(0, minTime - (System.currentTimeMillis() - startTime));
        new Handler().postDelayed(this::hideLoading, delay);
    }

    private void onSaveDialogConfirmed(DialogInterface dialog, int which) {
        // The dialog closes only when save went through; if access had to be requested it stays
        // open.
        if (save()) {
            FragmentDialogs.close(PushConfigFragment.this);
        }
    }

    private void onDiscardDialogConfirmed(DialogInterface dialog, int which) {
        FragmentDialogs.close(PushConfigFragment.this);
    }

    /**
     * The given name is stored under the key "plz" and later serves as the lookup key for the
     * favourite tile.
     */
    public static androidx.fragment.app.DialogFragment newInstance(String name){
        PushConfigFragment fragment = new PushConfigFragment();
        fragment.setArguments(new BundleBuilder()
                .putString("plz", name)
                .build());
        return FragmentDialogs.wrapInDialog(fragment);
    }

    public static void refreshFavoriteTile(long tileUid) {
        TileUpdateListener.notifyTileChanged(HomescreenTileType.PLZ_FAVORITE, tileUid);
    }

    /**
     * True when any row selects a real warn level instead of no warnings, i.e. some notification
     * would be active.
     */
    public final boolean hasLevelBelowMax() {
        for (int warnType : WARN_TYPES) {
            if (levelSeekBars[warnType].getCurrentItem() < levelSeekBars[warnType].getOffsetMax()) return true;
        }
        return false;
    }

    /**
     * Snapshot of the last saved level and outlook per warn type, compared in onBackPressed.
     */
    public int[] oldLevels;
    public boolean[] oldOutlooks;
    public void loadOldValues() {
        // Twelve slots so every warn type value can be used as an index directly.
        oldLevels = new int[12];
        oldOutlooks = new boolean[12];
        for (int warnType : WARN_TYPES) {
            // If no entry has this warn type, the values of the default entry added in
            // onSetupViews are used.
            int i = -1;
            for (int j = 0; j < subscription.getEntries().length; j++) {
                if (subscription.getEntries()[j].getWarnType() == warnType) {
                    i = j;
                    break;
                }
            }

            // A missing type gets level 3 and no outlook, the same values as the default entry
            // onSetupViews adds, so adding it does not count as a change.
            oldLevels[warnType] = i < 0 ? 3 : subscription.getEntries()[i].getWarnLevel();
            oldOutlooks[warnType] = i >= 0 && subscription.getEntries()[i].getWithOutlook();
        }
    }

    public boolean save() {
        // Access is only required when some notification would be enabled; a configuration with
        // every row on no warnings saves without it and returns false only when access was
        // requested.
        if (!gate.isGranted() && hasLevelBelowMax()) {
            gate.request();
            return false;
        }

        // The loading dialog is attached before the update starts; hideLoadingDelayed or showError
        // removes it.
        StyledDialog.attachDialog(getView());

        HomescreenDatabase db = HomescreenDatabaseHolder.getInstance(getContext());
        long tileUid = db.tileIdOfPlzFavorite(getArguments().getString("plz"));
        // The whole entries array, including defaults added in onSetupViews, is stored as JSON
        // under the tile's push config key.
        String json = new Gson().toJson(subscription.getEntries());
        db.updateTileSettingValue(tileUid, HomescreenSettingsKeys.pushConfigKey(), json);
        long startTime = System.currentTimeMillis();
        // The update runs asynchronously, bound to this lifecycle, while the rest of save
        // continues at once.
        GpsPushRegistrar.getInstance(requireContext()).updateSubscriptions(getLifecycle(), () -> {
            hideLoadingDelayed(startTime);
        }, this::showError);
        // The snapshot is taken right after the database write, without waiting for the update to
        // finish.
        loadOldValues();
        // Posting defers the tile refresh until after the current event handling.
        new Handler().post(() -> refreshFavoriteTile(tileUid));
        return true;
    }

    /**
     * Sets the combined bar to the lowest item among rows not at their maximum, e.g. rows on items
     * 2 and 1 with the rest at max give 1; if every row is at max it stays 4.
     */
    public void syncAllSeekBar() {
        int min = 4;
        for (int warnType : WARN_TYPES) {
            if (levelSeekBars[warnType].getCurrentItem() < levelSeekBars[warnType].getOffsetMax()) {
                min = Math.min(min, levelSeekBars[warnType].getCurrentItem());
            }
        }
        // Skips setItem when the bar already shows the computed item.
        if (min != allSeekBar.getCurrentItem()) {
            allSeekBar.setItem(min);
        }
    }

    public final void showUnsavedDialog() {
        // Save closes the dialog only if save returns true; discard closes it without saving.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_settings)
                .setMessage(R.string.pushconfig_unsavedchanges_info)
                .setPositiveButton(R.string.settings_save, this::onSaveDialogConfirmed)
                .setNegativeButton(R.string.pushconfig_discard, this::onDiscardDialogConfirmed)
                .show();
    }

    /**
     * Returns true to consume the back press and ask about unsaved changes when any entry differs
     * from the snapshot; otherwise returns false.
     */
    @Override
    public boolean onBackPressed() {
        boolean hasChanges = false;

        for (int warnType : WARN_TYPES) {
            // onSetupViews adds an entry for every warn type, so the search finds one and index 0
            // is only a fallback.
            int i = 0;
            for (int j = 0; j < subscription.getEntries().length; j++) {
                if (subscription.getEntries()[j].getWarnType() == warnType) {
                    i = j;
                    break;
                }
            }

            if (oldLevels[warnType] != subscription.getEntries()[i].getWarnLevel() || oldOutlooks[warnType] != subscription.getEntries()[i].getWithOutlook()) hasChanges = true;
        }

        if (hasChanges) {
            showUnsavedDialog();
            return true;
        }

        return false;
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_favorite_pushconfig;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the name, postal code and saved-state snapshot under fixed keys.
        outState.putString("name", name);
        outState.putInt("plz", plz);
        outState.putIntArray("oldLevels", oldLevels);
        outState.putBooleanArray("oldOutlooks", oldOutlooks);
    }

    @Override
    public void onSetupViews() {
        HomescreenDatabase db = HomescreenDatabaseHolder.getInstance(getContext());
        // The tile is found by the name passed to newInstance; its settings supply the name,
        // postal code and push config JSON.
        long tileUid = db.tileIdOfPlzFavorite(requireArguments().getString("plz"));
        name = db.tileSettingValue(tileUid, HomescreenSettingsKeys.plzNameKey());
        plz = Integer.parseInt(db.tileSettingValue(tileUid, HomescreenSettingsKeys.plzKey()));
        String json = db.tileSettingValue(tileUid, HomescreenSettingsKeys.pushConfigKey());
        PushConfigEntry[] entries = new Gson().fromJson(json, PushConfigEntry[].class);
        LinearLayout container = findViewById(R.id.pushconfig_layout);
        findViewById(R.id.pushconfig_save).setOnClickListener(this::onSaveClicked);

        findViewById(R.id.pushconfig_disable).setOnClickListener(this::onDisableClicked);

        levelText = findViewById(R.id.pushconfig_alle_text);
        allSeekBar = findViewById(R.id.pushconfig_alle_seekbar);
        allSeekBar.setOnSeekBarChangeListener(this::onAllLevelChanged);
        outlookAllBox = findViewById(R.id.ort_pushconfig_outlook_all);
        outlookAllListener = this::onAllOutlookChanged;
        outlookAllBox.setOnCheckedChangeListener(outlookAllListener);

        // Every later row edit writes into this subscription's entries array.
        this.subscription = new PlzPushSubscription(plz, name, entries);

        // The snapshot is only loaded when the arrays are null, so an existing snapshot is kept;
        // it is taken before default entries are added.
        if (oldLevels == null || oldOutlooks == null) {
            loadOldValues();
        }

        // Indexed by warn type, so types not in WARN_TYPES leave null slots.
        levelSeekBars = new SelectionSeekBar[12];
        outlookBoxes = new CheckBox[12];

        int allLevel = 4; // Keine Warnung
        boolean all = true;
        TypedArray icons = getResources().obtainTypedArray(R.array.spec_array_ic_warn_category);
        for (int warnType : WARN_TYPES) {
            View item = getLayoutInflater().inflate(R.layout.item_pushconfig_warntype, container, false);

            ((ImageView) item.findViewById(R.id.ort_pushconfig_item_image)).setImageResource(icons.getResourceId(warnType, 0));
            ((TextView) item.findViewById(R.id.ort_pushconfig_item_title)).setText(getResources().getStringArray(R.array.spec_array_warn_category)[warnType]);
            TextView levelText = item.findViewById(R.id.ort_pushconfig_item_level);
            levelSeekBars[warnType] = item.findViewById(R.id.ort_pushconfig_item_seekbar);
            // Selectable level range of this warn type
            final int minLevel;
            final int maxLevel;
            // Per-type item range for the seek bar; the max item is the no-warnings position, e.g.
            // type 5 only has items 0 and 1.
            switch (warnType) {
                case 0:
                    maxLevel = 4;
                    minLevel = 0;
                    break;
                case 1:
                    maxLevel = 3;
                    minLevel = 1;
                    break;
                case 2:
                case 3:
                    maxLevel = 4;
                    minLevel = 0;
                    break;
                case 4:
                case 7:
                    maxLevel = 3;
                    minLevel = 0;
                    break;
                case 5:
                    maxLevel = 1;
                    minLevel = 0;
                    break;
                default:
                    maxLevel = 4;
                    minLevel = 0;
                    break;
            }
            levelSeekBars[warnType].setOffsets(minLevel, maxLevel);
            int i = 0;
            PushConfigEntry found = null;
            // Find the entry of this warn type and its index
            for (int j = 0; j < subscription.getEntries().length; j++) {
                if (subscription.getEntries()[j].getWarnType() == warnType) {
                    i = j;
                    found = subscription.getEntries()[j];
                    break;
                }
            }
            // If Element not in List -> Add it
            if (found == null) {
                // A missing type gets a new entry appended at the end with level 3, i.e. seek bar
                // item 1, and no outlook.
                PushConfigEntry[] temp = new PushConfigEntry[subscription.getEntries().length + 1];
                System.arraycopy(subscription.getEntries(), 0, temp, 0, subscription.getEntries().length);
                found = new PushConfigEntry(warnType, 3, false);
                temp[temp.length - 1] = found;
                i = temp.length - 1;
                subscription.setEntries(temp);
            }
            // Stored levels are item plus 2, so level 3 becomes item 1.
            int level = found.getWarnLevel() - 2;
            final PushConfigEntry entry = found;
            final int entryIndex = i;
            // Appended entries only grow the array at the end, so the captured index keeps
            // pointing at this type's entry.
            levelSeekBars[warnType].setOnSeekBarChangeListener((newLevel, update) -> onLevelChanged(maxLevel, levelText, entryIndex, entry, newLevel, update));
            levelSeekBars[warnType].setItem(level);
            outlookBoxes[warnType] = item.findViewById(R.id.ort_pushconfig_item_outlook);
            // The per-row outlook box is hidden, but its state is still set and kept in sync with
            // the entry.
            outlookBoxes[warnType].setVisibility(View.GONE);
            outlookBoxes[warnType].setChecked(entry.getWithOutlook());
            outlookBoxes[warnType].setOnCheckedChangeListener((buttonView, isChecked) -> onOutlookChanged(entryIndex, entry, buttonView, isChecked));

            container.addView(item);
        }
        // Releases the typed array once every row has read its icon.
        icons.recycle();
        // Computes the combined bar from the stored entries: the lowest item among rows below
        // their max, with 4 when none are.
        for (int warnType : WARN_TYPES) {
            int i = 0;

            for (int j = 0; j < subscription.getEntries().length; j++) {
                if (subscription.getEntries()[j].getWarnType() == warnType) {
                    i = j;
                    break;
                }
            }

            if (subscription.getEntries()[i].getWarnLevel() - 2 < levelSeekBars[warnType].getOffsetMax()) {
                allLevel = Math.min(allLevel, subscription.getEntries()[i].getWarnLevel() - 2);
            }
            // The combined outlook box starts checked only if every type's entry has outlook
            // enabled.
            all = all && subscription.getEntries()[i].getWithOutlook();
        }
        // These setters run with the combined listeners already attached.
        allSeekBar.setItem(allLevel);
        outlookAllBox.setChecked(all);
    }
}
