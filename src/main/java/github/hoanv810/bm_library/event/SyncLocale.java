/*
 * Fieldless event type; its class alone is the signal it carries.
 */
package github.hoanv810.bm_library.event;

public class SyncLocale {
    public SyncLocale() {
    }
}
