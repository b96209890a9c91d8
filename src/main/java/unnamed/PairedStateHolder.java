/*
 * A concatenated format structure whose formatter and parser are built once by the parent class
 * and then returned on each call. The field initialisers run after super(list), so the parent
 * already holds the list when they are built.
 */
package unnamed;

import java.util.List;

public final class PairedStateHolder<T> extends ConcatenatedFormatStructure<T> {
    // Built once from the parent implementation and reused afterwards
    public final FormatterStructure<T> formatter = super.formatter();
    public final ParserStructure<T> parser = super.parser();

    public PairedStateHolder(List<? extends NonConcatenatedFormatStructure<? super T>> list) {
        super(list);
    }

    @Override
    public final FormatterStructure<T> formatter() {
        return this.formatter;
    }

    @Override
    public final ParserStructure<T> parser() {
        return this.parser;
    }
}
