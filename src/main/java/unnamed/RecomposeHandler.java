/*
 * Restart lambda for a text field composable. It keeps every argument of one TextField call and,
 * when invoked with a compose scope, calls TextFieldComposables.TextField again with those same
 * values. Both changed-flag words are passed through BitUtils.updateChangedFlags, the first one
 * after its lowest bit is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeHandler implements Function2 {

    public final Function1 onSnapshotChanged;
    public final EditorSnapshot snapshot;
    public final Modifier2 modifier;
    public final TextStyle2 textStyle;
    public final KeyboardOptions keyboardOptions;
    public final Function1 onTextLayout;
    public final FieldController controller;
    public final InteractionSource interactionSource;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final VisualTransformation visualTransformation;
    public final TextFieldColors colors;
    public final boolean enabled;
    public final TextFieldDecoration decoration;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Arguments are stored in fields and passed to TextField in this same order, with singleLine
     * before maxLines and minLines. Reordering here or in invoke would hand values to the wrong
     * parameters.
     */
    public RecomposeHandler(EditorSnapshot editorSnapshot,
                             Function1 onSnapshotChanged,
                             Modifier2 modifier2,
                             TextStyle2 textStyle2,
                             KeyboardOptions keyboardOptions,
                             Function1 function12,
                             FieldController controller,
                             InteractionSource interactionSource,
                             boolean singleLine,
                             int maxLines,
                             int minLines,
                             VisualTransformation visualTransformation,
                             TextFieldColors colors,
                             boolean enabled,
                             TextFieldDecoration decoration,
                             int changedFlags,
                             int changedFlags2) {

        this.snapshot = editorSnapshot;
        this.onSnapshotChanged = onSnapshotChanged;
        this.modifier = modifier2;
        this.textStyle = textStyle2;
        this.keyboardOptions = keyboardOptions;
        this.onTextLayout = function12;
        this.controller = controller;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.colors = colors;
        this.enabled = enabled;
        this.decoration = decoration;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The scope is the first argument. The second must be a non-null Integer, and its value is
        // not used.
        final ComposeScope composeScope = (ComposeScope) o;
        ((Integer) o2).getClass();
        // OR with 0x1 sets the lowest bit before the transform, so flags 6 become 7 and flags 7
        // stay 7.
        final int changed = BitUtils.updateChangedFlags(this.changedFlags | 0x1);
        final int changed2 = BitUtils.updateChangedFlags(this.changedFlags2);
        // The scope received by invoke goes after all stored values, where TextField takes its
        // scope.
        TextFieldComposables.TextField(this.snapshot, this.onSnapshotChanged, this.modifier, this.textStyle, this.keyboardOptions, this.onTextLayout, this.controller, this.interactionSource, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, this.colors, this.enabled, this.decoration, composeScope, changed, changed2);
        return Unit.INSTANCE;
    }
}
