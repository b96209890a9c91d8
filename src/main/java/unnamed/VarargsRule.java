/*
 * A function check that passes only when no value parameter is a vararg or has a default value;
 * explain delegates to the shared default implementation.
 */
package unnamed;

import java.util.List;

public final class VarargsRule implements FunctionCheck {

    public static final VarargsRule instance = new VarargsRule();

    @Override
    public final String getDescription() {
        return "should not have varargs or parameters with default values";
    }

    @Override
    public final boolean check(FunctionDescriptor2 function) {
        List list = function.getValueParameters();
        list.getClass();

        // A function with no parameters passes at once.
        if (list.isEmpty()) {
            return true;
        }

        Object[] array = list.toArray();
        int length = array.length;
        int _i = 0;

        while (_i < length) {
            Object next = array[_i];
            ValueParameter2 param = (ValueParameter2) next;
            // The first parameter with a default value or a vararg element type fails the check;
            // e.g. (a: Int, vararg b: Int) fails at b.
            if (!DefaultValues.hasDefaultValue(param) && param.getVarargElementType() == null) {
                _i++;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String explain(FunctionDescriptor2 function) {
        return DefaultImpls.explain(this, function);
    }
}
