/*
 * javax.inject scope annotation for bindings scoped to a fragment.
 */
package info.idio.beaconmail.presentation.base;

import javax.inject.Scope;

@Scope
public @interface FragmentScope {
}
