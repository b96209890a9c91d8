/*
 * Samples used JVM heap, computed as Runtime total memory minus free memory, into the output
 * holder's firstLong. reset does nothing because no state is kept between samples.
 */
package unnamed;

public final class MemoryUsageSampler implements MetricCollector {
  public final Runtime runtime = Runtime.getRuntime();

  @Override
  public final void reset() {}

  @Override
  public final void collect(ValueHolder3 output) {
    Runtime runtime = this.runtime;
    output.firstLong = runtime.totalMemory() - runtime.freeMemory();
  }
}
