/*
 * Captures the arguments of one basic text field call so the composer can replay it. Invoking it
 * with a Composer calls basicTextField again with the same text, modifier, style, change callback,
 * keyboard type, line limits and visual transformation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextFieldContent implements Function2 {
    public final String text;
    public final UiModifier $modifier;
    public final TextStyleSpec $textStyle;
    public final Function1 $onValueChange;
    public final int $keyboardType;
    public final boolean $singleLine;
    public final int $maxLines;
    public final int $minLines;
    public final TextTransformation $visualTransformation;
    public final int $changed;
    public final int $$default;

    public BasicTextFieldContent(String str, UiModifier modifier, TextStyleSpec textStyle, Function1 function1, int i, boolean z, int i2, int minLines, TextTransformation visualTransformation, int i3, int i4) {
        this.text = str;
        this.$modifier = modifier;
        this.$textStyle = textStyle;
        this.$onValueChange = function1;
        this.$keyboardType = i;
        this.$singleLine = z;
        this.$maxLines = i2;
        this.$minLines = minLines;
        this.$visualTransformation = visualTransformation;
        this.$changed = i3;
        this.$$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit of the captured changed flags and passes the result through
        // makeBits. The default mask is passed on unchanged.
        int changed = ChangedFlags.makeBits(this.$changed | 1);
        BasicTextField.basicTextField(this.text, this.$modifier, this.$textStyle, this.$onValueChange, this.$keyboardType, this.$singleLine, this.$maxLines, this.$minLines, this.$visualTransformation, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
