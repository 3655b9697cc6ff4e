/*
 * Declares the Retrofit calls the library makes: three GETs that load configuration, beacon and
 * geofence data, and one form POST of a read receipt. Each method takes its full URL at call time
 * through @Url rather than a fixed path.
 */
package github.hoanv810.bm_library.data.network;

import github.hoanv810.bm_library.data.pojo.configuration.CFDataResponse;
import github.hoanv810.bm_library.data.pojo.geofence.GFDataResponse;
import github.hoanv810.bm_library.data.pojo.ibeacon.IBDataResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface NetService {
    @GET
    Observable<CFDataResponse> loadConfiguration(@Url String url);

    @GET
    Observable<IBDataResponse> loadBeaconXML(@Url String url);

    @GET
    Observable<GFDataResponse> loadGeofenceXML(@Url String url);

    /**
     * Sends acc, mid and uid as form-encoded body fields to the given URL.
     */
    @FormUrlEncoded
    @POST
    Observable<String> sendReceipt(@Url String readReceiptUrl, @Field("acc") String account, @Field("mid") String messageUid, @Field("uid") String userId);
}
