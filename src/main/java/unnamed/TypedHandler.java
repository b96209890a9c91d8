/*
 * Specializes TypedCallback to callbacks whose result type is Unit.
 */
package unnamed;

import kotlin.Unit;

public interface TypedHandler<T> extends TypedCallback<T, Unit> {}
