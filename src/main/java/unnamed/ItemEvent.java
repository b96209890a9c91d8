package unnamed;

/** An event of a menu item (a click), handed to its controller's handler. */
public class ItemEvent {
}
