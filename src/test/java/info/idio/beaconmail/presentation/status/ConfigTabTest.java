package info.idio.beaconmail.presentation.status;

import android.content.Intent;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.idio.beaconmail.AppTest;
import info.idio.beaconmail.R;

import java.util.concurrent.Callable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Status screen's Config tab shows the saved configuration. */
public class ConfigTabTest extends AppTest {

    @Test
    public void configTabShowsTheSavedConfiguration() throws Exception {
        configure();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        final StatusActivity status = launch(StatusActivity.class, new Intent(app, StatusActivity.class));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView name = (TextView) status.findViewById(R.id.edit_text_name);
                return name != null && name.getText().length() > 0;
            }
        });
        assertEquals("0123456789abcdef", text(status, R.id.edit_text_device_id));
        assertEquals("Test profile", text(status, R.id.edit_text_name));
        assertEquals("3", text(status, R.id.edit_text_timeout_days));
        assertEquals(base() + "/receipt", text(status, R.id.edit_text_receipt_url));
        assertEquals("B9407F30-F5F8-466E-AFF9-25556B57FE6D", row(status, R.id.uuid_root_view));
        assertEquals("Lat 35.681236, Lng 139.767125, Radius 200 m", row(status, R.id.geofence_root_view));
    }

    private String text(StatusActivity status, int id) {
        return ((TextView) status.findViewById(id)).getText().toString();
    }

    /** The only row of a list of the tab. */
    private String row(StatusActivity status, int id) {
        LinearLayout list = (LinearLayout) status.findViewById(id);
        assertEquals(1, list.getChildCount());
        return ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString();
    }
}
