/*
 * Called with a Url either alone or together with a list.
 */
package requests;

import java.util.List;

public interface RequestListener {

    void onRequest(Url url);

    void onRequestWithParams(Url url, List list);
}
