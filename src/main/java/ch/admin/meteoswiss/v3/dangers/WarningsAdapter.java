/*
 * Fills a bottom toast with one row per warning, or with a no-warning message when there are none,
 * and adds an optional footer view. While filling, it computes a hash over the warnings shown.
 * isStacked compares that hash with the one seen on its previous call, so replaceContent must run
 * first for a change to be reported. WarningRowFactory builds each row from a WarningDto and
 * resolves the warning's link ids against the shared links list, wiring each link to a
 * WarnLinkClickListener.
 */
package ch.admin.meteoswiss.v3.dangers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.map.WarnLink;
import ch.admin.meteoswiss.v3.home.model.WarningDto;
import ch.admin.meteoswiss.view.BottomToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.DateFormatter;
import unnamed.ItemRowBinding;
import unnamed.WarningIcons;
import unnamed.WarningLevelTexts;
import unnamed.WarningTexts;

public final class WarningsAdapter extends BottomToast {
    public static final int DEFAULT_ID;
    /**
     * Read only when the warning list is empty, so it must be set before such a list is rendered;
     * a single entry is used as a warn type in the no-warnings text.
     */
    public ArrayList<Integer> regionIds;
    /**
     * Hash seen by the most recent isStacked call; it starts at 0.
     */
    public long lastHash;
    public ArrayList warnings;
    public ArrayList<WarnLink> links;
    /**
     * Hash of the warnings rendered by the most recent replaceContent.
     */
    public long hash;
    /**
     * Optional; when it is null, the footer container is hidden instead.
     */
    public View footer;

    static {
        DEFAULT_ID = 0;
    }

    public WarningsAdapter(ViewGroup container, Runnable dismissCallback) {
        super(container, dismissCallback);
    }

    @Override
    public final void replaceContent(ViewGroup container, ViewGroup footerContainer) {
        container.getClass();
        footerContainer.getClass();
        // A null warnings list is treated as empty, which leads to the no-warning view.
        List warnings = this.warnings;
        if (warnings == null) {
            warnings = new ArrayList();
        }

        for (Object warning : warnings) {
            WarningDto warningDto = (WarningDto) warning;
            LinearLayout row = WarningRowFactory.createRow(warningDto, links, container);
            container.addView(row);
        }

        if (warnings.isEmpty()) {
            View view3 = inflater.inflate(R.layout.no_warning_view, container, false);
            // With exactly one id, that id's warn-type name is put into the no_warnings string;
            // with zero or several ids, the layout's own label text stays.
            if (regionIds.size() == 1) {
                TextView textView = view3.findViewById(R.id.textview_no_warning_label);
                Context context = this.context;
                Object id = regionIds.get(0);
                id.getClass();
                textView.setText(context.getResources().getString(R.string.no_warnings, WarningTexts.getWarnTypeName(((Number) id).intValue(), context.getResources())));
            }

            container.addView(view3);
        }

        // The hash restarts at zero on each call, so it reflects only the current list.
        hash = 0L;

        // Each warning folds in as 31*hash + (level ^ type ^ validFrom ^ validTo ^ textHash); for
        // example, one warning with level 2, type 8, times 0 and null text gives 0*31 + (2^8) =
        // 10, while an empty list keeps 0.
        for (Object warning : warnings) {
            WarningDto warningDto = (WarningDto) warning;

            // xor of all numbers and the warning text
            hash = 31 * hash + (
                    warningDto.getWarnLevel()
                            ^ warningDto.getWarnType()
                            ^ warningDto.getValidFrom()
                            ^ warningDto.getValidTo()
                            ^ (long) (warningDto.getText() != null
                            ? warningDto.getText().hashCode()
                            : 0)
            );
        }

        View footer = this.footer;
        if (footer != null) {
            footerContainer.addView(footer);
        } else {
            footerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isStacked() {
        // Returns true only on the first call after the hash changes, because lastHash is
        // overwritten on every call; with an empty list on the very first call, both values are 0,
        // so the result is false.
        boolean ret = lastHash != hash;
        lastHash = hash;
        return ret;
    }

    public static final class WarningRowFactory {

        /**
         * Inflates a new row on each call; when links is null, no link views are added.
         */
        public static LinearLayout createRow(WarningDto warning, List links, ViewGroup container) {
            warning.getClass();
            container.getClass();
            Context context = container.getContext();
            Resources resources = container.getResources();
            LayoutInflater inflater = LayoutInflater.from(context);

            ItemRowBinding binding = ItemRowBinding.inflate(inflater, container, false);
            binding.getClass();

            binding.text4.setText(WarningTexts.title(warning.getWarnType(), warning.getWarnLevel(), resources));
            binding.text3.setText(WarningLevelTexts.INSTANCE.levelText(warning.getWarnLevel(), warning.getOutlook(), resources));

            int level = warning.getWarnLevel();
            AppCompatImageView icon = binding.icon;
            // The icon shows only for levels above 0; the values 0 and 8 are View.VISIBLE and
            // View.GONE.
            boolean iconVisible = level > 0;
            icon.setVisibility(iconVisible ? 0 : 8);

            if (iconVisible) {
                int iconResource = WarningIcons.getIconRes(warning.getWarnType(), resources);
                icon.setImageResource(iconResource);
                // Outlook warnings get a different background drawable from regular ones, and both
                // are tinted with the level's color below.
                int windResource = warning.getOutlook() ? R.drawable.ic_cap_outdoor_workers : R.drawable.ic_cap_wind;
                icon.setBackgroundResource(windResource);
                int color = ColorResolver.resolveColor(warning.getWarnLevel(), resources);
                // A single empty state set makes this tint apply in every view state.
                icon.setBackgroundTintList(
                        new ColorStateList(new int[][]{new int[0]}, new int[]{color})
                );
            }

            TextView timeView = binding.text1;
            // A validFrom of 0 means there is no time range, so the time view is hidden.
            if (warning.getValidFrom() != 0) {
                timeView.setText(DateFormatter.formatTimeRange(
                        context,
                        warning.getValidFrom(),
                        warning.getValidTo()
                ));
            } else {
                timeView.setVisibility(View.GONE);
            }

            TextView textView = binding.text2;
            // Null or empty HTML text hides the description view.
            boolean emptyText = TextUtils.isEmpty(warning.getHtmlText());
            if (!emptyText) {
                textView.setText(Html.fromHtml(warning.getHtmlText()));
            } else {
                textView.setVisibility(View.GONE);
            }

            ViewGroup linkContainer = binding.container;
            if (warning.getUrls() != null && links != null) {
                Iterator<Integer> iterator = warning.getUrls().iterator();
                iterator.getClass();
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    obj.getClass();
                    int linkId = ((Number) obj).intValue();
                    // Out-of-range link ids, for example 5 when there are three links, are skipped
                    // instead of throwing.
                    if (linkId >= 0 && linkId < links.size()) {
                        WarnLink link = (WarnLink) links.get(linkId);
                        View inflate = inflater.inflate(R.layout.item_warn_link, linkContainer, false);
                        inflate.getClass();
                        TextView linkView = (TextView) inflate;
                        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG; OR-ing it in adds an underline and
                        // keeps the existing flags.
                        linkView.setPaintFlags(linkView.getPaintFlags() | 8);
                        linkView.setText(link.getText());
                        linkView.setOnClickListener(new WarnLinkClickListener(context, link));
                        linkContainer.addView(linkView);
                    }
                }
            }

            LinearLayout root = binding.rootView;
            root.getClass();
            return root;
        }
    }
}
