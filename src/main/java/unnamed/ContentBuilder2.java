/*
 * Fills a MenuBuilder from the menu data's entries, in list order. Action entries become items
 * with a label, an optional icon and a click task bound to the action handler. Platform entries
 * are added only on API 28 or later. Divider entries append the shared divider element. Entries of
 * any other type are skipped, and the function returns Unit.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentBuilder2 implements Function1 {
	public final ContextMenuData menuData;
	public final Context context;
	public final MenuActionHandler actionHandler;

	public ContentBuilder2(ContextMenuData contextMenuData, Context context, MenuActionHandler actionHandler) {
		this.menuData = contextMenuData;
		this.context = context;
		this.actionHandler = actionHandler;
	}

	@Override
	public final Object invoke(Object obj) {
		MenuBuilder builder = (MenuBuilder) obj;
		List<MenuEntry> entries = this.menuData.entries;
		int size = entries.size();
		for (int i = 0; i < size; i++) {
			MenuEntry entry = entries.get(i);
			if (entry instanceof ActionEntry) {
				ActionEntry actionEntry = (ActionEntry) entry;
				EntryLabel label = new EntryLabel(0, actionEntry);
				Composer composer;
				// An iconRes of 0 means the entry has no icon, so null is passed instead of an
				// icon composer.
				if (actionEntry.iconRes == 0) {
					composer = null;
				} else {
					composer = new Composer(-1930700965, true, new ActionEntryContent.Icon(actionEntry));
				}
				MenuBuilder.addItem(builder, label, composer, new WebcamFragmentTask(0, actionEntry, this.actionHandler), 6);
			} else if (entry instanceof PlatformEntry) {
				if (Build.VERSION.SDK_INT >= 28) {
					PlatformMenuItems.addItem(builder, this.context, (PlatformEntry) entry);
				}
			} else if (entry instanceof DividerEntry) {
				builder.entries.add(MenuElements.DIVIDER);
			}
		}
		return Unit.INSTANCE;
	}
}
