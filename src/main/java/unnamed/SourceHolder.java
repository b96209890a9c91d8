/*
 * Holds one ContentSource reference set at construction.
 */
package unnamed;

public final class SourceHolder {
  public final ContentSource source;
  
  public SourceHolder(ContentSource paramContentSource)
  {
    this.source = paramContentSource;
  }
}
