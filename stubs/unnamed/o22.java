package unnamed;

/** Stand-in (dots page-indicator library): called when the pager's pages change. */
public interface o22 {
    void a();
}
