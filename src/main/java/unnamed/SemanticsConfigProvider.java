/*
 * Modifier element able to supply a SemanticsConfiguration.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

public interface SemanticsConfigProvider extends UiModifier.Element {
    SemanticsConfiguration getSemanticsConfiguration();
}
