package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content that is delivered to a view.
 */
public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
