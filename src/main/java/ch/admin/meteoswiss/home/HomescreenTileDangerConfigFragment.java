/*
 * Lets the user choose which danger types a home-screen tile shows, as a page wrapped in a dialog.
 * onSetupViews loads the tile's stored selection, a JSON int array under the danger-types setting
 * key, into checkedDangerTypes, copies it to savedDangerTypes and builds one checkbox row per
 * type. Saving writes the checked indices back, notifies tile listeners and closes the page; back
 * with changes first asks whether to save or discard.
 */
package ch.admin.meteoswiss.home;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import utils.SingleClickListener;

import bundles.BundleBuilder;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.home.view.TileUpdateListener;
import ch.admin.meteoswiss.shared.homescreen.HomescreenSettingsKeys;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;

import data.DangerTypes;
import unnamed.HomescreenDatabaseHolder;

import json.JsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dangers.DangerLabels;

import dangers.DangerIcons;

import navigation.FragmentHost;

public class HomescreenTileDangerConfigFragment extends Fragment {

    public long tileId;
    /**
     * Snapshot of the selection as loaded, compared with checkedDangerTypes on back to detect
     * unsaved changes.
     */
    public boolean[] savedDangerTypes;
    /**
     * Indexed by danger type from 0 to DangerTypes.COUNT - 1; allocated all false here and only
     * ever set to true while loading.
     */
    public boolean[] checkedDangerTypes;

    public HomescreenTileDangerConfigFragment() {
        checkedDangerTypes = new boolean[DangerTypes.COUNT];
    }

    public static DialogFragment newInstance(long tileId) {
        HomescreenTileDangerConfigFragment fragment = new HomescreenTileDangerConfigFragment();
        fragment.setArguments(
                new BundleBuilder()
                        .put("tileid", tileId)
                        .build());
        // Returns the wrapping dialog rather than this fragment; the tile id travels in the
        // arguments under "tileid".
        return FragmentHost.wrapInDialog(fragment);
    }

    @Override
    public boolean onBackPressed() {

        // Back is consumed only when the selection differs from the loaded one; an unchanged
        // selection lets default handling close the page.
        if (!Arrays.equals(checkedDangerTypes, savedDangerTypes)) {
            showUnsavedChangesDialog();
            return true;
        }
        return false;
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_homescreen_tile_config_danger;
    }

    @Override
    public void onSetupViews() {
        tileId = getArguments().getLong("tileid");
        String value = HomescreenDatabaseHolder.getInstance(getContext()).tileSettingValue(tileId,
                HomescreenSettingsKeys.dangerTypesKey());
        int[] ds = new JsonHelper().fromJson(value, int[].class);
        // No stored selection checks every type, including those without a row; otherwise only the
        // stored indices are set, e.g. [0, 3] checks 0 and 3 and leaves the rest false, and an
        // index outside 0 to COUNT - 1 throws ArrayIndexOutOfBoundsException.
        if (ds == null) {             for (int i = 0; i < checkedDangerTypes.length; i++) {
                checkedDangerTypes[i] = true;
            }
        } else {
                        for (int i : ds) {
                checkedDangerTypes[i] = true;
            }
        }
        // Copied after loading so the baseline matches exactly what was stored.
        savedDangerTypes = Arrays.copyOf(checkedDangerTypes, checkedDangerTypes.length);

        ViewGroup list = findViewGroupById(R.id.homescreen_config_dangers_typelist);
        // Index 6 keeps its loaded value, and saving writes it back unchanged since no checkbox
        // can alter it.
        for (int i = 0; i < checkedDangerTypes.length; i++) {
            // type 6 is not offered as an option
            if (i == 6) {
                                continue;
            }
            View typeItem = getLayoutInflater().inflate(R.layout.item_homescreen_tile_config_danger_type, list, false);
            ((ImageView) typeItem.findViewById(R.id.homescreen_config_dangers_type_icon))
                    .setImageResource(DangerIcons.getIcon(i, getResources()));
            ((TextView) typeItem.findViewById(R.id.homescreen_config_dangers_type_label))
                    .setText(DangerLabels.getLabel(i, getResources()));

            final CheckBox checkBox = (CheckBox) typeItem.findViewById(R.id.homescreen_config_dangers_type_check);
            checkBox.setChecked(checkedDangerTypes[i]);

            // Copied to a final local so each row's listener writes its own index.
            final int index = i;
            checkBox.setOnCheckedChangeListener((button, isChecked) -> setDangerTypeChecked(index, button, isChecked));

            // Tapping anywhere on the row toggles the checkbox, whose change listener then updates
            // checkedDangerTypes.
            typeItem.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    checkBox.toggle();
                }
            });

            list.addView(typeItem);
        }

        findViewById(R.id.homescreen_config_dangers_save).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                saveDangerTypes();
            }
        });
    }

    private void setDangerTypeChecked(int i, CompoundButton compoundButton, boolean checked) {
        checkedDangerTypes[i] = checked;
    }

    /**
     * Writes the checked indices in ascending order, e.g. types 0, 2 and 5 checked become the list
     * [0, 2, 5], then notifies DANGERS tile listeners for this tile id and closes the page.
     */
    public final void saveDangerTypes() {
        List<Integer> dangerTypes = new ArrayList<>(checkedDangerTypes.length);
        for (int i = 0; i < checkedDangerTypes.length; i++) {
            if (checkedDangerTypes[i]) {
                dangerTypes.add(i);
            }
        }
                                String value = new JsonHelper().toJson(dangerTypes);
        HomescreenDatabaseHolder.getInstance(getContext()).updateTileSettingValue(tileId,
                HomescreenSettingsKeys.dangerTypesKey(), value);
        TileUpdateListener.notifyTileChanged(HomescreenTileType.DANGERS, tileId);
        FragmentHost.popBackStack(this);
    }

    public final void showUnsavedChangesDialog() {
                // Save runs saveDangerTypes, which also closes the page; discard closes it without
                // writing anything.
                new AlertDialog.Builder(getContext())
                .setTitle(R.string.settings_settings)
                .setMessage(R.string.pushconfig_unsavedchanges_info)
                .setPositiveButton(R.string.settings_save, (dialog, i) -> {
            onUnsavedSave(dialog, i);
        })
                .setNegativeButton(R.string.pushconfig_discard, (dialog, i) -> {
                    onUnsavedDiscard(dialog, i);
                })
                .show();
    }

    private void onUnsavedSave(DialogInterface dialogInterface, int i) {
                saveDangerTypes();
    }

    private void onUnsavedDiscard(DialogInterface dialogInterface, int i) {
                FragmentHost.popBackStack(this);
    }
}
