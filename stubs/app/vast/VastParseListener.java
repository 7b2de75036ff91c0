// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.vast;

public interface VastParseListener {
    void onParsed(tv.superawesome.lib.samodelspace.vastad.SAVASTAd ad);
}
