/*
 * Writes a text dump of a ProtoMessage into a StringBuilder by reflection. printMessage sorts the
 * message's public no-argument getters by name, pairs each with a setter and an optional
 * has-method, and hands each field worth printing to printField. Extensions and unknown fields
 * follow. printField writes one indented, snake_case name per value, expands lists and maps into
 * repeated entries, and recurses into nested messages and map entries with the indent raised by
 * two. The two methods call each other to walk the whole tree.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TextDumper {
    /**
     * Eighty spaces, which appendIndent writes in chunks so that any indent is copied from one
     * array instead of one char at a time.
     */
    public static final char[] SPACES = new char[80];
    
    static {
        Arrays.fill(TextDumper.SPACES, ' ');
    }
    
    public static void appendIndent(final int indent, final StringBuilder out) {
        int remaining = indent;
        while (remaining > 0) {
            // Example: indent 170 appends 80, 80 and then 10 spaces; zero or a negative indent
            // appends nothing.
            final int n = (remaining > TextDumper.SPACES.length) ? TextDumper.SPACES.length : remaining;
            out.append(TextDumper.SPACES, 0, n);
            remaining -= n;
        }
    }
    
    public static void printField(final StringBuilder out, final int indent, final String name, final Object value) {
        printValue: {
            // Each list element is printed as its own field with the same name, so a repeated
            // field shows one line per element.
            if (value instanceof List) {
                for (final Object element : (List<Object>)value) {
                    printField(out, indent, name, element);
                }
                return;
            }
            // Each map entry is printed under the map's name, and the Map.Entry branch below
            // writes its key and value as a nested block.
            if (value instanceof Map) {
                final Map<Object, Object> map = (Map<Object, Object>)value;
                for (final Map.Entry<Object, Object> field : map.entrySet()) {
                    printField(out, indent, name, field);
                }
                return;
            }
            out.append('\n');
            appendIndent(indent, out);
            String s;
            if (name.isEmpty()) {
                s = name;
            }
            else {
                // Converts the name to snake case: the first letter is lowered and an underscore
                // goes before each upper-case letter, so FooBar becomes foo_bar and URL becomes
                // u_r_l.
                final StringBuilder snakeCase = new StringBuilder();
                snakeCase.append(Character.toLowerCase(name.charAt(0)));
                for (int i = 1; i < name.length(); ++i) {
                    final char ch = name.charAt(i);
                    if (Character.isUpperCase(ch)) {
                        snakeCase.append("_");
                    }
                    snakeCase.append(Character.toLowerCase(ch));
                }
                s = snakeCase.toString();
            }
            out.append(s);
            if (value instanceof String) {
                out.append(": \"");
                // Strings are encoded with TextEncoding.CHARSET and escaped as bytes, so they
                // print in the same quoted form as byte fields.
                out.append(TextEscaper.escapeBytes(new ImmutableBytes.Literal(((String)value).getBytes(TextEncoding.CHARSET))));
                out.append('\"');
            }
            else if (value instanceof ImmutableBytes) {
                out.append(": \"").append(TextEscaper.escapeBytes((ImmutableBytes)value)).append('\"');
            }
            else {
                if (!(value instanceof ProtoMessage)) {
                    if (value instanceof Map.Entry) {
                        out.append(" {");
                        final Map.Entry<?, ?> entry = (Map.Entry<?, ?>)value;
                        printField(out, indent + 2, "key", entry.getKey());
                        printField(out, indent + 2, "value", entry.getValue());
                        out.append("\n");
                        appendIndent(indent, out);
                        out.append("}");
                    }
                    else {
                        // Any other value, such as a number or a boolean, prints through its
                        // toString after a colon.
                        out.append(": ").append(value);
                    }
                    break printValue;
                }
                // Nested messages are printed as a brace block two spaces deeper, with the closing
                // brace back at this field's indent.
                out.append(" {");
                printMessage((ProtoMessage)value, out, indent + 2);
                out.append("\n");
                appendIndent(indent, out);
                out.append("}");
            }
            return;
        }
    }
    
    public static void printMessage(final ProtoMessage message, final StringBuilder out, final int indent) {
        // Setters only need the set prefix and to be non-static, while has- and get-methods must
        // also be public and take no arguments.
        final Set<String> setters = new HashSet<String>();
        final Map<String, Method> hazzers = new HashMap<String, Method>();
        // A TreeMap keeps getters sorted by name, so fields print in the alphabetical order of
        // their getters.
        final Map<String, Method> getters = new TreeMap<String, Method>();
        final Method[] methods = message.getClass().getDeclaredMethods();
        for (final Method method : methods) {
            final int modifiers = method.getModifiers();
            if (!Modifier.isStatic(modifiers) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setters.add(method.getName());
                }
                else {
                    final boolean isPublic = Modifier.isPublic(modifiers);
                    final int numParams = method.getParameterTypes().length;
                    if (!isPublic || numParams != 0) {
                        continue;
                    }
                    if (method.getName().startsWith("has")) {
                        hazzers.put(method.getName(), method);
                    }
                    else {
                        if (!method.getName().startsWith("get")) {
                            continue;
                        }
                        getters.put(method.getName(), method);
                    }
                }
            }
        }
        for (final Map.Entry<String, Method> entry : getters.entrySet()) {
            final String suffix = entry.getKey().substring(3);
            // Example: getTagsList returning a List prints each element under tags, while
            // getFooOrBuilderList and a bare getList are left to the checks below.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                final Method listGetter = entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    printField(out, indent, suffix.substring(0, suffix.length() - 4), ProtoMessage.invokeMethod(listGetter, message));
                    continue;
                }
            }
            // Example: a public, non-deprecated getLabelsMap returning a Map prints its entries
            // under labels.
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                final Method mapGetter = entry.getValue();
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    printField(out, indent, suffix.substring(0, suffix.length() - 3), ProtoMessage.invokeMethod(mapGetter, message));
                    continue;
                }
            }
            // Other getters only count as fields when a matching setter exists.
            if (setters.contains("set" + suffix)) {
                // Example: getNameBytes is skipped when getName exists, so the field is printed
                // once, as text.
                if (suffix.endsWith("Bytes")) {
                    final String getBytesDescriptor = suffix.substring(0, suffix.length() - 5);
                    if (getters.containsKey("get" + getBytesDescriptor)) {
                        continue;
                    }
                }
                final Method getter2 = entry.getValue();
                Method hazzer = hazzers.get("has" + suffix);
                if (getter2 != null) {
                    final Object value = ProtoMessage.invokeMethod(getter2, message);
                    boolean print;
                    if (hazzer == null) {
                        // Without a hazzer, a field is printed only when it differs from its default value.
                        boolean print2 = false;
                        defaultCheck: {
                            // Example: 0, false, an empty string, the first enum constant or the
                            // default instance is left out. -0.0f still prints, because only
                            // all-zero bits count as default, and a Long or any unlisted type
                            // always prints.
                            if (value instanceof Boolean) {
                                print2 = !((boolean)value);
                            }
                            else if (value instanceof Integer) {
                                print2 = ((Integer)value == 0);
                            }
                            else if (value instanceof Float) {
                                print2 = (Float.floatToRawIntBits((float)value) == 0);
                            }
                            else if (value instanceof Double) {
                                print2 = (Double.doubleToRawLongBits((double)value) == 0L);
                            }
                            else if (value instanceof String) {
                                print2 = value.equals("");
                            }
                            else if (value instanceof ImmutableBytes) {
                                print2 = value.equals(ImmutableBytes.EMPTY);
                            }
                            else if (value instanceof MeasureResult) {
                                print2 = (value == ((MeasureResult)value).getDefaultInstance());
                            }
                            else {
                                if (!(value instanceof Enum)) {
                                    break defaultCheck;
                                }
                                print2 = (((Enum)value).ordinal() == 0);
                            }
                        }
                        print = !print2;
                    }
                    else {
                        // With a has-method, its answer alone decides, so a field set to its
                        // default value still prints.
                        print = (boolean)ProtoMessage.invokeMethod(hazzer, message);
                    }
                    if (print) {
                        printField(out, indent, suffix, value);
                    }
                }
            }
        }
        if (message instanceof ProtoMessage.Extendable) {
            final Iterator<?> extensions = ((ProtoMessage.Extendable)message).extensions.iterator();
            while (extensions.hasNext()) {
                final Map.Entry<?, ?> extension = (Map.Entry<?, ?>)extensions.next();
                // Every extension value is printed under the literal name [0], which snake casing
                // leaves unchanged.
                printField(out, indent, "[0]", extension.getValue());
            }
        }
        final UnknownFieldSet unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // Unknown fields are printed under their field number (the tag without its wire type).
            for (int i = 0; i < unknownFields.count; ++i) {
                // Example: tag 26 prints under 3; the unsigned shift keeps a tag with its top bit
                // set from turning into a negative number.
                printField(out, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.values[i]);
            }
        }
    }
}
