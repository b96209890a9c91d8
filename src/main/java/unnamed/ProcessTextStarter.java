/*
 * Launches the chosen text-processing activity for the current selection. It cuts the selected
 * range out of the text and builds a text/plain PROCESS_TEXT intent carrying the read-only flag
 * and the selected text. The intent targets the resolved activity's package and class name and is
 * started from the given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ProcessTextStarter implements Function5 {
    @Override
    public final Object invoke(Object context, Object selectedAction, Object hasSelectedText, Object text, Object range) {
        Context activityContext = (Context) context;
        ResolveInfo selectedItem = (ResolveInfo) selectedAction;
        // The third argument is the value sent as the read-only extra.
        boolean readOnly = ((Boolean) hasSelectedText).booleanValue();
        CharSequence fullText = (CharSequence) text;
        TextRangeConstants selection = (TextRangeConstants) range;
        // Taking the min and max of the packed range lets a reversed selection still cut
        // correctly; for example, a range from 7 to 3 yields the characters at indices 3 to 6.
        String selectedText = fullText.subSequence(TextRangeConstants.min(selection.packedValue), TextRangeConstants.max(selection.packedValue)).toString();
        Intent action = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly);
        activityContext.startActivity(action.setClassName(selectedItem.activityInfo.packageName, selectedItem.activityInfo.name).putExtra("android.intent.extra.PROCESS_TEXT", selectedText));
        return Unit.INSTANCE;
    }
}
