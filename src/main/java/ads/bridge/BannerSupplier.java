/*
 * A deferred supplier whose two constructors set the mode themselves, so the casts in invoke()
 * match what was stored: the parser constructor sets mode 0 and the banner constructor sets mode
 * 1.
 */
package ads.bridge;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Wl;

import org.xmlpull.v1.XmlPullParser;

/** mode 0 用解析器调用 Wl；mode 1 调用 InMobiBanner */
public final class BannerSupplier implements functions.Supplier {
    public final int mode;
    /**
     * first and second are typed Object so that both constructors can share them; their real types
     * depend on mode.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;

    public BannerSupplier(XmlPullParser xmlPullParser, boolean flag, Wl wl) {
        this.mode = 0;
        this.first = xmlPullParser;
        this.flag = flag;
        this.second = wl;
    }

    public BannerSupplier(InMobiBanner inMobiBanner, PublisherCallbacks publisherCallbacks, boolean flag) {
        this.mode = 1;
        this.first = inMobiBanner;
        this.second = publisherCallbacks;
        this.flag = flag;
    }

    @Override public final Object invoke() {
        switch (this.mode) {
            case 0: return Wl.a((XmlPullParser) this.first, this.flag, (Wl) this.second);
            // mode is final and only the constructors set it, so this branch is reached only for
            // mode 1 and the banner and publisher-callback casts hold.
            default: return InMobiBanner.a((InMobiBanner) this.first, (PublisherCallbacks) this.second, this.flag);
        }
    }
}
