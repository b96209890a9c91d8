/*
 * Holds a named singly linked list with a sentinel head node, so the first value sits at head.next
 * and tail starts at head. toString renders it as name{a, b, c}, printing array values element by
 * element.
 */
package unnamed;

import java.util.Arrays;

public final class NamedLinkedList {
    public final ListNode head = new ListNode();

    public ListNode tail = head;

    public final String name;

    public NamedLinkedList(String n) {
        name = n;
    }

    @Override
    public String toString() {
        StringBuilder csv = new StringBuilder(32);
        csv.append(name);
        csv.append('{');
        String delim = "";
        ListNode n = head.next;
        while (n != null) {
            Object value = n.value;
            csv.append(delim);
            if (value != null && value.getClass().isArray()) {
                // Strip the brackets added around the wrapper array.
                String arr = Arrays.deepToString(new Object[]{value});
                // For an int array holding 1 and 2, deepToString gives "[[1, 2]]" and this slice
                // appends "[1, 2]".
                csv.append(arr, 1, arr.length() - 1);
            } else {
                csv.append(value);
            }
            n = n.next;
            delim = ", ";
        }
        csv.append('}');
        return csv.toString();
    }
}
