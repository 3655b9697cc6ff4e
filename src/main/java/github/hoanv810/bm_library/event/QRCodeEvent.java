package github.hoanv810.bm_library.event;

/**
 * Event carrying a scanned QR code's beacon: its UUID and its major and minor as decimal strings.
 */
public class QRCodeEvent {
    private String uuid;
    /**
     * Nothing is parsed or range-checked here; handlers turn major and minor into numbers
     * themselves.
     */
    private String major;
    private String minor;

    public QRCodeEvent(String uuid, String major, String minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }
}
