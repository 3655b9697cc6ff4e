/*
 * Gives injected code one entry point to the repositories: each getter delegates to that
 * repository's static getInstance(), so callers get the repositories without creating them. The
 * Application passed in by injection is stored in the app field.
 */
package github.hoanv810.bm_library.repository;

import android.app.Application;

import javax.inject.Inject;

public class DBRepository {
    private Application app;

    /**
     * Dagger calls this constructor with the Application instance; the injection setup decides
     * which object that is.
     */
    @Inject
    public DBRepository(Application app) {
        this.app = app;
    }

    public BeaconRepository getBeaconRepo() { return BeaconRepository.getInstance(); }
    public ConfigurationRepository getConfigurationRepo() { return ConfigurationRepository.getInstance(); }
    public EmailAccountRepository getEmailAccountRepo() { return EmailAccountRepository.getInstance(); }
    public EmailRepository getEmailRepo() { return EmailRepository.getInstance(); }
    public FavoriteRepository getFavoriteRepo() { return FavoriteRepository.getInstance(); }
    public GeofenceRepository getGeofenceRepo() { return GeofenceRepository.getInstance(); }
    public NotificationRepository getNotificationRepo() { return NotificationRepository.getInstance(); }
    public ProfileRepository getProfileRepo() { return ProfileRepository.getInstance(); }
    public WebPageRepository getWebPageRepo() { return WebPageRepository.getInstance(); }
}
