// Stand-in for the ad SDK's image loader (no real SDK here): d_2.t(context).p(url).p0(imageView)
// shows a local image URI in the view; nothing is fetched.
package i;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class d_2 {
    private String mUrl = null;

    public static d_2 t(Context context) {
        return new d_2();
    }

    public d_2 p(String url) {
        mUrl = url;
        return this;
    }

    public void p0(ImageView view) {
        view.setImageURI(Uri.parse(mUrl));
    }
}
