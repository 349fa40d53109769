/*
 * Deprecated marker interface extending LegacyComponent, adding no members of its own.
 */
package app.legacy.stubs;

import app.legacy.core.LegacyComponent;

@Deprecated
public interface LegacyDataSource extends LegacyComponent {
}
