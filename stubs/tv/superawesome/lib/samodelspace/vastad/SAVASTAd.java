// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package tv.superawesome.lib.samodelspace.vastad;

public class SAVASTAd {
    public String c;
    public java.util.List<SAVASTMedia> d;
}
