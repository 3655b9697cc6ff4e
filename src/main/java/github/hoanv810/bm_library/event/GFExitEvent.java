/*
 * Holds the request ids of geofences whose exit transition was just reported.
 */
package github.hoanv810.bm_library.event;

import java.util.List;

public class GFExitEvent {
    public List<String> ids;

    public GFExitEvent(List<String> ids) {
        this.ids = ids;
    }
}
