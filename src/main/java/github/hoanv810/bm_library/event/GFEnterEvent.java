/*
 * Holds the request ids of geofences whose enter transition was just reported.
 */
package github.hoanv810.bm_library.event;

import java.util.List;

public class GFEnterEvent {
    public List<String> ids;

    public GFEnterEvent(List<String> ids) {
        this.ids = ids;
    }
}
