/*
 * Loads definitions through its own registry. When the registry logger's level orders at or before
 * INFO, it times the load and logs the definition count and elapsed milliseconds; otherwise it
 * just loads.
 */
package unnamed;

import java.util.List;

public final class DefinitionLoadTimer {
    public final DefinitionRegistry loader = new DefinitionRegistry();
    public final boolean verbose;

    public DefinitionLoadTimer() {
        this.verbose = true;
    }

    public final void loadDefinitions(List types) {
        if(((LogLevel) this.loader.logger.level).compareTo(LogLevel.INFO) <= 0) {
            var start = Clock.now();
            this.loader.load(types, this.verbose);
            var duration = Durations.elapsedMillis(start);

            // Dividing microseconds by 1000.0 keeps fractions, e.g. 1,234 µs logs as 1.234 ms.
            this.loader.logger.log(LogLevel.INFO, "Started " + this.loader.definitionSet.items.size() + " definitions in " + (DurationOps.convert(duration, DurationScale.MICROSECONDS) / 1000.0) + " ms");
        } else {
            this.loader.load(types, this.verbose);
        }
    }
}
