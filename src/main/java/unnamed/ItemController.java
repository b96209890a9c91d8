package unnamed;

/** A menu item's controller: its handler receives the events of the item. */
public class ItemController {
    public Handler handler;

    public ItemController(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
        void handle(ItemEvent event);
    }
}
