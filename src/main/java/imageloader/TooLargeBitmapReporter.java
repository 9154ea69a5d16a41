/*
 * Receives the reply to a too-large-bitmap error event and only logs it, whether the send failed
 * or succeeded. Nothing is retried or passed on.
 */
package imageloader;

import com.taboola.android.utils.d_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

final class TooLargeBitmapReporter implements HttpManager.NetworkResponse {

    @Override
    public void onError(HttpError error) {
        d_2.c("e", "reportTooLargeBitmapToKusto() | response: " + error);
    }

    @Override
    public void onResponse(HttpResponse response) {
        d_2.c("e", "reportTooLargeBitmapToKusto() | response: " + response);
    }
}
