/*
 * Orders declaration descriptors by a kind-based rank, highest first, and breaks ties by name.
 * priorityOf maps each descriptor to a rank from 8 down to 0, and compare subtracts the two ranks.
 */
package unnamed;

import java.util.Comparator;

public final class EntryPriorityComparator implements Comparator {
    public static final EntryPriorityComparator INSTANCE;

    static {
        EntryPriorityComparator comparator;
        comparator = new EntryPriorityComparator();
        INSTANCE = comparator;
    }

    public static int priorityOf(DeclarationDescriptor declaration) {
        int priority;
        // This check comes first, so a special declaration ranks 8 whatever its type.
        if (DescriptorUtils.isSpecial(declaration)) {
            priority = 8;
        } else if (declaration instanceof ConfigurableSession) {
            priority = 7;
        } else if (declaration instanceof RequestConfig) {
            // A declaration with an extension receiver ranks one below one without, here 5 against
            // 6.
            if (((RequestConfig) declaration).getExtensionReceiver() == null) {
                priority = 6;
            } else {
                priority = 5;
            }
        } else if (declaration instanceof FunctionDescriptor) {
            if (((FunctionDescriptor) declaration).getExtensionReceiver() == null) {
                priority = 4;
            } else {
                priority = 3;
            }
        } else if (declaration instanceof ElementDescriptor) {
            priority = 2;
        } else if (declaration instanceof PackageFragment) {
            priority = 1;
        } else {
            priority = 0;
        }
        return priority;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        Integer num;
        DeclarationDescriptor first = (DeclarationDescriptor) object1;
        DeclarationDescriptor second = (DeclarationDescriptor) object2;
        // Subtracting first from second puts higher ranks earlier. For example, ranks 2 and 7 give
        // 5, so the first sorts after the second.
        int i = priorityOf(second) - priorityOf(first);
        if (i != 0) {
            num = Integer.valueOf(i);
        } else if (!DescriptorUtils.isSpecial(first) || !DescriptorUtils.isSpecial(second)) {
            num = Integer.valueOf(first.getName().value.compareTo(second.getName().value));
            if (num.intValue() == 0) {
                num = null;
            }
        } else {
            num = 0;
        }
        return num != null ? num.intValue() : 0;
    }
}
