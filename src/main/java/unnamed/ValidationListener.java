/*
 * Annotation listener that sets a shared flag to true when it meets the special TARGET class id.
 * It never supplies an argument listener and ignores the end event.
 */
package unnamed;

public final class ValidationListener implements BinaryClassReader.AnnotationListener {
    public final BooleanHolder state;

    public ValidationListener(BooleanHolder booleanHolder) {
        this.state = booleanHolder;
    }

    @Override // unnamed.BinaryClassReader.AnnotationListener
    public void onEnd() {
    }

    @Override // unnamed.BinaryClassReader.AnnotationListener
    public BinaryClassReader.ArgumentListener onEvent(ClassIdType classIdType, SourceInfo sourceInfo) {
        // Any other annotation leaves the flag as it was; the flag is never reset here, so one
        // match anywhere keeps it true.
        if (classIdType.equals(SpecialAnnotations.TARGET)) {
            this.state.value = true;
            return null;
        }
        return null;
    }
}
