/*
 * Scope annotation: a component declaring it keeps one instance per marked binding.
 */
package info.idio.beaconmail.presentation.base;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
