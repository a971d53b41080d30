package inputcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import ime.InputContentInfo;
import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoCompat;

/**
 * Handed to commitContent, contentInfo holds the keyboard's InputContentInfo. Built with a clip,
 * it is the content builder for API 31 and above, and contentInfo holds the platform builder.
 */
public final class ContentInfoBuilderApi31 implements ContentInfoBuilder {
    public final Object contentInfo;

    public ContentInfoBuilderApi31(InputContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public ContentInfoBuilderApi31(ClipData clip, int source) {
        this.contentInfo = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentInfo.Builder) contentInfo).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentInfo.Builder) contentInfo).setExtras(extras);
    }

    @Override
    public ContentInfoCompat build() {
        ContentInfo info = ((ContentInfo.Builder) contentInfo).build();
        ContentInfoCompat content = new ContentInfoCompat();
        content.clip = info.getClip();
        content.source = info.getSource();
        content.setLinkUri(info.getLinkUri());
        content.setExtras(info.getExtras());
        return content;
    }
}
