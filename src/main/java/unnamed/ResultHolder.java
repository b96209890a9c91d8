package unnamed;

/**
 * Process-wide singleton owning one shared RegistryMap.
 */
public final class ResultHolder {
    public static final ResultHolder INSTANCE = new ResultHolder();
    public final RegistryMap registry = new RegistryMap<>();
}
