package unnamed;

/**
 * Provides our content.
 */
public interface ContentSupplier {
	KotlinTypeRef getContent();
}
