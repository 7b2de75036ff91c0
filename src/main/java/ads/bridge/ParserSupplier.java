/*
 * A deferred supplier that stores an XML pull parser and a Wl together with a mode; when invoked
 * it passes that pair to one of eight Wl static methods.
 */
package ads.bridge;

import com.inmobi.media.Wl;

/** 按 mode 用 XML 解析器调用 Wl 的对应解析方法 */
public final class ParserSupplier implements functions.Supplier {
    public final int mode;
    public final org.xmlpull.v1.XmlPullParser parser;
    public final Wl loader;

    public ParserSupplier(org.xmlpull.v1.XmlPullParser xmlPullParser, Wl wl, int i) {
        this.mode = i;
        this.parser = xmlPullParser;
        this.loader = wl;
    }

    @Override public final Object invoke() {
        // The mapping is not alphabetical: 0 goes to g, 1 to h, 2 to a, 3 to c, 4 to b, 5 to e, 6
        // to f, and 7 or any other value to d.
        switch (this.mode) {
            case 0:  return Wl.g(this.parser, this.loader);
            case 1:  return Wl.h(this.parser, this.loader);
            case 2:  return Wl.a(this.parser, this.loader);
            case 3:  return Wl.c(this.parser, this.loader);
            case 4:  return Wl.b(this.parser, this.loader);
            case 5:  return Wl.e(this.parser, this.loader);
            case 6:  return Wl.f(this.parser, this.loader);
            default: return Wl.d(this.parser, this.loader);
        }
    }
}
