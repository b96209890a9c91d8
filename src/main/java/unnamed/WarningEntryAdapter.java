/*
 * Fills a bottom panel with one inflated row per warning entry, or with one placeholder row when
 * there are none, and adds an optional extra view to the second container. Each row shows a title,
 * level text, a level-colored icon, the validity range, HTML text and underlined links. Afterwards
 * it stores a hash of the entries so isStacked can report a change, which requires replaceContent
 * to run first.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ch.admin.meteoswiss.shared.map.WarnLink;
import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.admin.meteoswiss.v3.dangers.WarnLinkClickListener;
import ch.admin.meteoswiss.view.BottomToast;

import java.util.ArrayList;
import java.util.List;

public final class WarningEntryAdapter extends BottomToast {
    public List<WarningEntry> entries;
    public ArrayList<Integer> warnIds;
    public View emptyView;
    public long lastHash;
    public long dataHash;
    public long startTime;
    public long endTime;

    @Override
    public final void replaceContent(ViewGroup viewGroup, ViewGroup viewGroup2) {
        TextView textView;
        // A null list is replaced by an empty one, which leads to the placeholder branch.
        if (this.entries == null) {
            this.entries = new ArrayList<>();
        }
        for (WarningEntry entry : this.entries) {
            Context context = viewGroup.getContext();
            Resources res = viewGroup.getResources();
            LayoutInflater from = LayoutInflater.from(context);
            View inflatedView = from.inflate(2131558532, viewGroup, false);
            ((TextView) inflatedView.findViewById(2131362111)).setText(WarningTexts.title(entry.getWarnType(), entry.getWarnLevel(), res));
            ((TextView) inflatedView.findViewById(2131362109)).setText(WarningLevelTexts.INSTANCE.levelText(entry.getWarnLevel(), entry.getOutlook(), res));
            AppCompatImageView icon = inflatedView.findViewById(2131362108);
            icon.setImageResource(WarningIcons.getIconRes(entry.getWarnType(), res));
            // Outlook entries get a different icon background drawable.
            icon.setBackgroundResource(entry.getOutlook() ? 2131231338 : 2131230894);
            // A single empty state set matches every state, so the level color tints the icon in
            // all states.
            icon.setBackgroundTintList(new ColorStateList(new int[][]{new int[0]}, new int[]{ColorResolver.resolveColor(entry.getWarnLevel(), res)}));
            textView = inflatedView.findViewById(2131362106);
            // When validFrom is 0 the time view is hidden instead of showing a range.
            if (entry.getValidFrom() != 0) {
                textView.setText(DateFormatter.formatTimeRange(context, entry.getValidFrom(), entry.getValidTo()));
            } else {
                ViewVisibility.gone(textView);
            }
            TextView textView2 = inflatedView.findViewById(2131362107);
            if (!TextUtils.isEmpty(entry.getHtmlText())) {
                textView2.setText(Html.fromHtml(entry.getHtmlText()));
            } else {
                ViewVisibility.gone(textView2);
            }
            ViewGroup viewGroup4 = inflatedView.findViewById(2131362110);
            // Null links add nothing; each link gets its own click listener bound to the context
            // and that link.
            if (entry.getLinks() != null) {
                for (WarnLink warnLink : entry.getLinks()) {
                    TextView linkView = (TextView) from.inflate(2131558759, viewGroup4, false);
                    // 8 underlines the link text
                    linkView.setPaintFlags(linkView.getPaintFlags() | 8);
                    linkView.setText(warnLink.getText());
                    linkView.setOnClickListener(new WarnLinkClickListener(context, warnLink));
                    viewGroup4.addView(linkView);
                }
            }
            viewGroup.addView(inflatedView);
        }
        if (this.entries.isEmpty()) {
            View tv = this.inflater.inflate(2131558531, viewGroup, false);
            // The message naming the warning type is set only when there is exactly one id;
            // otherwise the layout's own text stays.
            if (this.warnIds.size() == 1) {
                ((TextView) tv.findViewById(2131362093)).setText(this.resources.getString(2131886684, new Object[]{WarningTexts.getWarnTypeName(this.warnIds.get(0), this.resources)}));
            }
            viewGroup.addView(tv);
        }
        this.dataHash = 0;
        for (WarningEntry entry : this.entries) {
            // Order-dependent mix of level, type, validity times and text hash. One entry with
            // level 2, type 1, both times 0 and null text gives (0*31) ^ 3 ^ 0 = 3.
            this.dataHash = 31 * this.dataHash ^ ((long) ((entry.getWarnLevel() ^ entry.getWarnType()) ^ (entry.getValidFrom() ^ entry.getValidTo()))) ^ (long) (entry.getText() == null ? 0 : entry.getText().hashCode());
        }
        View ex = this.emptyView;
        // Without an extra view the second container is hidden.
        if (ex != null) {
            viewGroup2.addView(ex);
        } else {
            ViewVisibility.gone(viewGroup2);
        }
    }

    @Override
    public final boolean isStacked() {
        // Returns true once per change: the first call after a new hash reports it and stores it.
        // An empty list hashes to 0, the starting lastHash, so it reports false.
        boolean hash = this.lastHash != this.dataHash;
        this.lastHash = this.dataHash;
        return hash;
    }

    public WarningEntryAdapter(ViewGroup viewGroup, Runnable runnable) {
        super(viewGroup, runnable);
    }
}
