/*
 * Item exposing an identifier and a value, each as an ItemValue.
 */
package unnamed;

public interface IdentifiedItem {
    ItemValue getId();

    ItemValue getValue();
}
