/*
 * Declares two POST endpoints that Retrofit turns into calls; each sends a Wire message body and
 * returns an unexecuted Call for the matching response.
 */
package app.miledor.api;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * MileDorApiBuilder turns this into a dynamic proxy, so it must stay a non-generic interface.
 */
public interface MileDorService {

    /**
     * A leading slash makes the path resolve from the host root, ignoring any path segment in the
     * base URL.
     */
    @POST("/style_info/v2")
    Call<GetSupportedStyleInfoResponse> getSupportedStyleInfo(
            @Body GetSupportedStyleInfoRequest body
    );

    /**
     * The job id travels as the query parameter id; Retrofit omits it when null.
     */
    @POST("/gen")
    Call<ImgServerResponse> generateImage(
            @Query("id") String jobId,
            @Body ImgServerRequest body
    );

}
