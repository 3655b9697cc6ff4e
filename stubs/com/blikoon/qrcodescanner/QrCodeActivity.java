package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the QR code scanner library's QrCodeActivity: scanning needs the phone's camera,
 * which is not here, so this screen finishes at once without a result. The real scanner returns
 * the decoded text as the result extra "com.blikoon.qrcodescanner.got_qr_scan_relult".
 */
public class QrCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
