package app.miledor.api;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;

import bi.b_2;
import di.a_2;
import di.o_2;
import di.t_2;

/**
 * MileDorApiBuilder turns this into a dynamic proxy, so it must stay a non-generic interface.
 */
public interface MileDorService {

    @o_2("/style_info/v2")
    b_2<GetSupportedStyleInfoResponse> getSupportedStyleInfo(
            @a_2 GetSupportedStyleInfoRequest body
    );

    @o_2("/gen")
    b_2<ImgServerResponse> generateImage(
            @t_2("id") String jobId,
            @a_2 ImgServerRequest body
    );

}
